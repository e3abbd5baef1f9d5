/*
 * Builds the dashboard screen: it inflates the layout, makes each tile open its own activity, and
 * shows a notifications bottom sheet. It then asks the view model for two things keyed by the
 * user's unique id, the recent recharges and the user record. Recent recharges fill a horizontal
 * list, and the user record fills the reward points label. The adapter for that list receives this
 * fragment as its click listener, so a tapped entry reaches onRechargeClick, which opens the
 * prepaid recharge screen. Views looked up after inflation are cached by id in viewCache until the
 * view is destroyed. The view model comes from a lazy bound to this fragment's ViewModelStore.
 */
package app.dashboard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationFragment;
import app.core.common.utils.resource.Resource;
import app.resources.ResourceIds;
import app.user.UserPrefs;

import com.google.android.material.card.MaterialCardView;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.AccountToAccount;
import com.oblalia.fastpayaf.Activities.MyOrdersActivity;
import com.oblalia.fastpayaf.Activities.Recharge.PrepaidRechargeActivity;
import com.oblalia.fastpayaf.Activities.RewardsActivity;
import com.oblalia.fastpayaf.Activities.TokenRegistration.TokenDetailsActivity;
import com.oblalia.fastpayaf.Activities.aps.GovtServicesActivity;
import com.oblalia.fastpayaf.Activities.help.CustomerCareActivity;
import com.oblalia.fastpayaf.Activities.selectmenu.SelectOption;
import com.oblalia.fastpayaf.Fragment.newDesign.DashboardViewModel;
import com.oblalia.fastpayaf.network.model.lastfive.lastFiveResponse;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard Fragment - Main screen of the application
 * 
 * Displays:
 * - Quick actions (Recharge, My Orders, Pay Bills, Payments)
 * - Money transfer options
 * - Customer care
 * - Recent recharges
 * - Reward points
 */
public final class DashboardFragment extends BaseHiltFragment implements OnLastFiveClickListener {

    /**
     * Must be set, for example through DashboardUserBinder, before onCreateView runs. Both onCreateView and
     * loadUserDetails dereference it without a null check.
     */
    public UserPrefs userDetails;

    // Cache of views looked up in the fragment's root view
    public HashMap viewCache;
    
    // ViewModel - created lazily and backed by this fragment's view model store
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this, Reflection.getOrCreateKotlinClass(DashboardViewModel.class),
            new ViewModelStoreSupplier(new FragmentOwnerSupplier(this)),
            null
    );

    /**
     * Called from onDestroyView so that a recreated view never gets views cached from the previous
     * hierarchy.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Find a view in the fragment's root view, caching the result by id.
     * Returns null while the fragment has no view.
     */
    public View getCachedView(int id) {
        // The map is created on first lookup, so it can be null both before the first call and
        // never filled.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // The int id is autoboxed to an Integer key; get returns null both for an unseen id and
        // for a stored null, so either case falls through to a fresh lookup.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // getView() is null until onCreateView returns and after the view is destroyed. The
            // LiveData callbacks can still use this method because they are delivered only once
            // the view lifecycle is started.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Get DashboardViewModel instance
     */
    public final DashboardViewModel getViewModel() {
        // The first getValue() creates or fetches the view model from this fragment's store. Later
        // calls return the same instance, so both observers below share it.
        return (DashboardViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are wired through the local view, not getCachedView, because getView() still
        // returns null while onCreateView is running.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // ========== Click Listeners ==========
        
        // Recharge Card
        ((MaterialCardView) view.findViewById(ResourceIds.prepaid)).setOnClickListener(v ->
                startActivity(new Intent(getContext(), SelectOption.class))
        );

        // My Orders
        ((MaterialCardView) view.findViewById(ResourceIds.my_orders)).setOnClickListener(v ->
                startActivity(new Intent(getContext(), MyOrdersActivity.class))
        );

        // Pay Bills
        ((MaterialCardView) view.findViewById(ResourceIds.pay_bills)).setOnClickListener(v ->
                startActivity(new Intent(getContext(), GovtServicesActivity.class))
        );

        // Money Transfer
        ((MaterialCardView) view.findViewById(ResourceIds.send_money)).setOnClickListener(v ->
                startActivity(new Intent(getContext(), AccountToAccount.class))
        );

        // Customer Care
        ((AppCompatImageView) view.findViewById(ResourceIds.customercare)).setOnClickListener(v ->
                startActivity(new Intent(getContext(), CustomerCareActivity.class))
        );

        // Merchant Payment
        ((MaterialCardView) view.findViewById(ResourceIds.make_payment)).setOnClickListener(v ->
                startActivity(new Intent(getContext(), TokenDetailsActivity.class))
        );

        // Make Payment Section
        ((LinearLayout) view.findViewById(ResourceIds.make_payment_section)).setOnClickListener(v ->
                startActivity(new Intent(getContext(), TokenDetailsActivity.class))
        );

        // Rewards Section
        ((MaterialCardView) view.findViewById(ResourceIds.rewards)).setOnClickListener(v ->
                startActivity(new Intent(getContext(), RewardsActivity.class))
        );

        // Notifications
        ((AppCompatImageView) view.findViewById(ResourceIds.gallery)).setOnClickListener(v ->
                new NotificationFragment().show(getChildFragmentManager(), "Bottom Sheet Dialog Fragment")
        );

        // ========== Observe Last Five Transactions ==========
        
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", userDetails.getUniqueId());
            
            // Observing with the view lifecycle owner removes this observer when the view is
            // destroyed; each new view registers a fresh one.
            getViewModel().lastFive(jsonObject.toString())
                .observe(getViewLifecycleOwner(), new Observer<Resource<lastFiveResponse>>() {
                    @Override
                    public void onChanged(Resource<lastFiveResponse> res) {
                        // Only SUCCESS and LOADING are handled; any other status changes nothing,
                        // so the loading layout keeps whatever visibility it last had.
                        switch (res.getStatus()) {
                            // Every condition must hold for the list to appear; the message is
                            // matched exactly, including the trailing period and case. Otherwise
                            // the loading layout stays as LOADING left it.
                            case SUCCESS:
                                // Hide loading and show the recent recharges
                                if (res.getData() != null &&
                                        res.getData().getLastfive() != null &&
                                        res.getData().getLastfive().get(0) != null &&
                                        "Success.".equals(res.getData().getLastfive().get(0).getMessage()) &&
                                        !res.getData().getLastfive().get(0).getRechargeList().isEmpty()){
                                    
                                    LinearLayout loadingLayout = (LinearLayout) getCachedView(ResourceIds.loadingLll);
                                    loadingLayout.setVisibility(View.GONE);

                                    RecyclerView recyclerView = (RecyclerView) getCachedView(ResourceIds.recyclerView);
                                    // A new horizontal layout manager and adapter are installed on
                                    // every qualifying SUCCESS emission, replacing the previous
                                    // list.
                                    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
                                    // Passing this fragment as the listener is what routes taps on
                                    // a recent recharge to onRechargeClick.
                                    recyclerView.setAdapter(new LastFiveAdapter(requireContext(), DashboardFragment.this, 
                                            res.getData().getLastfive().get(0).getRechargeList()));
                                }
                                break;
                                
                            case LOADING:
                                // Show loading
                                LinearLayout loadingLayout = (LinearLayout) getCachedView(ResourceIds.loadingLll);
                                loadingLayout.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
                
        } catch (JSONException e) {
            // A failure here aborts view creation. In contrast, loadUserDetails only logs the same
            // exception and continues.
            throw new RuntimeException(e);
        }

        // ========== Observe User Details (Reward Points) ==========
        
        loadUserDetails();

        return view;
    }

    /**
     * Load user details from API
     */
    public final void loadUserDetails() {
        // Uses the key "uniqid", whereas the recent-recharges request uses "userId". Must run
        // while a view lifecycle exists, since getViewLifecycleOwner() throws otherwise.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("uniqid", userDetails.getUniqueId());
            
            getViewModel().getbyId(jsonObject.toString())
                .observe(getViewLifecycleOwner(), new Observer<Resource<String>>() {
                    @Override
                    public void onChanged(Resource<String> res) {
                        // Only SUCCESS is acted on; loading and other statuses leave the reward
                        // label untouched.
                        switch (res.getStatus()) {
                            case SUCCESS:
                                showRewardPoints(res.getData());
                                break;
                        }
                    }
                });
                
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Display reward points to user
     * 
     * @param response JSON response from API
     */
    public final void showRewardPoints(String response) {
        // Expects a body like {"response":"success","user":[{"reward_point":"120"}]}, which yields
        // the label "120 AFN". A missing key throws JSONException, which is logged and leaves the
        // label unchanged.
        try {
            JSONObject jsonObject = new JSONObject(response);
            
            // The comparison is case-sensitive; any other value skips the update.
            if (jsonObject.getString("response").equals("success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("user");
                // Only the first entry of the user array is read.
                JSONObject obj = jsonArray.getJSONObject(0);

                ((TextView) getCachedView(ResourceIds.cashbackTv))
                        .setText(obj.getString("reward_point") + " AFN");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle recharge click from last five transactions
     * Navigates to PrepaidRechargeActivity with operator details
     */
    @Override
    public void onRechargeClick(String operator, String number) {
        // The operator is matched case-insensitively and replaced by its canonical spelling, so
        // "ROSHAN" is sent as "Roshan". Any operator outside the five names returns without
        // navigating.
        String operatorName = null;
        Intent intent = null;

        if (operator.equalsIgnoreCase("Roshan")) {
            operatorName = "Roshan";
            intent = new Intent(requireContext(), PrepaidRechargeActivity.class);
        } else if (operator.equalsIgnoreCase("Etisalat")) {
            operatorName = "Etisalat";
            intent = new Intent(requireContext(), PrepaidRechargeActivity.class);
        } else if (operator.equalsIgnoreCase("Salaam")) {
            operatorName = "Salaam";
            intent = new Intent(requireContext(), PrepaidRechargeActivity.class);
        } else if (operator.equalsIgnoreCase("Mtn")) {
            operatorName = "Mtn";
            intent = new Intent(requireContext(), PrepaidRechargeActivity.class);
        } else if (operator.equalsIgnoreCase("Awcc")) {
            operatorName = "Awcc";
            intent = new Intent(requireContext(), PrepaidRechargeActivity.class);
        } else {
            return;
        }

        if (intent != null) {
            // The number is forwarded unchanged alongside the normalized operator name.
            startActivity(intent.putExtra("operator", operatorName)
                    .putExtra("number", number));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
