/*
 * Assigns the FlightDetailsActivity view fields by looking up each id in a source view and casting
 * the result to the expected type. The constructor does all of this at once, so the target's
 * fields are set as soon as this object is created. unbind does nothing, because this class keeps
 * no references of its own.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalia.fastpayaf.R;

public class FlightDetailsActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }

    /**
     * A lookup fails when the id is missing from source or the view is not of the given class; the
     * quoted field name appears in that failure. The back button is not bound here, because
     * onCreate finds it by id itself.
     */
    public FlightDetailsActivity_ViewBinding(FlightDetailsActivity target, View source) {
        target.destinationTv = Utils.findRequiredViewAsType(source, R.id.destinationTv, "field 'destinationTv'", TextView.class);
        target.sourceTv = Utils.findRequiredViewAsType(source, R.id.sourceTv, "field 'sourceTv'", TextView.class);
        target.totalFareTv = Utils.findRequiredViewAsType(source, R.id.totalFareTv, "field 'totalFareTv'", TextView.class);
        target.totalFare2Tv = Utils.findRequiredViewAsType(source, R.id.totalFare2Tv, "field 'totalFare2Tv'", TextView.class);
        target.travelersCount = Utils.findRequiredViewAsType(source, R.id.travelersCount, "field 'travelersCount'", TextView.class);
        target.serviceChargeTv = Utils.findRequiredViewAsType(source, R.id.serviceChargeTv, "field 'serviceChargeTv'", TextView.class);
        target.serviceChrgValueTv = Utils.findRequiredViewAsType(source, R.id.serviceChrgValueTv, "field 'serviceChrgValueTv'", TextView.class);
        target.surchargeTv = Utils.findRequiredViewAsType(source, R.id.surchargeTv, "field 'surchargeTv'", TextView.class);
        target.surchargeValue = Utils.findRequiredViewAsType(source, R.id.surchargeValue, "field 'surchargeValue'", TextView.class);
        target.baseValue = Utils.findRequiredViewAsType(source, R.id.baseValue, "field 'baseValue'", TextView.class);
        target.taxValueTv = Utils.findRequiredViewAsType(source, R.id.taxValueTv, "field 'taxValueTv'", TextView.class);
        target.continueTv = Utils.findRequiredViewAsType(source, R.id.continueTv, "field 'continueTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
