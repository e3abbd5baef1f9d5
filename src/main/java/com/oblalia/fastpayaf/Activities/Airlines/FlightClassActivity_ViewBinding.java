/*
 * Assigns the three @BindView TextViews of FlightClassActivity when ButterKnife.bind(this) runs in
 * onCreate. Each lookup throws if its id is missing or is not a TextView.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import butterknife.internal.Utils;

public class FlightClassActivity_ViewBinding implements Unbinder {
    /**
     * The back arrow and the RecyclerView are found with findViewById in the activity, not here.
     */
    public FlightClassActivity_ViewBinding(FlightClassActivity flightClassActivity, View view) {
        flightClassActivity.destinationTv = Utils.findRequiredViewAsType(view, R.id.destinationTv, "field 'destinationTv'", TextView.class);
        flightClassActivity.sourceTv = Utils.findRequiredViewAsType(view, R.id.sourceTv, "field 'sourceTv'", TextView.class);
        flightClassActivity.travelersCount = Utils.findRequiredViewAsType(view, R.id.travelersCount, "field 'travelersCount'", TextView.class);
    }

    /** Nothing to release: the binding keeps no reference to the target. */
    @Override
    public void unbind() {
    }
}
