/*
 * Displays a paged list of order records fetched from the remote API and loads more as the user
 * scrolls. onCreateView builds the list, adapter and layout manager, then calls loadDishOrders,
 * which packs the user id, lastId and currentPage into a JSON string and hands it to sendRequest.
 * sendRequest runs the call on an IO thread and parses the reply on the main thread, appending
 * rows to dishList, updating currentPage, totalPage and lastId, and refreshing the adapter. The
 * scroll listener reads these fields to decide when to ask for the next page. Pull-to-refresh
 * resets them and starts again from page 1, and onDestroyView cancels any pending call.
 */
package app.transactions.ui;

import android.content.Context;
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
import com.oblalia.fastpayaf.network.model.MyOrders.DishRes.Datum;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.dish.DishTransactionAdapter;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.resources.ResourceIds;
import app.user.UserPrefs;
import app.network.connectivity.ConnectivityCheck;
import app.dialogs.progress.BlockingProgressHelper;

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
 * Fields are public and mirrored by static accessors so the anonymous listener and the local
 * callback class read and write the same paging state. Responses are delivered on the main thread,
 * as are the scroll and refresh callbacks, so this state is changed from one thread.
 */
public final class DishOrdersFragment extends Fragment {
    public SwipeRefreshLayout swipeLayout;
    public HashMap viewCache;
    public ApiService apiService = null;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Backing list shared by reference with the adapter built in onCreateView. Pages are appended
     * to it and only a pull-to-refresh empties it, so notifyDataSetChanged is enough to show
     * changes.
     */
    public final ArrayList<Datum> dishList = new ArrayList<>();
    public DishTransactionAdapter adapter;
    /**
     * Paging cursor sent with every request. currentPage starts at 1 and is replaced by the page
     * number the server reports. lastId holds the id of the last row received, and 0 means start
     * from the top.
     */
    public int currentPage = 1, lastId = 0;
    /**
     * totalPage comes from each response. The other three are scroll metrics that are overwritten
     * on every onScrolled call and compared only inside it.
     */
    public int totalPage, visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * isLoading keeps the scroll listener from starting a second request while one is in flight.
     * It is set in sendRequest and cleared in onSuccess.
     */
    public boolean isScrolling = false, isLoading = false;
    /**
     * Assigned in onCreateView before the scroll listener is attached; the listener reads it on
     * every scroll.
     */
    public LinearLayoutManager layoutManager;

    /**
     * These static accessors let the inner callback and listener classes reach the fields. This
     * one and getSwipeLayout end in throw null, a NullPointerException, when called before onCreateView has
     * assigned the field.
     */
    public static final DishTransactionAdapter getAdapter(DishOrdersFragment fragment) {
        DishTransactionAdapter
                dishTransactionAdapter = fragment.adapter;
        if (dishTransactionAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return dishTransactionAdapter;
    }

    public static final int getFirstVisibleItem(DishOrdersFragment fragment) {
        return fragment.firstVisibleItem;
    }

    public static final int getCurrentPage(DishOrdersFragment fragment) {
        return fragment.currentPage;
    }

    public static final LinearLayoutManager getLayoutManager(DishOrdersFragment fragment) {
        return fragment.layoutManager;
    }

    public static final int getVisibleItemCount(DishOrdersFragment fragment) {
        return fragment.visibleItemCount;
    }

    public static final SwipeRefreshLayout getSwipeLayout(DishOrdersFragment fragment) {
        SwipeRefreshLayout
                swipeRefreshLayout = fragment.swipeLayout;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        return swipeRefreshLayout;
    }

    public static final int getTotalItemCount(DishOrdersFragment fragment) {
        return fragment.totalItemCount;
    }

    public static final int getTotalPage(DishOrdersFragment fragment) {
        return fragment.totalPage;
    }

    /**
     * Returns the same list object the adapter renders, not a copy, so rows added through it
     * appear after notifyDataSetChanged.
     */
    public static final ArrayList getDishList(DishOrdersFragment fragment) {
        return fragment.dishList;
    }

    public static final boolean isLoading(DishOrdersFragment fragment) {
        return fragment.isLoading;
    }

    public static final void setFirstVisibleItem(DishOrdersFragment fragment, int i) {
        fragment.firstVisibleItem = i;
    }

    public static final void setCurrentPage(DishOrdersFragment fragment, int i) {
        fragment.currentPage = i;
    }

    public static final void setLastId(DishOrdersFragment fragment, int i) {
        fragment.lastId = i;
    }

    public static final void setLoading(DishOrdersFragment fragment, boolean z) {
        fragment.isLoading = z;
    }

    public static final void setVisibleItemCount(DishOrdersFragment fragment, int i) {
        fragment.visibleItemCount = i;
    }

    public static final void setScrolling(DishOrdersFragment fragment, boolean z) {
        fragment.isScrolling = z;
    }

    public static final void setTotalItemCount(DishOrdersFragment fragment, int i) {
        fragment.totalItemCount = i;
    }

    public static final void setTotalPage(DishOrdersFragment fragment, int i) {
        fragment.totalPage = i;
    }

    /**
     * Marks a load as in progress, then sends the JSON parameter string to the paged history
     * endpoint. Nothing is sent if apiService or any stage of the Rx chain is null.
     */
    public final void sendRequest(String str) {
        isLoading = true;
        ApiService service = this.apiService;
        if (service != null) {
            Single<String> request = service.dtvTransactionHistoryPage(str);
            if (request != null) {
                // The network call runs on the IO scheduler and the result is delivered on the
                // main thread, which the callback needs because it updates the adapter and the
                // refresh spinner.
                Single<String> subscribed = request.subscribeOn(Schedulers.io());
                if (subscribed != null) {
                    Single<String> observeOn = subscribed.observeOn(AndroidSchedulers.mainThread());
                    if (observeOn != null) {

                        // Declared locally so it can reach the fragment's state. As a
                        // DisposableSingleObserver it is also a Disposable, which is why it can be
                        // added to disposables below.
                        class OrdersCallback extends DisposableSingleObserver<String> {
                            @Override
                            public void onSuccess(String json) {
                                Intrinsics.checkNotNullParameter(json, "s");
                                // Cleared first, so a later scroll can request the next page even
                                // when the body then fails to parse.
                                setLoading(DishOrdersFragment.this, false);
                                Log.d("WalletNew", json);

                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // Rows are appended only when the body has response equal to
                                    // success. Any other reply leaves the list and the paging
                                    // state untouched, but the spinner is still stopped below.
                                    if (jsonObject.has("response")) {
                                        if (Intrinsics.areEqual(jsonObject.getString("response"), "success")) {
                                            final JSONArray jsontArray = jsonObject.getJSONArray("data");
                                            // The server's page numbers replace the local ones.
                                            // The scroll listener keeps fetching while currentPage
                                            // is below totalPage, so currentPage 2 with totalPage
                                            // 5 allows another load, while 5 with 5 stops it.
                                            setCurrentPage(DishOrdersFragment.this,
                                                    Integer.parseInt(jsonObject.getString("currentPage")));
                                            setTotalPage(DishOrdersFragment.this, Integer.parseInt(jsonObject.getString("totalPage")));
                                            final int size = jsontArray.length();

                                            // Each array element becomes one Datum whose fields
                                            // are copied as strings. getString throws
                                            // JSONException on a missing key; that ends the loop,
                                            // keeps the rows already added and skips the adapter
                                            // refresh.
                                            for (int i = 0; i < size; i++) {
                                                final JSONObject obj = jsontArray.getJSONObject(i);
                                                final Datum data = new Datum();
                                                data.setId(obj.getString("id"));
                                                data.setStatus(obj.getString("status"));
                                                data.setFpTransId(obj.getString("fp_trans_id"));
                                                data.setUniqueId(obj.getString("unique_id"));
                                                data.setTransDate(obj.getString("trans_date"));
                                                data.setTransTime(obj.getString("trans_time"));
                                                data.setTvContact(obj.getString("TV_contact"));
                                                data.setTvDevicesId(obj.getString("TV_devices_id"));
                                                data.setPaidAmount(obj.getString("paid_amount"));
                                                data.setProductsName(obj.getString("products_name"));
                                                data.setProductUnitLength(obj.getString("product_unit_length"));
                                                data.setProductsUnit(obj.getString("products_unit"));
                                                data.setProductsPriceRetail(obj.getString("products_price_retail"));
                                                data.setSubscriptionBillId(obj.getString("subscription_bill_id"));
                                                getDishList(DishOrdersFragment.this).add(data);
                                                // Overwritten for each row, so lastId ends as the id
                                                // of the last element. With ids 41, 40, 39 in that
                                                // order it becomes 39 and is sent as last_id on the
                                                // next load.
                                                setLastId(DishOrdersFragment.this, Integer.parseInt(obj.getString("id")));
                                            }
                                            // A single full refresh after the loop rather than one
                                            // notification per row.
                                            getAdapter(DishOrdersFragment.this).notifyDataSetChanged();
                                        }
                                    }
                                } catch (JSONException exe) {
                                    exe.printStackTrace();
                                }
                                // Runs after the success path, after a non-success reply and after
                                // a caught JSONException, stopping the refresh indicator in each
                                // case.
                                getSwipeLayout(DishOrdersFragment.this).setRefreshing(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Intrinsics.checkNotNullParameter(e, "e");
                                setLoading(DishOrdersFragment.this, true);
                                getSwipeLayout(DishOrdersFragment.this).setRefreshing(false);
                                Toast.makeText(DishOrdersFragment.this.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        OrdersCallback callback = new OrdersCallback();
                        // subscribeWith starts the request. Registering the observer in
                        // disposables lets onDestroyView cancel it, so its callback never touches
                        // a destroyed view.
                        observeOn.subscribeWith(callback);
                        disposables.add(callback);
                    }
                }
            }
        }
    }

    /**
     * Empties viewCache when one exists and does nothing when it is null.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }

    }

    /**
     * Starts a load for the current paging cursor when a network connection is available;
     * otherwise it stops the spinner and shows a toast. Both branches throw if called before
     * onCreateView has set swipeLayout.
     */
    public final void loadDishOrders() {
        if (ConnectivityCheck.checkNetworkConnection(getContext())) {
            SwipeRefreshLayout refreshLayout = this.swipeLayout;
            if (refreshLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                throw null;
            }

            refreshLayout.setRefreshing(true);
            // Builds the request body; for example, uniq_id from UserPrefs with last_id 39 and
            // currentPage 2. Each key is added once to a fresh object, so accumulate acts like
            // put.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.accumulate("uniq_id", new UserPrefs(this.getContext()).getUniqueId());
                jsonObject.accumulate("last_id", this.lastId);
                jsonObject.accumulate("currentPage", this.currentPage);
                Log.d("TransactionHistoryParam", jsonObject.toString());
                String params = jsonObject.toString();
                sendRequest(params);
            } catch (JSONException e) {
                e.printStackTrace();
                BlockingProgressHelper.dismiss();
            }
        } else {
            SwipeRefreshLayout refreshLayout = this.swipeLayout;
            if (refreshLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                throw null;
            }

            refreshLayout.setRefreshing(false);
            Toast.makeText(this.getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Order matters here. swipeLayout and adapter must be assigned before loadDishOrders, because
     * the load and its callback read both through accessors that throw on null, and layoutManager
     * must be set before any scroll event arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_dish, container, false);
        View swipeView = view.findViewById(R.id.swipeLayout);
        Intrinsics.checkNotNullExpressionValue(swipeView, "view.findViewById(R.id.swipeLayout)");
        this.swipeLayout = (SwipeRefreshLayout) swipeView;
        // A new client and service are created each time the view is built.
        this.apiService = new ApiClient("").getClient().create(ApiService.class);
        Context context = getContext();
        ArrayList dataSet = this.dishList;
        // The adapter receives dishList itself, so later appends appear after
        // notifyDataSetChanged.
        this.adapter = new DishTransactionAdapter(context, dataSet);
        RecyclerView recyclerView = view.findViewById(ResourceIds.recyclerView);
        DishTransactionAdapter dishTransactionAdapter = this.adapter;
        if (dishTransactionAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } else {
            recyclerView.setAdapter(dishTransactionAdapter);
            Context layoutContext = this.getContext();
            Intrinsics.checkNotNull(layoutContext);
            this.layoutManager = new LinearLayoutManager(layoutContext);
            RecyclerView listView = view.findViewById(ResourceIds.recyclerView);
            Intrinsics.checkNotNullExpressionValue(listView, "view.recyclerView");
            LinearLayoutManager layoutManager = this.layoutManager;
            listView.setLayoutManager(layoutManager);
            ((RecyclerView) view.findViewById(ResourceIds.recyclerView)).setHasFixedSize(true);
            ((RecyclerView) view.findViewById(ResourceIds.recyclerView)).addOnScrollListener(this.scrollListener);
            // The first load starts as soon as the view is built, before the refresh listener is
            // attached.
            this.loadDishOrders();
            SwipeRefreshLayout refreshLayout = this.swipeLayout;
            if (refreshLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                throw null;
            } else {
                refreshLayout.setOnRefreshListener((new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public final void onRefresh() {
                        // Resets the cursor to its initial values and empties the list before
                        // reloading, so page 1 replaces the old rows instead of being appended
                        // after them. Notifying the adapter first removes the stale rows from the
                        // screen while the request runs.
                        setLastId(DishOrdersFragment.this, 0);
                        setCurrentPage(DishOrdersFragment.this, 1);
                        getDishList(DishOrdersFragment.this).clear();
                        getAdapter(DishOrdersFragment.this).notifyDataSetChanged();
                        loadDishOrders();
                    }
                }));
                return view;
            }
        }
    }

    /**
     * Drives loading on scroll: after each scroll it records counts from the layout manager and
     * asks for the next page once the end of the list comes into view.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrollStateChanged(recyclerView, newState);
            // 1 is RecyclerView.SCROLL_STATE_DRAGGING, the state when the user starts a drag.
            if (newState == 1) {
                setScrolling(DishOrdersFragment.this, true);
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager manager = getLayoutManager(DishOrdersFragment.this);
            Integer firstVisible;
            if (manager != null) {
                // Stores getChildCount, the number of item views currently laid out, in
                // firstVisibleItem.
                firstVisible = manager.getChildCount();
            } else {
                firstVisible = null;
            }

            Intrinsics.checkNotNull(firstVisible);
            setFirstVisibleItem(DishOrdersFragment.this, firstVisible);
            RecyclerView.LayoutManager countManager = getLayoutManager(DishOrdersFragment.this);
            Integer totalCount;
            if (countManager != null) {
                totalCount = countManager.getItemCount();
            } else {
                totalCount = null;
            }

            Intrinsics.checkNotNull(totalCount);
            setTotalItemCount(DishOrdersFragment.this, totalCount);
            LinearLayoutManager linearLayoutManager = getLayoutManager(DishOrdersFragment.this);
            Integer visibleCount = null;
            if (linearLayoutManager != null) {
                // Stores the adapter position of the last visible row in visibleItemCount.
                visibleCount = linearLayoutManager.findLastVisibleItemPosition();
            }

            Intrinsics.checkNotNull(visibleCount);
            setVisibleItemCount(DishOrdersFragment.this, visibleCount.intValue());
            // Loads when the child count plus the last visible position reaches the item count.
            // For example, 6 children, last visible position 13 and 19 items gives 6 + 13 = 19,
            // which triggers. The load is skipped while one is in flight or once currentPage has
            // reached totalPage.
            if (getFirstVisibleItem(DishOrdersFragment.this) + getVisibleItemCount(DishOrdersFragment.this) >= getTotalItemCount(DishOrdersFragment.this)) {
                setScrolling(DishOrdersFragment.this, false);
                if (!isLoading(DishOrdersFragment.this) && getCurrentPage(DishOrdersFragment.this) < getTotalPage(DishOrdersFragment.this)) {
                    loadDishOrders();
                }
            }

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes every pending request observer but, unlike dispose, leaves the
        // CompositeDisposable usable, so requests made after the view is recreated can still be
        // added.
        disposables.clear();
        this.clearViewCache();
    }
}
