/*
 * Shows a paged list of company bill transactions with swipe-to-refresh. requestTransactions
 * checks connectivity and builds a JSON body from the user's unique id, lastId and currentPage.
 * loadTransactions sends that body and handles the reply on the main thread. Each successful reply
 * appends parsed rows to the shared transactions list shown by the adapter and updates
 * currentPage, totalPages and lastId. Scrolling to the end requests more while pages remain and no
 * error is flagged, while a refresh resets the paging state and reloads. Pending calls sit in
 * disposables until the view is destroyed.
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

import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.orders.list.DishTransactionAdapter;
import app.resources.ResourceIds;
import app.dialogs.progress.BlockingProgressHelper;
import app.user.UserPrefs;
import app.network.connectivity.ConnectivityCheck;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.ScanPayRes.Datum;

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

/**
 * Fragment for displaying transaction history
 */
public final class TransactionHistoryFragment2 extends Fragment {
   // Core dependencies
   public LinearLayoutManager layoutManager;
   /**
    * Created in onCreateView; loadTransactions does nothing while it is null.
    */
   public ApiService apiService;
   public DishTransactionAdapter adapter;
   public SwipeRefreshLayout swipeRefreshLayout;
   
   // Pagination tracking
   public int currentPage = 1;
   /**
    * Stays zero until the first successful reply, so scrolling cannot request another page before
    * then.
    */
   public int totalPages = 0;
   public int totalItems = 0;
   public int childCount = 0;
   public int lastVisiblePosition = 0;
   /**
    * Holds the id of the last row parsed and is sent as last_id; a refresh resets it to 0.
    */
   public int lastId = 0;
   
   // State flags
   public boolean isLoading = false;
   /**
    * Set true at the start of each load and cleared only by a success, so scroll-triggered loads
    * stop while a call is pending or after it fails. A swipe refresh requests regardless.
    */
   public boolean hasError = false;
   
   // Data storage
   public final ArrayList<Datum> transactions = new ArrayList();
   public final CompositeDisposable disposables = new CompositeDisposable();
   public HashMap viewCache;

   /**
    * Scroll listener for infinite pagination
    */
   public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
         super.onScrolled(recyclerView, dx, dy);
         
         // For example, 6 attached children plus a last visible position of 14 against 20 items
         // gives 20 >= 20, so the end is treated as reached.
         childCount = layoutManager.getChildCount();
         totalItems = layoutManager.getItemCount();
         lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

         if (childCount + lastVisiblePosition >= totalItems) {
            isLoading = false;
            
            // With currentPage 2 and totalPages 3 another request is made; once currentPage
            // reaches 3 requests stop.
            if (!hasError && currentPage < totalPages) {
               requestTransactions();
            }
         }
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
         super.onScrollStateChanged(recyclerView, newState);
         
         // 1 is RecyclerView.SCROLL_STATE_DRAGGING, reported when the user starts dragging the
         // list.
         if (newState == 1) {
            isLoading = true;
         }
      }
   };

   /**
    * Request transactions from the server
    */
   public final void requestTransactions() {
      // When offline, no request is built; the refresh spinner is stopped and a toast is shown
      // instead.
      if (ConnectivityCheck.checkNetworkConnection((Context)this.getContext())) {
         this.swipeRefreshLayout.setRefreshing(true);
         JSONObject jsonObj = new JSONObject();
         
         try {
            jsonObj.accumulate("uniq_id", (new UserPrefs(this.getContext())).getUniqueId());
            jsonObj.accumulate("last_id", this.lastId);
            // currentPage is 1 initially and after a refresh; afterwards it is whatever page
            // number the server last returned.
            jsonObj.accumulate("currentPage", this.currentPage);
            
            Log.d("companyTransactionHist", jsonObj.toString());
            this.loadTransactions(jsonObj.toString());
            
         } catch (JSONException ex) {
            ex.printStackTrace();
            BlockingProgressHelper.dismiss();
         }
      } else {
         this.swipeRefreshLayout.setRefreshing(false);
         Toast.makeText((Context)this.getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * Load transactions via API call
    */
   public final void loadTransactions(String params) {
      this.hasError = true;
      if (apiService == null) return;

      // The call is subscribed on the io scheduler and observed on the main thread, so both
      // callbacks can touch views and the adapter.
      Single<String> singleObservable = apiService.companyTransactionHistory(params);
      if (singleObservable == null) return;
      
      final DisposableSingleObserver<String> observer = new DisposableSingleObserver<String>() {
         @Override
         public void onError(Throwable e) {
            hasError = true;
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText((Context)getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
         }

         @Override
         public void onSuccess(String s) {
            hasError = false;
            Log.d("WalletNew", s);

            try {
               JSONObject jsonObject = new JSONObject(s);
               
               // Rows and paging fields change only when response equals "success"; any other
               // reply just stops the spinner below.
               if (jsonObject.has("response") && "success".equals(jsonObject.getString("response"))) {
                  JSONArray jsonArray = jsonObject.getJSONArray("data");
                  
                  // Update pagination info
                  String currentPageValue = jsonObject.getString("currentPage");
                  // getString accepts both "2" and 2 from the JSON; parseInt throws
                  // NumberFormatException on non-numeric text, which the JSONException handler
                  // does not catch.
                  currentPage = Integer.parseInt(currentPageValue);
                  
                  String totalPageValue = jsonObject.getString("totalPage");
                  totalPages = Integer.parseInt(totalPageValue);

                  // Parse transaction data
                  int length = jsonArray.length();
                  // Rows are appended in response order, so lastId ends as the last row's id: ids
                  // 41, 40, 39 leave lastId at 39.
                  for (int i = 0; i < length; i++) {
                     JSONObject obj = jsonArray.getJSONObject(i);
                     
                     Datum datum = new Datum();
                     datum.setId(obj.getString("id"));
                     datum.setStatus(obj.getString("status"));
                     datum.setFastPayBillNo(obj.getString("fastPay_bill_no"));
                     datum.setUniqueId(obj.getString("unique_id"));
                     datum.setCreatedDate(obj.getString("created_date"));
                     datum.setCreatedTime(obj.getString("created_time"));
                     datum.setCompanyName(obj.getString("company_name"));
                     datum.setCompanyBillAmount(obj.getString("company_bill_amount"));
                     datum.setBankType(obj.getString("bank_type"));
                     datum.setDiscreption(obj.getString("discreption"));
                     datum.setCompanyBillNo(obj.getString("company_bill_no"));
                     
                     transactions.add(datum);
                     
                     String idValue = obj.getString("id");
                     lastId = Integer.parseInt(idValue);
                  }

                  // The whole list is redrawn after each page is appended.
                  adapter.notifyDataSetChanged();
               }
            } catch (JSONException ex) {
               ex.printStackTrace();
            }

            // Runs after both a successful parse and a caught JSONException, so the spinner always
            // stops on a delivered reply.
            swipeRefreshLayout.setRefreshing(false);
         }
      };

      singleObservable
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeWith(observer);

      // Kept so that onDestroyView can dispose a call that is still pending.
      disposables.add(observer);
   }

   // ===== Lifecycle Methods =====

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_scan_pay, container, false);
      View swipeView = view.findViewById(R.id.swipeLayout);
      swipeRefreshLayout = (SwipeRefreshLayout) swipeView;

      // Initialize API service
      apiService = ((ApiClient) new ApiClient("")).getClient().create(ApiService.class);

      // Initialize adapter
      adapter = new DishTransactionAdapter(getContext(), transactions);
      
      RecyclerView recyclerView = view.findViewById(ResourceIds.recyclerView);
      recyclerView.setAdapter(adapter);
      
      // Initialize layout manager
      layoutManager = new LinearLayoutManager(getContext());

      // Setup RecyclerView
      RecyclerView rcv = view.findViewById(ResourceIds.recyclerView);
      // The scroll listener reads this layout manager, so it must be set before the listener can
      // fire.
      rcv.setLayoutManager(layoutManager);

      ((RecyclerView) view.findViewById(ResourceIds.recyclerView)).setHasFixedSize(true);
      ((RecyclerView) view.findViewById(ResourceIds.recyclerView)).addOnScrollListener(scrollListener);
      
      // Initial data load
      requestTransactions();

      // Setup swipe to refresh
      swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public final void onRefresh() {
            // Paging state and the list are reset before requesting, so the first page replaces
            // the old rows instead of being appended after them.
            lastId = 0;
            currentPage = 1;
            
            transactions.clear();
            // The adapter is notified right after clearing so it holds no positions for rows that
            // are gone.
            adapter.notifyDataSetChanged();
            requestTransactions();
         }
      });
      
      return view;
   }

   @Override
   public void onDestroyView() {
      // Pending callbacks touch swipeRefreshLayout and the adapter of the view being destroyed.
      // clear() disposes them but, unlike dispose(), keeps the container usable for the next view.
      disposables.clear();
      super.onDestroyView();
      clearViewCache();
   }

   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }
   }
}
