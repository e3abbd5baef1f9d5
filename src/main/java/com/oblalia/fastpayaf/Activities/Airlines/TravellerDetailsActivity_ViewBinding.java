/*
 * Looks up every view that TravellerDetailsActivity works with inside the given root view and
 * stores each one in the matching field of that activity. Each lookup goes through ButterKnife's
 * Utils, which throws an IllegalStateException naming the field when an id is absent or, for typed
 * lookups, when the view is not of the requested class. The constructor therefore either fills
 * every field or stops at the first failure. The root passed in must already hold the inflated
 * traveller-details layout, so the activity's content view has to be set before this constructor
 * runs.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalia.fastpayaf.R;

/**
 * Implements Unbinder so callers can keep it as a handle for releasing the bindings; the fields it
 * fills live in the activity, not in this object.
 */
public class TravellerDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Assignments run top to bottom, so if one lookup throws, the fields bound before it are set
     * and every later one keeps its previous value.
     */
    public TravellerDetailsActivity_ViewBinding(TravellerDetailsActivity travellerDetailsActivity, View view) {
        // The source and destination route labels are both bound as TextViews.
        travellerDetailsActivity.destinationTv = Utils.findRequiredViewAsType(view, R.id.destinationTv, "field 'destinationTv'", TextView.class);
        travellerDetailsActivity.sourceTv = Utils.findRequiredViewAsType(view, R.id.sourceTv, "field 'sourceTv'", TextView.class);
        // travelersCount and totalFare2Tv are summary labels. Because both are typed lookups,
        // changing either to a widget that is not a TextView in the layout would make the lookup
        // throw.
        travellerDetailsActivity.travelersCount = Utils.findRequiredViewAsType(view, R.id.travelersCount, "field 'travelersCount'", TextView.class);
        travellerDetailsActivity.totalFare2Tv = Utils.findRequiredViewAsType(view, R.id.totalFare2Tv, "field 'totalFare2Tv'", TextView.class);
        // Contact details are bound once per screen, as one email field and one mobile number
        // field, unlike the numbered per-traveller fields below.
        travellerDetailsActivity.etEmail = Utils.findRequiredViewAsType(view, R.id.etEmail, "field 'etEmail'", EditText.class);
        // For example, if R.id.etMobNo were absent, the exception would name field 'etMobNo', and
        // etMobNo along with every field after it would stay unassigned.
        travellerDetailsActivity.etMobNo = Utils.findRequiredViewAsType(view, R.id.etMobNo, "field 'etMobNo'", EditText.class);
        // The first traveller slot is made of dobTv1, etLName1, etFName1 and the RelativeLayout
        // Rl1; slots 2 to 10 repeat the same pattern with ids ending in their slot number.
        travellerDetailsActivity.dobTv1 = Utils.findRequiredViewAsType(view, R.id.dobTv1, "field 'dobTv1'", TextView.class);
        travellerDetailsActivity.etLName1 = Utils.findRequiredViewAsType(view, R.id.etLName1, "field 'etLName1'", EditText.class);
        travellerDetailsActivity.etFName1 = Utils.findRequiredViewAsType(view, R.id.etFName1, "field 'etFName1'", EditText.class);
        travellerDetailsActivity.Rl1 = Utils.findRequiredViewAsType(view, R.id.Rl1, "field 'Rl1'", RelativeLayout.class);
        // Only the number at the end of each id ties a slot's fields together, so each slot needs
        // matching etFName, etLName and Rl ids in the layout.
        travellerDetailsActivity.etLName2 = Utils.findRequiredViewAsType(view, R.id.etLName2, "field 'etLName2'", EditText.class);
        travellerDetailsActivity.etFName2 = Utils.findRequiredViewAsType(view, R.id.etFName2, "field 'etFName2'", EditText.class);
        travellerDetailsActivity.Rl2 = Utils.findRequiredViewAsType(view, R.id.Rl2, "field 'Rl2'", RelativeLayout.class);
        travellerDetailsActivity.etLName3 = Utils.findRequiredViewAsType(view, R.id.etLName3, "field 'etLName3'", EditText.class);
        travellerDetailsActivity.etFName3 = Utils.findRequiredViewAsType(view, R.id.etFName3, "field 'etFName3'", EditText.class);
        travellerDetailsActivity.Rl3 = Utils.findRequiredViewAsType(view, R.id.Rl3, "field 'Rl3'", RelativeLayout.class);
        travellerDetailsActivity.etLName4 = Utils.findRequiredViewAsType(view, R.id.etLName4, "field 'etLName4'", EditText.class);
        travellerDetailsActivity.etFName4 = Utils.findRequiredViewAsType(view, R.id.etFName4, "field 'etFName4'", EditText.class);
        // Slots 5 to 10 keep the same order: last name, first name, then the RelativeLayout of
        // that slot.
        travellerDetailsActivity.Rl4 = Utils.findRequiredViewAsType(view, R.id.Rl4, "field 'Rl4'", RelativeLayout.class);
        travellerDetailsActivity.etLName5 = Utils.findRequiredViewAsType(view, R.id.etLName5, "field 'etLName5'", EditText.class);
        travellerDetailsActivity.etFName5 = Utils.findRequiredViewAsType(view, R.id.etFName5, "field 'etFName5'", EditText.class);
        travellerDetailsActivity.Rl5 = Utils.findRequiredViewAsType(view, R.id.Rl5, "field 'Rl5'", RelativeLayout.class);
        travellerDetailsActivity.etLName6 = Utils.findRequiredViewAsType(view, R.id.etLName6, "field 'etLName6'", EditText.class);
        travellerDetailsActivity.etFName6 = Utils.findRequiredViewAsType(view, R.id.etFName6, "field 'etFName6'", EditText.class);
        travellerDetailsActivity.Rl6 = Utils.findRequiredViewAsType(view, R.id.Rl6, "field 'Rl6'", RelativeLayout.class);
        travellerDetailsActivity.etLName7 = Utils.findRequiredViewAsType(view, R.id.etLName7, "field 'etLName7'", EditText.class);
        travellerDetailsActivity.etFName7 = Utils.findRequiredViewAsType(view, R.id.etFName7, "field 'etFName7'", EditText.class);
        travellerDetailsActivity.Rl7 = Utils.findRequiredViewAsType(view, R.id.Rl7, "field 'Rl7'", RelativeLayout.class);
        travellerDetailsActivity.etLName8 = Utils.findRequiredViewAsType(view, R.id.etLName8, "field 'etLName8'", EditText.class);
        travellerDetailsActivity.etFName8 = Utils.findRequiredViewAsType(view, R.id.etFName8, "field 'etFName8'", EditText.class);
        travellerDetailsActivity.Rl8 = Utils.findRequiredViewAsType(view, R.id.Rl8, "field 'Rl8'", RelativeLayout.class);
        travellerDetailsActivity.etLName9 = Utils.findRequiredViewAsType(view, R.id.etLName9, "field 'etLName9'", EditText.class);
        travellerDetailsActivity.etFName9 = Utils.findRequiredViewAsType(view, R.id.etFName9, "field 'etFName9'", EditText.class);
        travellerDetailsActivity.Rl9 = Utils.findRequiredViewAsType(view, R.id.Rl9, "field 'Rl9'", RelativeLayout.class);
        // The numbering stops at 10 for every per-traveller field, so ten slots are the most this
        // binding provides.
        travellerDetailsActivity.etLName10 = Utils.findRequiredViewAsType(view, R.id.etLName10, "field 'etLName10'", EditText.class);
        travellerDetailsActivity.etFName10 = Utils.findRequiredViewAsType(view, R.id.etFName10, "field 'etFName10'", EditText.class);
        travellerDetailsActivity.Rl10 = Utils.findRequiredViewAsType(view, R.id.Rl10, "field 'Rl10'", RelativeLayout.class);
        // The date-of-birth labels for slots 2 to 10 are bound after all the slot rows but follow
        // the same numbering as dobTv1.
        travellerDetailsActivity.dobTv2 = Utils.findRequiredViewAsType(view, R.id.dobTv2, "field 'dobTv2'", TextView.class);
        travellerDetailsActivity.dobTv3 = Utils.findRequiredViewAsType(view, R.id.dobTv3, "field 'dobTv3'", TextView.class);
        travellerDetailsActivity.dobTv4 = Utils.findRequiredViewAsType(view, R.id.dobTv4, "field 'dobTv4'", TextView.class);
        travellerDetailsActivity.dobTv5 = Utils.findRequiredViewAsType(view, R.id.dobTv5, "field 'dobTv5'", TextView.class);
        travellerDetailsActivity.dobTv6 = Utils.findRequiredViewAsType(view, R.id.dobTv6, "field 'dobTv6'", TextView.class);
        travellerDetailsActivity.dobTv7 = Utils.findRequiredViewAsType(view, R.id.dobTv7, "field 'dobTv7'", TextView.class);
        travellerDetailsActivity.dobTv8 = Utils.findRequiredViewAsType(view, R.id.dobTv8, "field 'dobTv8'", TextView.class);
        travellerDetailsActivity.dobTv9 = Utils.findRequiredViewAsType(view, R.id.dobTv9, "field 'dobTv9'", TextView.class);
        travellerDetailsActivity.dobTv10 = Utils.findRequiredViewAsType(view, R.id.dobTv10, "field 'dobTv10'", TextView.class);
        // The ten dividers, lettered a to j, are bound with findRequiredView, which returns a
        // plain View with no type check, so any widget carrying these ids is accepted.
        travellerDetailsActivity.dividera3 = Utils.findRequiredView(view, R.id.dividera3, "field 'dividera3'");
        travellerDetailsActivity.dividerb3 = Utils.findRequiredView(view, R.id.dividerb3, "field 'dividerb3'");
        travellerDetailsActivity.dividerc3 = Utils.findRequiredView(view, R.id.dividerc3, "field 'dividerc3'");
        travellerDetailsActivity.dividerd3 = Utils.findRequiredView(view, R.id.dividerd3, "field 'dividerd3'");
        travellerDetailsActivity.dividere3 = Utils.findRequiredView(view, R.id.dividere3, "field 'dividere3'");
        travellerDetailsActivity.dividerf3 = Utils.findRequiredView(view, R.id.dividerf3, "field 'dividerf3'");
        travellerDetailsActivity.dividerg3 = Utils.findRequiredView(view, R.id.dividerg3, "field 'dividerg3'");
        travellerDetailsActivity.dividerh3 = Utils.findRequiredView(view, R.id.dividerh3, "field 'dividerh3'");
        travellerDetailsActivity.divideri3 = Utils.findRequiredView(view, R.id.divideri3, "field 'divideri3'");
        travellerDetailsActivity.dividerj3 = Utils.findRequiredView(view, R.id.dividerj3, "field 'dividerj3'");
        // flightCode1 to flightCode10 are TextViews numbered like the traveller slots, and each
        // must exist in the layout or binding stops here.
        travellerDetailsActivity.flightCode1 = Utils.findRequiredViewAsType(view, R.id.flightCode1, "field 'flightCode1'", TextView.class);
        travellerDetailsActivity.flightCode2 = Utils.findRequiredViewAsType(view, R.id.flightCode2, "field 'flightCode2'", TextView.class);
        travellerDetailsActivity.flightCode3 = Utils.findRequiredViewAsType(view, R.id.flightCode3, "field 'flightCode3'", TextView.class);
        travellerDetailsActivity.flightCode4 = Utils.findRequiredViewAsType(view, R.id.flightCode4, "field 'flightCode4'", TextView.class);
        travellerDetailsActivity.flightCode5 = Utils.findRequiredViewAsType(view, R.id.flightCode5, "field 'flightCode5'", TextView.class);
        travellerDetailsActivity.flightCode6 = Utils.findRequiredViewAsType(view, R.id.flightCode6, "field 'flightCode6'", TextView.class);
        travellerDetailsActivity.flightCode7 = Utils.findRequiredViewAsType(view, R.id.flightCode7, "field 'flightCode7'", TextView.class);
        travellerDetailsActivity.flightCode8 = Utils.findRequiredViewAsType(view, R.id.flightCode8, "field 'flightCode8'", TextView.class);
        travellerDetailsActivity.flightCode9 = Utils.findRequiredViewAsType(view, R.id.flightCode9, "field 'flightCode9'", TextView.class);
        travellerDetailsActivity.flightCode10 = Utils.findRequiredViewAsType(view, R.id.flightCode10, "field 'flightCode10'", TextView.class);
        // continueTv must be a TextView or a subclass of it, because findRequiredViewAsType casts
        // the found view to the class it is given.
        travellerDetailsActivity.continueTv = Utils.findRequiredViewAsType(view, R.id.continueTv, "field 'continueTv'", TextView.class);
        // Twenty RadioButtons, rb1 to rb20, are bound one by one. Nothing in this class groups
        // them, so any grouping between them has to come from the layout or the activity.
        travellerDetailsActivity.rb1 = Utils.findRequiredViewAsType(view, R.id.rb1, "field 'rb1'", RadioButton.class);
        travellerDetailsActivity.rb2 = Utils.findRequiredViewAsType(view, R.id.rb2, "field 'rb2'", RadioButton.class);
        travellerDetailsActivity.rb3 = Utils.findRequiredViewAsType(view, R.id.rb3, "field 'rb3'", RadioButton.class);
        travellerDetailsActivity.rb4 = Utils.findRequiredViewAsType(view, R.id.rb4, "field 'rb4'", RadioButton.class);
        travellerDetailsActivity.rb5 = Utils.findRequiredViewAsType(view, R.id.rb5, "field 'rb5'", RadioButton.class);
        travellerDetailsActivity.rb6 = Utils.findRequiredViewAsType(view, R.id.rb6, "field 'rb6'", RadioButton.class);
        travellerDetailsActivity.rb7 = Utils.findRequiredViewAsType(view, R.id.rb7, "field 'rb7'", RadioButton.class);
        travellerDetailsActivity.rb8 = Utils.findRequiredViewAsType(view, R.id.rb8, "field 'rb8'", RadioButton.class);
        travellerDetailsActivity.rb9 = Utils.findRequiredViewAsType(view, R.id.rb9, "field 'rb9'", RadioButton.class);
        travellerDetailsActivity.rb10 = Utils.findRequiredViewAsType(view, R.id.rb10, "field 'rb10'", RadioButton.class);
        travellerDetailsActivity.rb11 = Utils.findRequiredViewAsType(view, R.id.rb11, "field 'rb11'", RadioButton.class);
        travellerDetailsActivity.rb12 = Utils.findRequiredViewAsType(view, R.id.rb12, "field 'rb12'", RadioButton.class);
        travellerDetailsActivity.rb13 = Utils.findRequiredViewAsType(view, R.id.rb13, "field 'rb13'", RadioButton.class);
        travellerDetailsActivity.rb14 = Utils.findRequiredViewAsType(view, R.id.rb14, "field 'rb14'", RadioButton.class);
        travellerDetailsActivity.rb15 = Utils.findRequiredViewAsType(view, R.id.rb15, "field 'rb15'", RadioButton.class);
        travellerDetailsActivity.rb16 = Utils.findRequiredViewAsType(view, R.id.rb16, "field 'rb16'", RadioButton.class);
        travellerDetailsActivity.rb17 = Utils.findRequiredViewAsType(view, R.id.rb17, "field 'rb17'", RadioButton.class);
        travellerDetailsActivity.rb18 = Utils.findRequiredViewAsType(view, R.id.rb18, "field 'rb18'", RadioButton.class);
        travellerDetailsActivity.rb19 = Utils.findRequiredViewAsType(view, R.id.rb19, "field 'rb19'", RadioButton.class);
        travellerDetailsActivity.rb20 = Utils.findRequiredViewAsType(view, R.id.rb20, "field 'rb20'", RadioButton.class);
    }

    /**
     * The activity's fields still point at their views after this returns, since nothing here
     * clears them.
     */
    @Override
    public void unbind() {
        // No references are held by this binding, so there is nothing to release.
    }
}
