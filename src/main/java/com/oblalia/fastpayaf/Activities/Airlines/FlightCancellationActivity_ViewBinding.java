package com.oblalia.fastpayaf.Activities.Airlines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import l.b.a;

public class FlightCancellationActivity_ViewBinding implements Unbinder {
    public FlightCancellationActivity_ViewBinding(FlightCancellationActivity flightCancellationActivity, View view) {
        flightCancellationActivity.cancelTv = a.c(view, R.id.cancelTv, "field 'cancelTv'", TextView.class);
        flightCancellationActivity.btnCancel = a.c(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        flightCancellationActivity.flightCode = a.c(view, R.id.flightCode, "field 'flightCode'", TextView.class);
        flightCancellationActivity.fromTv = a.c(view, R.id.fromTv, "field 'fromTv'", TextView.class);
        flightCancellationActivity.dateTv = a.c(view, R.id.dateTv, "field 'dateTv'", TextView.class);
        flightCancellationActivity.airportTv = a.c(view, R.id.airportTv, "field 'airportTv'", TextView.class);
        flightCancellationActivity.toTv = a.c(view, R.id.toTv, "field 'toTv'", TextView.class);
        flightCancellationActivity.arrivalTv = a.c(view, R.id.arrivalTv, "field 'arrivalTv'", TextView.class);
        flightCancellationActivity.airport2Tv = a.c(view, R.id.airport2Tv, "field 'airport2Tv'", TextView.class);
        flightCancellationActivity.backIv = a.c(view, R.id.backIv, "field 'backIv'", ImageView.class);
    }

}
