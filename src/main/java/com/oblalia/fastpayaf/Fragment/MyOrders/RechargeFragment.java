/*
 * Lists the user's wallet transactions and lets the user narrow them by text search or by date
 * range. onCreateView wires the list to a FastPayAdapter over the transactions list.
 * loadTransactions then checks connectivity and calls fetchTransactions, which refills that same
 * list from the server reply and notifies the adapter. Text in the search box goes to the filter
 * of whichever adapter is current. The bottom-sheet dialog calls filterByDate, which swaps in a
 * new adapter over either all transactions or a date-filtered copy, and pending requests in
 * compositeDisposable are cleared when the view is destroyed.
 */
package com.oblalia.fastpayaf.Fragment.MyOrders;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import app.ui.adapter.FastPayAdapter;
import app.user.Transaction;
import app.user.UserPrefs;
import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.connectivity.ConnectivityCheck;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.oblalia.fastpayaf.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeFragment extends Fragment {


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;

    @BindView(R.id.search)
    public EditText search;

    @BindView(R.id.cancelIv)
    public ImageView cancelIv;

    @BindView(R.id.filter)
    public ImageView filter;

    /**
     * Master list filled by fetchTransactions; each successful load clears and refills it in place
     * rather than replacing it.
     */
    public ArrayList<Transaction> transactions = new ArrayList<>();
    /**
     * Scratch list reused by filterByDate for the date-range result; it is cleared before each
     * filter pass.
     */
    public ArrayList<Transaction> filteredTransactions = new ArrayList<>();
    public ApiService apiService;
    public io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * filterByDate reassigns this field, so the search box and later refreshes act on whichever
     * adapter was installed last.
     */
    public FastPayAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_reacharge, container, false);
        ButterKnife.bind(this, view);

        apiService = (new ApiClient()).getClient().create(ApiService.class);

        // The layout manager and adapter are set before loadTransactions starts the request, so
        // the reply always has an adapter to notify.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        adapter = new FastPayAdapter(getContext(), transactions);
        recyclerView.setAdapter(adapter);

        loadTransactions();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // A null or empty box passes an empty string to the adapter's filter and hides the
                // clear icon; any text is passed to the filter and shows the icon.
                if (editable != null && editable.length() > 0) {

                    Log.d("Text", "Changed");

                    adapter.getFilter().filter(editable.toString());

                    cancelIv.setVisibility(View.VISIBLE);

                } else {

                    adapter.getFilter().filter("");

                    cancelIv.setVisibility(View.GONE);
                }
            }
        });


        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The clear icon acts only while the search box has focus. It hides the keyboard
                // and empties the box, which runs the empty branch of afterTextChanged and so
                // hides the icon again.
                if (search.hasFocus()) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search.setText("");
                }
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showFilterDialog();
            }
        });


        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTransactions();
            }
        });

        return view;
    }


    public void loadTransactions() {

        // With no network the spinner is switched off, a toast is shown and no request is made.
        if (ConnectivityCheck.checkNetworkConnection(getContext())) {

            swipeLayout.setRefreshing(true);

            JSONObject jsonObject = new JSONObject();

            try {

                // On a fresh object, accumulate behaves like put, so the body becomes {"uniq_id":
                // id}.
                jsonObject.accumulate("uniq_id", new UserPrefs(getContext()).getUniqueId());

                Log.d("TransactionHistoryParam", jsonObject.toString());

                fetchTransactions("" + jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
                BlockingProgressHelper.dismiss();
            }
        } else {
            swipeLayout.setRefreshing(false);
            Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }

    public final void fetchTransactions(String params) {

        // Work runs on the io scheduler and the callbacks on the main thread so they can update
        // the list, adapter and spinner; the subscription goes into compositeDisposable so
        // onDestroyView can cancel it.
        compositeDisposable.add(apiService.transectionhistory(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String transactionRes) {

                        Log.d("WalletNew", transactionRes);

                        try {
                            JSONObject json = (new JSONObject(transactionRes));
                            if (json.has("response")) {
                                // Only a reply whose "response" field is exactly "success"
                                // replaces the list; any other reply leaves the previous list on
                                // screen.
                                if (json.getString("response").equals("success")) {

                                    // The list is cleared before parsing, so entries from an
                                    // earlier load never mix with new ones.
                                    transactions.clear();

                                    JSONArray jsonArray = json.getJSONArray("data");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        Transaction transaction = new Transaction();

                                        // getString throws when a key is missing, so one
                                        // incomplete entry stops the loop: entries already added
                                        // stay in the list, but notifyDataSetChanged below is
                                        // skipped.
                                        transaction.setTransactionType(object.getString("transaction_type"));
                                        transaction.setCardNo(object.getString("card_no"));
                                        transaction.setTxnRefNo(object.getString("txnrefno"));
                                        transaction.setAmount(object.getString("amount"));
                                        transaction.setCurrencyType(object.getString("crruncy_type"));
                                        transaction.setBillNo(object.getString("billno"));
                                        transaction.setTraceNo(object.getString("traceno"));
                                        transaction.setCreatedDate(object.getString("created_date"));
                                        transaction.setCreatedTime(object.getString("created_time"));
                                        transaction.setTransStatus(object.getString("trans_status"));
                                        transaction.setRechargeAmount(object.getString("recharge_amount"));
                                        transaction.setReceiverCustomerCode(object.getString("reciver_cst_uniq_code"));
                                        transaction.setReceiverMobileNo(object.getString("reciver_mobile_no"));
                                        transaction.setRechargeId(object.getString("recharge_id"));
                                        transaction.setRechargeMobileNo(object.getString("recharge_mobile_no"));
                                        transaction.setRechargeOperator(object.getString("recharge_operator"));
                                        transaction.setCustomerUniqueId(object.getString("cst_uniq_id"));
                                        transaction.setCashbackAmount(object.getString("cashbak_amount"));
                                        transaction.setCashbackDate(object.getString("cashbak_date"));

                                        transactions.add(transaction);
                                    }

                                    // The adapter is notified only after the whole array has been
                                    // read.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The spinner is stopped after the try block, so it also goes off after a
                        // non-success reply or a parse error.
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeLayout.setRefreshing(false);
                        // Network and HTTP failures only show the throwable's message in a toast,
                        // and the current list stays.
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));
    }


    // 0 = all, 1 = since yesterday, 2 = last 7 days, 3 = last 30 days
    public final void filterByDate(int value) {

        // The cutoff and each transaction's created date are parsed with this same pattern, so the
        // comparison is by calendar day with no time of day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


        // Any value outside 0 to 3 leaves this empty; parse below then throws, the catch only logs
        // it, and the current adapter stays in place.
        String filterDate = "";

        if (value == 1) {
            filterDate = getYesterday();
        } else if (value == 2) {
            filterDate = getSevenDaysAgo();
        } else if (value == 3) {
            filterDate = getThirtyDaysAgo();
        }

        try {

            // Value 0 installs a fresh adapter over the full master list, which also discards any
            // date filter applied earlier.
            if (value == 0) {

                adapter = new FastPayAdapter(getContext(), transactions);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            } else {

                Date tdate = simpleDateFormat.parse(filterDate);

                filteredTransactions.clear();

                for (int i = 0; i < transactions.size(); i++) {

                    Log.e("Both Dates: ", "FilterDate " + filterDate + " Data Date " + transactions.get(i).getCreatedDate());

                    // A created date that cannot be parsed throws into the catch below, which
                    // aborts the whole filter and keeps the previous adapter.
                    Date d2 = simpleDateFormat.parse(transactions.get(i).getCreatedDate());

                    // The cutoff is inclusive: if today is day D, choice 2 sets the cutoff to D-7,
                    // so an entry created on D-7 is kept and one from D-8 is dropped.
                    if (tdate.getTime() <= d2.getTime()) {
                        filteredTransactions.add(transactions.get(i));
                    }
                }

                // A new adapter is installed over the filtered copy, so the search box now filters
                // this adapter.
                adapter = new FastPayAdapter(getContext(), filteredTransactions);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);

                // An empty result still installs the empty adapter and then adds a toast.
                if (filteredTransactions.size() <= 0) {
                    Toast.makeText(getContext(), "No transaction found", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            Log.e("Filter Error", String.valueOf(e.getMessage()));
        }


    }

    /**
     * Returns the date 30 days before now as yyyy-MM-dd in the default time zone. Calendar.add
     * carries across month and year ends, so subtracting 30 days from the 10th of a month lands in
     * the previous month.
     */
    public final String getThirtyDaysAgo() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String str = "";

        Date today = new Date();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(today);
        calendar.add(Calendar.DATE, -30);

        str = simpleDateFormat.format(calendar.getTime());

        return str;
    }

    /**
     * Works like getThirtyDaysAgo but goes back 7 days; filter choice 2 uses it.
     */
    public final String getSevenDaysAgo() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String str = "";

        Date today = new Date();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(today);
        calendar.add(Calendar.DATE, -7);

        str = simpleDateFormat.format(calendar.getTime());

        return str;
    }

    /**
     * Works like getThirtyDaysAgo but goes back one day; filter choice 1 uses it, so entries from
     * yesterday and today are kept.
     */
    public final String getYesterday() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String str = "";

        Date today = new Date();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(today);
        calendar.add(Calendar.DATE, -1);

        str = simpleDateFormat.format(calendar.getTime());

        return str;
    }


    /**
     * Builds a bottom sheet whose four range buttons call filterByDate with 0 to 3 and then close
     * it; the cancel button closes it without changing anything.
     */
    public final void showFilterDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.filter_dialog, null);

        bottomSheetDialog.setContentView(view);

        // Because the sheet is not cancelable, the back key and outside taps do nothing, and only
        // the sheet's own buttons close it.
        bottomSheetDialog.setCancelable(false);

        view.findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                filterByDate(0);

                bottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.yesterday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                filterByDate(1);

                bottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.last7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                filterByDate(2);

                bottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.last30).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                filterByDate(3);

                bottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        // The design_bottom_sheet container exists only after setContentView, so this line must
        // follow it; clearing the container's background makes it transparent around the inflated
        // layout.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, keeps the container usable for requests a recreated view will
        // start, while still cancelling pending ones so no callback touches the old views.
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
