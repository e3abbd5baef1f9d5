package com.oblalia.fastpayaf.Activities.Airlines;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import l.b.a;

public class FlightClassActivity_ViewBinding implements Unbinder {
    public FlightClassActivity_ViewBinding(FlightClassActivity flightClassActivity, View view) {
        flightClassActivity.destinationTv = a.c(view, R.id.destinationTv, "field 'destinationTv'", TextView.class);
        flightClassActivity.sourceTv = a.c(view, R.id.sourceTv, "field 'sourceTv'", TextView.class);
        flightClassActivity.travelersCount = a.c(view, R.id.travelersCount, "field 'travelersCount'", TextView.class);
    }

}
