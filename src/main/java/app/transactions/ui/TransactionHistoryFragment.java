/*
 * Shows a paged, pull-to-refresh list of the user's transactions, loaded through two chained
 * requests. fetchTransactions checks connectivity and sends the user's unique id to a status
 * check. UpayStatusObserver then requests the history with the stored lastId and currentPage, and
 * TransactionsObserver appends the returned rows, notifies the adapter and records the page
 * counters and the last row's id. The scroll listener calls fetchTransactions again near the
 * list's end while pages remain, and a refresh resets the counters and the list first. Every
 * subscription is held in disposables so that it ends with the view.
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

import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.connectivity.ConnectivityCheck;
import app.orders.list.UpayTransactionAdapter;
import app.resources.ResourceIds;
import app.user.UserPrefs;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.UPAYHistoryRes.Datum;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public final class TransactionHistoryFragment extends Fragment {
   /**
    * Holds both request observers so onDestroyView can dispose them; a reply that arrives after
    * that never reaches the observers.
    */
   public final CompositeDisposable disposables = new CompositeDisposable();
   public final ArrayList<Datum> transactions = new ArrayList<>();
   /**
    * currentPage is sent with each history request and then replaced by the server's value.
    */
   public int currentPage = 1;
   /**
    * totalPages stays 0 until the first page arrives, so the scroll listener starts no extra loads
    * before then.
    */
   public int totalPages;
   /**
    * Set true when either request is sent and cleared on success; it stays true after an error.
    */
   public boolean isLoading;
   public UpayTransactionAdapter adapter;
   /**
    * Id of the last row received, sent as last_id with the next history request; reset to 0 on
    * refresh.
    */
   public int lastId;
   public ApiService apiService;
   public SwipeRefreshLayout swipeLayout;
   public final TransactionHistoryFragment.ScrollListener scrollListener = new TransactionHistoryFragment.ScrollListener();
   /**
    * Recomputed on every onScrolled call: the first visible position, the rows on screen and the
    * adapter's item count.
    */
   public int pastVisibleItems;
   public int visibleCount;
   public int totalItems;
   public LinearLayoutManager layoutManager;
   public boolean isDragging;
   public HashMap viewCache;

   /**
    * Subscribes on an IO thread and observes on the main thread, so UpayStatusObserver can touch
    * views. If apiService or any step is null, nothing is subscribed and isLoading stays true.
    */
   public final void checkUpayStatus(String param) {
      this.isLoading = true;
      ApiService service = this.apiService;
      if(service != null) {
         Single<String> single = service.upayServiceCheckTransaction(param);
         if(single != null) {
            single = single.subscribeOn(Schedulers.io());
            if(single != null) {
               single = single.observeOn(AndroidSchedulers.mainThread());
               if(single != null) {
                  TransactionHistoryFragment.UpayStatusObserver observer = new TransactionHistoryFragment.UpayStatusObserver();
                  single.subscribeWith(observer);
                  this.disposables.add(observer);
               }
            }
         }
      }

   }

   /**
    * Same pattern as checkUpayStatus, except the reply goes to TransactionsObserver, which appends
    * rows rather than replacing them.
    */
   public final void loadTransactions(String param) {
      this.isLoading = true;
      ApiService service = this.apiService;
      if(service != null) {
         Single<String> single = service.upayServiceHistory(param);
         if(single != null) {
            single = single.subscribeOn(Schedulers.io());
            if(single != null) {
               single = single.observeOn(AndroidSchedulers.mainThread());
               if(single != null) {
                  TransactionHistoryFragment.TransactionsObserver observer = new TransactionHistoryFragment.TransactionsObserver();
                  single.subscribeWith(observer);
                  this.disposables.add(observer);
               }
            }
         }
      }

   }

   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   /**
    * Shared entry point for the first load, refresh and paging. The spinner turned on here is
    * turned off by whichever observer answers. With no connection, the spinner is stopped and a
    * toast is shown instead.
    */
   public final void fetchTransactions() {
      if(ConnectivityCheck.checkNetworkConnection(this.getContext())) {
         SwipeRefreshLayout layout = this.swipeLayout;
         if(layout != null) {
            layout.setRefreshing(true);
         }

         JSONObject jsonObj = new JSONObject();

         try {
            // The request body is {"uniq_id": <id>}.
            jsonObj.accumulate("uniq_id", (new UserPrefs(this.getContext())).getUniqueId());
            String param = jsonObj.toString();
            this.checkUpayStatus(param);
         } catch (JSONException e) {
            e.printStackTrace();
            BlockingProgressHelper.dismiss();
         }
      } else {
         SwipeRefreshLayout layout = this.swipeLayout;
         if(layout != null) {
            layout.setRefreshing(false);
         }

         Toast.makeText(this.getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.blank_fragment, container, false);
      View swipeLayout = view.findViewById(R.id.swipeLayout);
      this.swipeLayout = (SwipeRefreshLayout)swipeLayout;
      this.apiService = (new ApiClient("")).getClient().create(ApiService.class);
      this.adapter = new UpayTransactionAdapter(this.getContext(), this.transactions);
      RecyclerView recyclerView = view.findViewById(ResourceIds.recyclerView);
      recyclerView.setAdapter(this.adapter);
      // Kept in a field because the scroll listener reads the child count, the item count and the
      // first visible position from it.
      this.layoutManager = new LinearLayoutManager(this.getContext());
      RecyclerView list = view.findViewById(ResourceIds.recyclerView);
      list.setLayoutManager(this.layoutManager);
      ((RecyclerView)view.findViewById(ResourceIds.recyclerView)).setHasFixedSize(true);
      ((RecyclerView)view.findViewById(ResourceIds.recyclerView)).addOnScrollListener(this.scrollListener);
      // The first load starts as soon as the view is built, so the spinner shows on opening.
      this.fetchTransactions();

      this.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public final void onRefresh() {
            // The list is emptied before fetching so refreshed rows are not appended after old
            // ones. The adapter is notified of the emptied list right away.
            TransactionHistoryFragment.this.lastId = 0;
            TransactionHistoryFragment.this.currentPage = 1;
            TransactionHistoryFragment.this.transactions.clear();
            TransactionHistoryFragment.this.adapter.notifyDataSetChanged();
            TransactionHistoryFragment.this.fetchTransactions();
         }
      });
      return view;
   }

   @Override
   public void onDestroyView() {
      // Disposing the in-flight requests first stops their observers from using swipeLayout and
      // adapter after the view is gone.
      this.disposables.clear();
      super.onDestroyView();
      this.clearViewCache();
   }

   /**
    * Handles the status-check reply. On error it stops the spinner and toasts the message while
    * isLoading stays true, so scrolling cannot start another load until a later success;
    * pull-to-refresh still calls fetchTransactions directly.
    */
   private class UpayStatusObserver extends DisposableSingleObserver<String> {
      @Override
      public void onError(Throwable e) {
         TransactionHistoryFragment.this.isLoading = true;
         TransactionHistoryFragment.this.swipeLayout.setRefreshing(false);
         Toast.makeText(TransactionHistoryFragment.this.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onSuccess(String s) {
         TransactionHistoryFragment.this.isLoading = false;
         Log.d("WalletNew", s);

         try {
            // Continues only when the first entry's Message is exactly "success". Otherwise
            // the refresh indicator stops and nothing further runs.
            if((new JSONObject(s)).getJSONArray("UPAYServiceCheckTransaction").getJSONObject(0).getString("Message").equals("success")) {
               // On a first load or after a refresh the body is {"uniq_id": <id>, "last_id": 0,
               // "currentPage": 1}.
               JSONObject jsonObj = new JSONObject();

               try {
                  String uniqueId = (new UserPrefs(TransactionHistoryFragment.this.getContext())).getUniqueId();
                  jsonObj.accumulate("uniq_id", uniqueId);
                  jsonObj.accumulate("last_id", TransactionHistoryFragment.this.lastId);
                  jsonObj.accumulate("currentPage", TransactionHistoryFragment.this.currentPage);
                  Log.d("TransactionHistoryParam", jsonObj.toString());
                  String param = jsonObj.toString();
                  TransactionHistoryFragment.this.loadTransactions(param);
               } catch (JSONException e) {
                  e.printStackTrace();
                  BlockingProgressHelper.dismiss();
               }
            } else {
               TransactionHistoryFragment.this.swipeLayout.setRefreshing(false);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

      }
   }

   private class ScrollListener extends RecyclerView.OnScrollListener {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
         super.onScrollStateChanged(recyclerView, newState);
         // 1 is RecyclerView.SCROLL_STATE_DRAGGING, meaning the user is dragging the list.
         if(newState == 1) {
            TransactionHistoryFragment.this.isDragging = true;
         }

      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
         super.onScrolled(recyclerView, dx, dy);
         RecyclerView.LayoutManager manager = TransactionHistoryFragment.this.layoutManager;
         Integer childCount;
         // layoutManager is assigned in onCreateView before this listener is attached, so these
         // lookups return values rather than null.
         if(manager != null) {
            childCount = Integer.valueOf(manager.getChildCount());
         } else {
            childCount = null;
         }

         TransactionHistoryFragment.this.visibleCount = childCount.intValue();
         manager = TransactionHistoryFragment.this.layoutManager;
         Integer itemCount;
         if(manager != null) {
            itemCount = Integer.valueOf(manager.getItemCount());
         } else {
            itemCount = null;
         }

         TransactionHistoryFragment.this.totalItems = itemCount.intValue();
         Integer firstVisible = null;
         LinearLayoutManager linearManager = TransactionHistoryFragment.this.layoutManager;
         if(linearManager != null) {
            firstVisible = Integer.valueOf(linearManager.findFirstVisibleItemPosition());
         }

         TransactionHistoryFragment.this.pastVisibleItems = firstVisible.intValue();
         // For example, 6 visible rows starting at position 14 with 20 items gives 6 + 14 = 20 ≥
         // 20, so the test passes. A page is fetched only when no request is pending and
         // currentPage < totalPages, for example page 1 of 3.
         if(TransactionHistoryFragment.this.visibleCount + TransactionHistoryFragment.this.pastVisibleItems >= TransactionHistoryFragment.this.totalItems) {
            TransactionHistoryFragment.this.isDragging = false;
            if(!TransactionHistoryFragment.this.isLoading && TransactionHistoryFragment.this.currentPage < TransactionHistoryFragment.this.totalPages) {
               TransactionHistoryFragment.this.fetchTransactions();
            }
         }
      }
   }

   /**
    * Turns a history reply into rows; its error handling matches UpayStatusObserver's.
    */
   private class TransactionsObserver extends DisposableSingleObserver<String> {
      @Override
      public void onError(Throwable e) {
         TransactionHistoryFragment.this.isLoading = true;
         TransactionHistoryFragment.this.swipeLayout.setRefreshing(false);
         Toast.makeText(TransactionHistoryFragment.this.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onSuccess(String s) {
         TransactionHistoryFragment.this.isLoading = false;
         Log.d("WalletNew", s);

         try {
            JSONObject jsonObject = new JSONObject(s);
            // Rows are taken only when "response" is exactly "success"; any other reply leaves the
            // list unchanged and only stops the spinner below.
            if(jsonObject.has("response") && jsonObject.getString("response").equals("success")) {
               JSONArray jsonArray = jsonObject.getJSONArray("data");
               // The page numbers arrive as strings and are parsed to int.
               String value = jsonObject.getString("currentPage");
               TransactionHistoryFragment.this.currentPage = Integer.parseInt(value);
               value = jsonObject.getString("totalPage");
               TransactionHistoryFragment.this.totalPages = Integer.parseInt(value);
               int i = 0;

               // Each row is copied field by field into a Datum and appended after the rows
               // already held, so pages accumulate until a refresh clears them. A missing key
               // throws JSONException, which ends the loop at that row.
               for(int length = jsonArray.length(); i < length; ++i) {
                  JSONObject obj = jsonArray.getJSONObject(i);
                  Datum transaction = new Datum();
                  String id = obj.getString("id");
                  transaction.setId(id);
                  id = obj.getString("status");
                  transaction.setStatus(id);
                  id = obj.getString("fp_id");
                  transaction.setFpId(id);
                  id = obj.getString("service_name");
                  transaction.setServiceName(id);
                  id = obj.getString("bank_type");
                  transaction.setBankType(id);
                  id = obj.getString("paid_amount_afn");
                  transaction.setPaidAmountAfn(id);
                  id = obj.getString("create_date");
                  transaction.setCreateDate(id);
                  id = obj.getString("create_time");
                  transaction.setCreateTime(id);
                  id = obj.getString("result_description");
                  transaction.setResultDescription(id);
                  TransactionHistoryFragment.this.transactions.add(transaction);
                  id = obj.getString("id");
                  // After the loop, lastId holds the id of the page's final row: rows with ids 40,
                  // 39, 38 leave 38.
                  TransactionHistoryFragment.this.lastId = Integer.parseInt(id);
               }

               TransactionHistoryFragment.this.adapter.notifyDataSetChanged();
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         // Reached after the rows are parsed and also after a JSONException, so the spinner stops
         // in both cases.
         TransactionHistoryFragment.this.swipeLayout.setRefreshing(false);
      }
   }
}
