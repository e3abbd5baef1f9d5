/*
 * Shows the user's orders as tabbed pages and, when a flight order is picked, asks the server for
 * a view-only cancellation quote before opening the cancellation screen. onCreate builds the
 * ApiService, fills the ViewPager with eight fragments through TabPagerAdapter and links the
 * TabLayout to it. onOrderSelected, called back from the flight order list, wraps the order's PNR
 * in a JSON body and hands it to requestCancellation. requestCancellation runs the request off the
 * main thread, reads the reply, and either shows an error dialog or starts
 * FlightCancellationActivity with request code 1001. When that screen returns OK with Flag "True",
 * onActivityResult rebuilds the pages. Every subscription goes into disposables, which onDestroy
 * disposes.
 */
package com.oblalia.fastpayaf.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oblalia.fastpayaf.Activities.Airlines.FlightCancellationActivity;
import com.oblalia.fastpayaf.Fragment.MyOrders.AccountTransfer;
import com.oblalia.fastpayaf.Fragment.MyOrders.Electricity;
import com.oblalia.fastpayaf.Fragment.MyOrders.Flights;
import com.oblalia.fastpayaf.Fragment.MyOrders.RechargeFragment;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;
import com.oblalia.fastpayaf.network.model.CancelBooking.CancelBoookingRes;
import com.oblalia.fastpayaf.network.model.MyOrders.Response.Payload;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import app.transactions.ui.TransactionHistoryFragment2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import app.orders.list.FlightOrderAdapter.FlightOrderListener;
import app.ui.adapter.accounttransfer.AccountTransferAdapter.AccountTransferHost;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.transactions.ui.DishOrdersFragment;
import app.transactions.ui.RechargeHistoryFragment;
import app.transactions.ui.TransactionHistoryFragment;
import app.dialogs.progress.BlockingProgressHelper;

public class MyOrdersActivity extends AppCompatActivity implements FlightOrderListener, AccountTransferHost {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public ApiService apiService;
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The blocking progress shown here is dismissed in both callbacks. body is the JSON string
     * built by onOrderSelected; price, usdAfn and cancellationStatus are only passed on as extras
     * to the cancellation screen.
     */
    public final void requestCancellation(Payload order, String body, String price, String usdAfn, String cancellationStatus) {
        BlockingProgressHelper.show(MyOrdersActivity.this);

        // The request runs on the IO scheduler and delivers on the main thread, so the callbacks
        // can show dialogs and start activities directly.
        Single<String> request = apiService.cancelBookingViewOnly(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        BlockingProgressHelper.dismiss();
                        Log.e("onError: ", String.valueOf(e.getMessage()));
                        showError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.d("CancelBooking_VIEW_ONLY", response);
                        BlockingProgressHelper.dismiss();
                        try {
                            JSONObject metadata = new JSONObject(response);
                            // Only a reply carrying this key is handled; any other shape falls
                            // through with no dialog, and the progress has already been dismissed.
                            if (metadata.has("CancelBooking_VIEW_ONLY_req")) {
                                JSONArray jsonArray = metadata.getJSONArray("CancelBooking_VIEW_ONLY_req");
                                // Only the first element of the array is read.
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                String code = jsonObject.getString("Code");
                                String message = jsonObject.getString("Message");
                                // Both the code and the exact message text must match; anything
                                // else shows the generic error dialog.
                                if (code.equals("OK") && message.equals("Request was successful.")) {
                                    JSONArray payload = jsonObject.getJSONArray("Payload");

                                    // The payload is compared in its serialized form, so an array
                                    // holding only a false value goes to the generic error dialog.
                                    if (!payload.toString().equals("[False]") && !payload.toString().equals("[false]")) {
                                        // A first payload element carrying fault fields is treated
                                        // as a server refusal, and its faultstring is shown to the
                                        // user.
                                        if (payload.getJSONObject(0).has("faultcode") || payload.getJSONObject(0).has("faultstring")) {
                                            CustomDialog customDialog = new CustomDialog();
                                            customDialog.showDismissDialog(MyOrdersActivity.this, "Error", payload.getJSONObject(0).getString("faultstring"), "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(MyOrdersActivity.this, (R.drawable.ic_error)));
                                        } else {
                                            // The whole reply, not just the payload, is mapped
                                            // into CancelBoookingRes so the cancellation screen
                                            // receives the full quote; putExtra with an object
                                            // needs it to be Serializable or Parcelable.
                                            Gson gson = new Gson();
                                            CancelBoookingRes cancelObj = gson.fromJson(response, CancelBoookingRes.class);
                                            Intent intent = new Intent(MyOrdersActivity.this, FlightCancellationActivity.class);
                                            intent.putExtra("CancelObj", cancelObj);
                                            intent.putExtra("price", price);
                                            intent.putExtra("Usd_to_afn", usdAfn);
                                            intent.putExtra("pnr_id", order.getPnrId());
                                            intent.putExtra("trans_id", order.getFastpayTransId());
                                            intent.putExtra("DepartureLoc", order.getDeptLocationName());
                                            intent.putExtra("ArrivalLoc", order.getArivLocationName());
                                            intent.putExtra("DepartureCity", order.getDeptLocationCode());
                                            intent.putExtra("ArrivalCity", order.getArivLocationCode());
                                            intent.putExtra("DepartureTime", order.getDeptTime());
                                            intent.putExtra("ArrivalTime", order.getArivTime());
                                            intent.putExtra("ArrivalDate", order.getArivDate());
                                            intent.putExtra("DepartureDate", order.getDeptDate());
                                            intent.putExtra("FlightCode", order.getAirlineCode());
                                            intent.putExtra("TotalAmount", order.getPaymentCurrencyValue());
                                            intent.putExtra("status", cancellationStatus);
                                            // Request code 1001 is the one onActivityResult checks
                                            // for.
                                            startActivityForResult(intent, 1001);
                                        }
                                    } else {
                                        CustomDialog customDialog = new CustomDialog();
                                        customDialog.showDismissDialog(MyOrdersActivity.this, "Error", "Something is not right. Try again later", "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(MyOrdersActivity.this, (R.drawable.ic_error)));
                                    }
                                } else {
                                    CustomDialog customDialog = new CustomDialog();
                                    customDialog.showDismissDialog(MyOrdersActivity.this, "Error", "Something is not right. Try again later", "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(MyOrdersActivity.this, (R.drawable.ic_error)));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
        request.subscribeWith(observer);
        // Keeping the observer in disposables lets onDestroy cut off callbacks that would
        // otherwise arrive after the activity is gone.
        disposables.add(observer);

    }


    /**
     * Builds a new adapter on every call and replaces the pager's current one. Tab order is fixed
     * by the order of the addFragment calls, for example index 0 is Flights and index 7 is Scan
     * and Pay.
     */
    public final void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Flights(), "Flights");
        adapter.addFragment(new AccountTransfer(), "AccountTransfer");
        adapter.addFragment(new RechargeFragment(), "Mobile Recharge");
        adapter.addFragment(new Electricity(), "Electricity");
        adapter.addFragment(new DishOrdersFragment(), "DTH");
        adapter.addFragment(new RechargeHistoryFragment(), "International Recharge");
        adapter.addFragment(new TransactionHistoryFragment(), "Games");
        adapter.addFragment(new TransactionHistoryFragment2(), "Scan and Pay");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps two parallel lists, so fragments[i] is shown under titles[i]. addFragment is the only
     * place that appends, and it always adds to both lists, so their sizes stay equal.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Returns the very instance that was added. FragmentPagerAdapter asks for it only when the
         * fragment manager has no fragment stored for that position.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * Picks a message for the error dialog. An IOException becomes a no-connection text. An HTTP
     * error has its body read as JSON for an "error" field. Any failure while reading leaves the
     * message empty, which triggers the fallback below.
     */
    public final void showError(Throwable error) {
        String errMessage = "";
        try {
            if (error instanceof IOException) {
                errMessage = "No internet connection!";
            } else if (error instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                com.jakewharton.retrofit2.adapter.rxjava2.HttpException e1 = (com.jakewharton.retrofit2.adapter.rxjava2.HttpException) error;
                // ResponseBody.string() consumes the body, so it can be read only once here.
                String message = e1.response().errorBody().string();
                JSONObject object = new JSONObject(message);
                errMessage = object.getString("error");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Example: an HTTP error whose body is {"msg":"x"} makes getString("error") throw, the
        // message stays empty, and the dialog shows the exception's own message instead.
        if (TextUtils.isEmpty(errMessage)) errMessage = error.getMessage();
        CustomDialog customDialog = new CustomDialog();
        customDialog.showDismissDialog(MyOrdersActivity.this, "Error", errMessage, "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(MyOrdersActivity.this, (R.drawable.ic_error)));
    }


    /**
     * Orders whose cancellation status is "CEN" are ignored. Otherwise the body sent is {"pnr_id":
     * <the order's PNR>}, and the order's price, rate and status go along for the next screen.
     */
    @Override
    public void onOrderSelected(Payload flightOrder, int position) {
        JSONObject postObj = new JSONObject();
        try {
            if (!flightOrder.getCancellationStatus().equals("CEN")) {
                postObj.put("pnr_id", flightOrder.getPnrId());
                requestCancellation(flightOrder, postObj.toString(), flightOrder.getPaymentCurrencyValue(), flightOrder.getUsd_to_afn_current_value(), flightOrder.getCancellationStatus());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The page rebuild runs only when the returned Flag extra equals
        // "True" exactly.
        if (requestCode == 1001 && resultCode == -1) {
            if (!data.getStringExtra("Flag").equals("True"))
                return;
            Log.d("this--------", "------> Called");
            Intent intent = new Intent("Flag");
            // Swaps in a freshly built adapter with new fragment instances for every tab.
            setupViewPager(viewPager);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);

        // This must be set before any order can be selected, because requestCancellation uses it
        // unguarded.
        apiService = new ApiClient().getClient().create(ApiService.class);

        viewPager = findViewById(R.id.viewpager);
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // them.
        viewPager.setOffscreenPageLimit(3);
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        // The tab labels come from TabPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose the container cancels the running requests and also disposes anything
        // added to it later.
        disposables.dispose();
    }

}
