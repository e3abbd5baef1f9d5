/*
 * Shows a booked flight's summary and lets the user cancel it. onCreate reads the booking from the
 * launch intent's extras and multiplies the ticket price and the refundable total by the
 * "Usd_to_afn" rate. The cancel button opens a bottom sheet that shows the price, the refund and
 * their difference as a fee. Its confirm button posts a JSON body through cancelBooking, and the
 * reply chooses between an error dialog and showSuccessDialog, which hands RESULT_OK back to the
 * caller. The request's subscription is kept in disposables and cleared in onDestroy.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;
import com.oblalia.fastpayaf.network.model.CancelBooking.CancelBoookingRes;
import com.oblalia.fastpayaf.network.model.CancelBooking.TicketInfo;

import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightCancellationActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Filled by ButterKnife.bind in onCreate through FlightCancellationActivity_ViewBinding; every
     * bound field is null before that call.
     */
    @BindView(R.id.airport2Tv)
    public TextView airport2Tv;
    @BindView(R.id.airportTv)
    public TextView airportTv;
    @BindView(R.id.dateTv)
    public TextView dateTv;
    @BindView(R.id.fromTv)
    public TextView fromTv;
    @BindView(R.id.toTv)
    public TextView toTv;
    @BindView(R.id.arrivalTv)
    public TextView arrivalTv;
    @BindView(R.id.flightCode)
    public TextView flightCode;
    @BindView(R.id.btnCancel)
    public TextView btnCancel;
    @BindView(R.id.backIv)
    public ImageView backIv;
    @BindView(R.id.cancelTv)
    public TextView cancelTv;
    public ApiService apiService;
    /**
     * Holds the cancellation request's observer so onDestroy can dispose it while the request is
     * still running.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Both amounts are already multiplied by the rate extra, and the sheet shows their difference
     * as the fee.
     */
    public Double ticketPrice;
    public Double refundAmount;
    /**
     * Set only by showCancelSheet; showSuccessDialog calls cancel on it, so the sheet must have
     * been built before a success reply arrives.
     */
    public BottomSheetDialog cancelSheet;
    public TicketInfo ticketInfo;
    /**
     * The launch intent, kept so the sheet's confirm handler can read "pnr_id" later.
     */
    public Intent intent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_cancellation);
        ButterKnife.bind(this);
        apiService = new ApiClient().getClient().create(ApiService.class);
        backIv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        intent = getIntent();
        // "CancelObj" must be present and hold at least one request, payload and ticket entry,
        // because each get(0) is read without checks.
        CancelBoookingRes cancelBoookingRes = intent.getParcelableExtra("CancelObj");
        ticketInfo = cancelBoookingRes.getCancelBookingVIEWONLYReq()
                .get(0).getPayload().get(0).getAirBookingList().getTicketInfo();
        // Example: a "price" of "100" and a rate of "70" give a ticketPrice of 7000.0, and a
        // ticket total of "80" gives a refundAmount of 5600.0, so the sheet shows a fee of 1400.0.
        // Any extra that does not parse as a double makes onCreate throw.
        Double usd_to_afn = Double.parseDouble(intent.getStringExtra("Usd_to_afn"));
        ticketPrice = Double.parseDouble(intent.getStringExtra("price")) * usd_to_afn;
        refundAmount = Double.parseDouble(ticketInfo.getTotalAmount().getValue()) * usd_to_afn;
        // "status" must be present; a booking with status "CEN" gets no cancel button, so
        // showCancelSheet cannot be reached.
        if (intent.getStringExtra("status").equals("CEN")) {
            btnCancel.setVisibility(View.GONE);
        }
        // Multi-leg bookings come as comma-separated lists: show the first departure and the last arrival
        if (intent.getStringExtra("DepartureLoc").contains(",")) {
            // Only DepartureLoc decides this branch. Each other extra is split on its own and must
            // be present, and the times need at least five characters for substring(0, 5):
            // "08:30:00" shows as "08:30".
            String[] flightNo = intent.getStringExtra("FlightCode").split(",");
            String[] depCity = intent.getStringExtra("DepartureCity").split(",");
            String[] depTime = intent.getStringExtra("DepartureTime").split(",");
            String[] arrTime = intent.getStringExtra("ArrivalTime").split(",");
            String[] arrCity = intent.getStringExtra("ArrivalCity").split(",");
            String[] depDate = intent.getStringExtra("DepartureDate").split(",");
            String[] arrDate = intent.getStringExtra("ArrivalDate").split(",");
            String[] depLoc = intent.getStringExtra("DepartureLoc").split(",");
            String[] arrLoc = intent.getStringExtra("ArrivalLoc").split(",");
            flightCode.setText(flightNo[0]);
            fromTv.setText(depCity[0] + " "
                    + depTime[0].substring(0, 5));
            // length - 1 picks the final leg, so "10:15:00,14:40:00" shows "14:40".
            toTv.setText(arrTime[arrTime.length - 1].substring(0, 5) + " " + arrCity[arrCity.length - 1]);
            dateTv.setText(depDate[0]);
            arrivalTv.setText(arrDate[arrDate.length - 1]);
            airportTv.setText(depLoc[0]);
            airport2Tv.setText(arrLoc[arrLoc.length - 1]);
        } else {
            // Single-leg extras are shown unchanged, and the times are not trimmed.
            flightCode.setText(intent.getStringExtra("FlightCode"));
            fromTv.setText(intent.getStringExtra("DepartureCity") + " "
                    + intent.getStringExtra("DepartureTime"));
            toTv.setText(intent.getStringExtra("ArrivalTime") + " " + intent.getStringExtra("ArrivalCity"));
            dateTv.setText(intent.getStringExtra("DepartureDate"));
            arrivalTv.setText(intent.getStringExtra("ArrivalDate"));
            airportTv.setText(intent.getStringExtra("DepartureLoc"));
            airport2Tv.setText(intent.getStringExtra("ArrivalLoc"));
        }
    }

    /**
     * Shows a blocking progress dialog, then sends cancelObj through kamUpdateCancellation. The
     * call runs on the IO scheduler and the reply comes back on the main thread, where the dialogs
     * are built.
     */
    public final void cancelBooking(String cancelObj) {
        BlockingProgressHelper.show(FlightCancellationActivity.this);
        io.reactivex.Single<String> request = apiService.kamUpdateCancellation(cancelObj)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.observers.DisposableSingleObserver<String> loginObserver = new io.reactivex.observers.DisposableSingleObserver<String>() {
                                   @Override
                                   public void onError(Throwable e) {
                                       // The progress dialog is dismissed in both callbacks, so it
                                       // never stays up after the request ends.
                                       BlockingProgressHelper.dismiss();
                                       Log.e("onError: ", String.valueOf(e.getMessage()));
                                       showErrorDialog(e);
                                   }

                                   @Override
                                   public void onSuccess(String s) {
                                       Log.d("cancelTicket", s);
                                       BlockingProgressHelper.dismiss();
                                       JSONArray Payload;
                                       try {
                                           JSONObject response = new JSONObject(s);
                                           // A reply without "updateCancelation" shows no dialog
                                           // at all; the progress dialog has already been
                                           // dismissed.
                                           if (response.has("updateCancelation")) {
                                               JSONObject obj = response.getJSONArray("updateCancelation").getJSONObject(0);
                                               // Both the Code "OK" and the exact Message "Update
                                               // Success." are required. Anything else shows the
                                               // failure dialog and returns before Payload is read.
                                               if (obj.getString("Code").equals("OK")
                                                       && obj.getString("Message")
                                                       .equals("Update Success."))
                                                   Payload = obj.getJSONArray("Payload");
                                               else {
                                                   new CustomDialog().showDismissDialog(FlightCancellationActivity.this,
                                                           "Error", "Cancellation failed",
                                                           "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(FlightCancellationActivity.this, R.drawable.ic_error));
                                                   return;
                                               }
                                               // Even after a successful update, a Payload whose
                                               // serialized text is "[False]" or "[false]" counts
                                               // as a failure. Any other payload leads to
                                               // showSuccessDialog.
                                               if (Payload.toString().equals("[False]") || Payload.toString().equals("[false]")) {
                                                   new CustomDialog().showDismissDialog(FlightCancellationActivity.this,
                                                           "Error", "Cancellation failed",
                                                           "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(FlightCancellationActivity.this, R.drawable.ic_error));
                                               } else {

                                                   showSuccessDialog();

                                               }
                                           }

                                       } catch (JSONException e) {
                                           // Malformed JSON is only logged, and the user sees no
                                           // dialog.
                                           e.printStackTrace();
                                       }


                                   }
                               };
        request.subscribeWith(loginObserver);

        // Registered so that disposables.clear in onDestroy stops the callbacks from reaching a
        // destroyed activity.
        disposables.add(loginObserver);
    }

    /**
     * Closes the cancel sheet, then shows the success dialog. Its Ok button puts "Flag"="True" on
     * the launch intent, returns that intent with RESULT_OK and finishes.
     */
    public void showSuccessDialog() {
        cancelSheet.cancel();
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_success);
        // The dialog cannot be cancelled, so Ok is the only way out and the caller always receives
        // the result.
        dialog.setCancelable(false);
        TextView titleTv = dialog.findViewById(R.id.titleTv);
        titleTv.setText("Successfull");
        TextView bodyTv = dialog.findViewById(R.id.bodyTv);
        TextView yesTv = dialog.findViewById(R.id.yes);
        yesTv.setText("Ok");
        yesTv.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         dialog.cancel();
                                         getIntent().putExtra("Flag", "True");
                                         setResult(RESULT_OK, getIntent());
                                         finish();

                                     }
                                 }
        );
        bodyTv.setText("Cancellation successfull.");
        dialog.show();
        // Applied after show so the full-width size acts on the window that is now on screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Builds a fresh bottom sheet on each tap and stores it in cancelSheet, replacing any earlier
     * sheet.
     */
    public void showCancelSheet() {
        View dialogView = getLayoutInflater().inflate(R.layout.bottom_sheet_cancel_booking, null);
        cancelSheet = new BottomSheetDialog(this);
        cancelSheet.setContentView(dialogView);
        TextView refundableTv = cancelSheet.findViewById(R.id.refundableTv);
        // Rounds to two decimals: 1234.567 becomes 123456.7, then 123457, then 1234.57. A whole
        // value prints with one decimal, for example "AFN 5600.0".
        refundableTv.setText("AFN " + ((double) Math.round(refundAmount * 100)) / 100);
        TextView ticketPriceTv = cancelSheet.findViewById(R.id.ticketPriceTv);
        ticketPriceTv.setText("AFN " + ((double) Math.round(ticketPrice * 100)) / 100);
        TextView feeTv = cancelSheet.findViewById(R.id.feeTv);
        // The fee is the price minus the refund, for example 7000.0 - 5600.0 = 1400.0. A refund
        // larger than the price would show a negative fee.
        feeTv.setText("AFN " + ((double) Math.round((ticketPrice - refundAmount) * 100)) / 100);
        (dialogView.findViewById(R.id.closeDialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSheet.cancel();
            }
        });
        (dialogView.findViewById(R.id.confirmCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the request is sent. The body carries the PNR, the auth
                // fields, and the transaction id and total amount taken from the launch extras.
                cancelSheet.cancel();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("pnr_id", intent.getStringExtra("pnr_id"));
                    obj.put("AuthId", "YOUR_AUTH_ID");
                    obj.put("AuthPassword", "YOUR_AUTH_PASSWORD");
                    obj.put("Fastpay_trans_id", getIntent().getStringExtra("trans_id"));
                    obj.put("TotalAmount", getIntent().getStringExtra("TotalAmount"));
                    cancelBooking(obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        cancelSheet.show();
    }

    /**
     * Works out a message from an IOException or from the "error" field of an HTTP error body, and
     * only logs any failure to parse it. The dialog then shows the throwable's own getMessage
     * text.
     */
    public final void showErrorDialog(Throwable throwable) {
        String errorMessage = "";
        try {
            if (throwable instanceof IOException) {
                errorMessage = "No internet connection!";
            } else if (throwable instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                org.json.JSONObject jsonObject = null;
                // A missing error body or a missing "error" key is caught by the catch blocks
                // below and only logged.
                jsonObject = new org.json.JSONObject(((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) throwable).response().errorBody().string());
                errorMessage = jsonObject.getString("error");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(errorMessage)) {
        }
        new CustomDialog().showDismissDialog(FlightCancellationActivity.this,
                "Error", throwable.getMessage(), "Ok", false,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(FlightCancellationActivity.this, R.drawable.ic_error));
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending cancel request so its callbacks never run after the activity is
        // gone.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only these three views register this listener in onCreate. btnCancel is hidden for "CEN"
        // bookings, so its case runs only for other statuses.
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.cancelTv:
                startActivity(new Intent(this, CancellationBaggagePolicy.class));
                break;
            case R.id.btnCancel:
                showCancelSheet();
                break;
        }
    }
}
