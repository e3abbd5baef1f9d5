/*
 * Assigns each @BindView field of FlightCancellationActivity from the given root view;
 * ButterKnife.bind(this) in onCreate finds this class by its name. findRequiredViewAsType throws
 * if an id is missing from the layout or has another view type, so activity_flight_cancellation
 * must keep all ten ids.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import butterknife.internal.Utils;

public class FlightCancellationActivity_ViewBinding implements Unbinder {
    /**
     * Writes straight into the activity's fields, so those fields must stay visible to this class
     * and keep these names and types.
     */
    public FlightCancellationActivity_ViewBinding(FlightCancellationActivity flightCancellationActivity, View view) {
        // The quoted field name is used in the exception message when the view is absent.
        flightCancellationActivity.cancelTv = Utils.findRequiredViewAsType(view, R.id.cancelTv, "field 'cancelTv'", TextView.class);
        flightCancellationActivity.btnCancel = Utils.findRequiredViewAsType(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        flightCancellationActivity.flightCode = Utils.findRequiredViewAsType(view, R.id.flightCode, "field 'flightCode'", TextView.class);
        flightCancellationActivity.fromTv = Utils.findRequiredViewAsType(view, R.id.fromTv, "field 'fromTv'", TextView.class);
        flightCancellationActivity.dateTv = Utils.findRequiredViewAsType(view, R.id.dateTv, "field 'dateTv'", TextView.class);
        flightCancellationActivity.airportTv = Utils.findRequiredViewAsType(view, R.id.airportTv, "field 'airportTv'", TextView.class);
        flightCancellationActivity.toTv = Utils.findRequiredViewAsType(view, R.id.toTv, "field 'toTv'", TextView.class);
        flightCancellationActivity.arrivalTv = Utils.findRequiredViewAsType(view, R.id.arrivalTv, "field 'arrivalTv'", TextView.class);
        flightCancellationActivity.airport2Tv = Utils.findRequiredViewAsType(view, R.id.airport2Tv, "field 'airport2Tv'", TextView.class);
        flightCancellationActivity.backIv = Utils.findRequiredViewAsType(view, R.id.backIv, "field 'backIv'", ImageView.class);
    }

    /** Nothing to release: the binding keeps no reference to the target. */
    @Override
    public void unbind() {
    }
}
