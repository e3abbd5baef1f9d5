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
import app.wallet.core.adapter.recharge.RechargeHistoryAdapter;
import app.resources.ResourceIds;
import app.wallet.core.user.RechargeRecord;
import app.user.UserPrefs;
import app.dialogs.progress.BlockingProgressHelper;
import app.network.connectivity.ConnectivityCheck;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import r.a0.d.i_2;

/**
 * Shows the recharge history from a single first-page request with no further paging. Each
 * successful response replaces the list.
 */
public final class RechargeHistoryFragment extends Fragment {
    public SwipeRefreshLayout swipeLayout;
    public HashMap viewCache;
    public ApiService apiService = null;
    public final p.b.m.a disposables = new p.b.m.a();
    public final ArrayList<RechargeRecord> rechargeList = new ArrayList<>();
    public RechargeHistoryAdapter adapter;

    /**
     * getAdapter and getSwipeLayout end in throw null, a NullPointerException, when called before
     * s0 has assigned the field.
     */
    public static final RechargeHistoryAdapter getAdapter(RechargeHistoryFragment fragment) {
        RechargeHistoryAdapter
                rechargeHistoryAdapter = fragment.adapter;
        if (rechargeHistoryAdapter == null) {
            i_2.q("adapter");
            throw null;
        }
        return rechargeHistoryAdapter;
    }

    public static final SwipeRefreshLayout getSwipeLayout(RechargeHistoryFragment fragment) {
        SwipeRefreshLayout
                swipeRefreshLayout = fragment.swipeLayout;
        if (swipeRefreshLayout == null) {
            i_2.q("swipeLayout");
            throw null;
        } else {
            return swipeRefreshLayout;
        }
    }

    public static final ArrayList getRechargeList(RechargeHistoryFragment fragment) {
        return fragment.rechargeList;
    }

    /**
     * There is no loading flag here, so overlapping refreshes each send their own request.
     */
    public final void sendRequest(String str) {
        ApiService service = this.apiService;
        if (service != null) {
            p.b.i_2<String> request = service.getRechargeHistory(str);
            if (request != null) {
                p.b.i_2<String> subscribed = request.d(p.b.s.a.a());
                if (subscribed != null) {
                    p.b.i_2<String> observeOn = subscribed.b(p.b.l.b.a.a());
                    if (observeOn != null) {

                        class RechargeCallback extends p.b.q.a<String> {
                            @Override
                            public void a(String s) {
                                i_2.e(s, "s");

                                Log.d("WalletNew", s);

                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.has("response")) {
                                        if (i_2.a(jsonObject.getString("response"), "success")) {
                                            // Cleared only once the body reports success, so a
                                            // failed or non-success response leaves the previous
                                            // entries on screen.
                                            rechargeList.clear();
                                            final JSONArray jsontArray = jsonObject.getJSONArray("data");
                                            final int size = jsontArray.length();

                                            for (int i = 0; i < size; i = i + 1) {
                                                final JSONObject obj = jsontArray.getJSONObject(i);
                                                final RechargeRecord data = new RechargeRecord();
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
                                            getAdapter(RechargeHistoryFragment.this).j();
                                        }
                                    }
                                } catch (JSONException exe) {
                                    exe.printStackTrace();
                                }
                                // Runs after success and after a JSONException, so the spinner
                                // started in loadHistory stops either way.
                                getSwipeLayout(RechargeHistoryFragment.this).setRefreshing(false);
                            }

                            @Override
                            public void c(Throwable e) {
                                i_2.e(e, "e");
                                // Only stops the spinner and shows the error message; the list
                                // keeps its previous contents.
                                getSwipeLayout(RechargeHistoryFragment.this).setRefreshing(false);
                                Toast.makeText(RechargeHistoryFragment.this.u(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        RechargeCallback callback = new RechargeCallback();
                        observeOn.e(callback);
                        disposables.c(callback);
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
     * Always asks for the first page, sending last_id "0" and currentPage "1" as strings. Offline,
     * it only stops the spinner and shows a toast.
     */
    public final void loadHistory() {
        if (ConnectivityCheck.checkNetworkConnection(u())) {
            SwipeRefreshLayout refreshLayout = swipeLayout;
            if (refreshLayout == null) {
                i_2.q("swipeLayout");
                throw null;
            }
            refreshLayout.setRefreshing(true);
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.accumulate("uniq_id",
                        new UserPrefs(u()).getUniqueId());
                jsonObject.accumulate("last_id",
                        "0");
                jsonObject.accumulate("currentPage",
                        "1");
                Log.d("TransactionHistoryParam", jsonObject.toString());
                String params = jsonObject.toString();
                i_2.d(params, "jsonObj.toString()");
                sendRequest(params);
            } catch (JSONException e) {
                e.printStackTrace();
                BlockingProgressHelper.dismiss();
            }
        } else {
            SwipeRefreshLayout refreshLayout = swipeLayout;
            if (refreshLayout == null) {
                i_2.q("swipeLayout");
                throw null;
            }
            refreshLayout.setRefreshing(false);
            Toast.makeText(u(), "No Internet Connection", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public View s0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i_2.e(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_int_recharge, container, false);
        View swipeView = view.findViewById(R.id.swipeLayout);
        i_2.d(swipeView, "view.findViewById(R.id.swipeLayout)");
        swipeLayout = (SwipeRefreshLayout) swipeView;
        // Assigned before loadHistory below, because sendRequest does nothing while apiService is
        // null.
        apiService = new ApiClient().getClient().b(ApiService.class);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(u()));
        recyclerView.setHasFixedSize(true);
        // The adapter is built over rechargeList, the list the response handler clears and
        // refills. The field is final, so the same list is always used.
        adapter = new RechargeHistoryAdapter(u(), rechargeList);
        ((RecyclerView) view.findViewById(ResourceIds.recyclerView))
                .setAdapter(adapter);
        // Requires swipeLayout, which is assigned above; loadHistory throws if it is still null.
        loadHistory();
        SwipeRefreshLayout refreshLayout = swipeLayout;
        if (refreshLayout == null) {
            i_2.q("swipeLayout");
            throw null;
        } else {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.j_2() {
                @Override
                public final void a() {
                    // No reset is needed before reloading, because the response handler clears
                    // rechargeList itself.
                    loadHistory();
                }
            });
            return view;
        }
    }

    @Override
    public void v0() {
        super.v0();
        clearViewCache();
    }
}
