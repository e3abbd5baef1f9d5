/*
 * Shows a list of transaction records fetched from the remote API in one request, which
 * pull-to-refresh repeats. onCreateView sets up the list and adapter, then calls loadHistory,
 * which sends the user id with a fixed first-page cursor through sendRequest. sendRequest runs the
 * call on an IO thread, then on the main thread replaces rechargeList with the parsed rows and
 * refreshes the adapter. onDestroyView cancels any pending call.
 */
package app.transactions.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblalia.fastpayaf.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.orders.list.FastPayRechargeAdapter;
import app.resources.ResourceIds;
import app.user.FastPayRecord;
import app.user.UserPrefs;
import app.dialogs.progress.BlockingProgressHelper;
import app.network.connectivity.ConnectivityCheck;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike the dish list, this fragment keeps no paging state: every load fetches the same first
 * page and replaces the list.
 */
public final class RechargeHistoryFragment extends Fragment {
    public SwipeRefreshLayout swipeLayout;
    public HashMap viewCache;
    public ApiService apiService = null;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Backing list handed to the adapter by reference. It is cleared and refilled on each
     * successful response.
     */
    public final ArrayList<FastPayRecord> rechargeList = new ArrayList<>();
    public FastPayRechargeAdapter adapter;

    /**
     * getAdapter and getSwipeLayout end in throw null, a NullPointerException, when called before
     * onCreateView has assigned the field.
     */
    public static final FastPayRechargeAdapter getAdapter(RechargeHistoryFragment fragment) {
        FastPayRechargeAdapter
                rechargeHistoryAdapter = fragment.adapter;
        if (rechargeHistoryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return rechargeHistoryAdapter;
    }

    public static final SwipeRefreshLayout getSwipeLayout(RechargeHistoryFragment fragment) {
        SwipeRefreshLayout
                swipeRefreshLayout = fragment.swipeLayout;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        } else {
            return swipeRefreshLayout;
        }
    }

    /**
     * Returns the live list the adapter renders, not a copy.
     */
    public static final ArrayList getRechargeList(RechargeHistoryFragment fragment) {
        return fragment.rechargeList;
    }

    /**
     * Sends the JSON parameter string to the recharge history endpoint. Nothing is sent if
     * apiService or any stage of the Rx chain is null.
     */
    public final void sendRequest(String str) {
        ApiService service = this.apiService;
        if (service != null) {
            Single<String> request = service.upayTransactionHistoryPage(str);
            if (request != null) {
                // The network work runs on the IO scheduler and results arrive on the main thread,
                // where the callback updates the adapter and the spinner.
                Single<String> subscribed = request.subscribeOn(Schedulers.io());
                if (subscribed != null) {
                    Single<String> observeOn = subscribed.observeOn(AndroidSchedulers.mainThread());
                    if (observeOn != null) {

                        class RechargeCallback extends DisposableSingleObserver<String> {
                            @Override
                            public void onSuccess(String s) {
                                Intrinsics.checkNotNullParameter(s, "s");

                                Log.d("WalletNew", s);

                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.has("response")) {
                                        if (Intrinsics.areEqual(jsonObject.getString("response"), "success")) {
                                            // Clearing only after a successful reply means a
                                            // refresh replaces the rows rather than appending to
                                            // them, while a failed refresh keeps the old rows on
                                            // screen.
                                            rechargeList.clear();
                                            final JSONArray jsontArray = jsonObject.getJSONArray("data");
                                            final int size = jsontArray.length();

                                            // Each element becomes one FastPayRecord with its
                                            // fields copied as strings, and the keys must match
                                            // exactly, including mixed styles such as Status,
                                            // transId and created_time. A missing key throws
                                            // JSONException, which leaves the list holding only
                                            // the rows added so far and skips the adapter refresh.
                                            for (int i = 0; i < size; i = i + 1) {
                                                final JSONObject obj = jsontArray.getJSONObject(i);
                                                final FastPayRecord data = new FastPayRecord();
                                                data.setId(obj.getString("id"));
                                                data.setStatus(obj.getString("Status"));
                                                data.setTransId(obj.getString("transId"));
                                                data.setCreatedTime(obj.getString("created_time"));
                                                data.setCreatedDate(obj.getString("created_date"));
                                                data.setUpayTransId(obj.getString("UpayTransId"));
                                                data.setResultDescription(obj.getString("result_description"));
                                                data.setResultCode(obj.getString("result_code"));
                                                data.setBankType(obj.getString("bank_type"));
                                                data.setPaidAmount(obj.getString("paidAmount"));
                                                data.setAfnAmount(obj.getString("afn_amount"));
                                                data.setUsdAmount(obj.getString("usd_amount"));
                                                data.setSomAmount(obj.getString("som_amount"));
                                                data.setFlatCharges(obj.getString("flat_charges"));
                                                data.setChargePercentage(obj.getString("chargePercentage"));
                                                data.setRechargePlan(obj.getString("recharge_plan"));
                                                data.setServiceName(obj.getString("ServiceName"));
                                                data.setRechargeMobileNo(obj.getString("recharge_mobile_no"));
                                                data.setServiceId(obj.getString("ServiceId"));
                                                data.setServiceName(obj.getString("ServiceName"));
                                                data.setCountryName(obj.getString("CountryName"));
                                                rechargeList.add(data);
                                            }
                                            getAdapter(RechargeHistoryFragment.this).notifyDataSetChanged();
                                        }
                                    }
                                } catch (JSONException exe) {
                                    exe.printStackTrace();
                                }
                                // Runs after success, after a non-success reply or after a caught
                                // JSONException, stopping the refresh indicator.
                                getSwipeLayout(RechargeHistoryFragment.this).setRefreshing(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Intrinsics.checkNotNullParameter(e, "e");
                                getSwipeLayout(RechargeHistoryFragment.this).setRefreshing(false);
                                Toast.makeText(RechargeHistoryFragment.this.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        RechargeCallback callback = new RechargeCallback();
                        observeOn.subscribeWith(callback);
                        // Registering the observer lets onDestroyView cancel the request before
                        // its callback can reach a destroyed view.
                        disposables.add(callback);
                    }
                }
            }
        }
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Throws if onCreateView has not yet set swipeLayout. Without a connection it only stops the
     * spinner and shows a toast.
     */
    public final void loadHistory() {
        if (ConnectivityCheck.checkNetworkConnection(getContext())) {
            SwipeRefreshLayout refreshLayout = swipeLayout;
            if (refreshLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                throw null;
            }
            refreshLayout.setRefreshing(true);
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.accumulate("uniq_id",
                        new UserPrefs(getContext()).getUniqueId());
                // The cursor is fixed at last_id 0 and currentPage 1, sent as strings, so every
                // load asks for the same first page.
                jsonObject.accumulate("last_id",
                        "0");
                jsonObject.accumulate("currentPage",
                        "1");
                Log.d("TransactionHistoryParam", jsonObject.toString());
                String params = jsonObject.toString();
                Intrinsics.checkNotNullExpressionValue(params, "jsonObj.toString()");
                sendRequest(params);
            } catch (JSONException e) {
                e.printStackTrace();
                BlockingProgressHelper.dismiss();
            }
        } else {
            SwipeRefreshLayout refreshLayout = swipeLayout;
            if (refreshLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                throw null;
            }
            refreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * swipeLayout must be assigned before loadHistory, which throws otherwise. The adapter must
     * exist before the first response arrives, because the callback reads it through getAdapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_int_recharge, container, false);
        View swipeView = view.findViewById(R.id.swipeLayout);
        Intrinsics.checkNotNullExpressionValue(swipeView, "view.findViewById(R.id.swipeLayout)");
        swipeLayout = (SwipeRefreshLayout) swipeView;
        // A new client and service are built each time the view is created.
        apiService = new ApiClient().getClient().create(ApiService.class);
        RecyclerView recyclerView = view.findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new FastPayRechargeAdapter(getContext(), rechargeList);
        ((RecyclerView) view.findViewById(ResourceIds.recyclerView))
                .setAdapter(adapter);
        loadHistory();
        SwipeRefreshLayout refreshLayout = swipeLayout;
        if (refreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        } else {
            // A refresh only reloads; onSuccess clears the list, so no reset is needed here.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    loadHistory();
                }
            });
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests are disposed before the view is torn down, and clear keeps the
        // container usable for a recreated view.
        disposables.clear();
        super.onDestroyView();
        clearViewCache();
    }
}
