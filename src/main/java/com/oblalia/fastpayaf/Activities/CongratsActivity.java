/*
 * Shows the outcome of an operation as given by the launching intent: Message fills the text, a
 * Status of "1" picks the success animation and title, and any other value shows failure. A
 * success also advances a counter in the RatingCount preferences and, at certain counts, opens a
 * dialog that links to the app's store listing. The proceed button and back both return to
 * MainActivity with the NotGuest flag and finish this screen.
 */
package com.oblalia.fastpayaf.Activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.oblalia.fastpayaf.R;

import androidx.appcompat.app.AppCompatActivity;

public class CongratsActivity extends AppCompatActivity {
    public Dialog dialog ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congrats);

        ((TextView)findViewById(R.id.msgTv)).setText(getIntent().getStringExtra("Message"));

        // The intent must carry Status, because equals is called on it directly here and below.
        TextView titleTv = findViewById(R.id.titleTv);


        ((LottieAnimationView) findViewById(R.id.lottieView)).setAnimation(
                (getIntent().getStringExtra("Status").equals("1") ?
                        "check_mark_success_data.json" : "error_cross.json"));

        // Only a successful outcome counts toward the rating prompt.
        if(getIntent().getStringExtra("Status").equals("1")) {
            titleTv.setText("Successful");
            updateRatingCount();
        }else {
            titleTv.setText("Failure");
        }

        findViewById(R.id.proceedBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CongratsActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Flag", "NotGuest");
                startActivity(intent);
                finish();
            }
        });
    }

    public void updateRatingCount(){
        SharedPreferences sp = getSharedPreferences("RatingCount", 0);
        // A missing count starts at 1, so the very first success shows the dialog.
        int ratingCount = sp.getInt("Count",1);

        // The prompt appears when the stored count is 1, 50, 100, 200 or 500, and the count goes
        // up by one either way. For example, a stored 50 shows the dialog and stores 51, so the
        // next success stays silent.
        if(ratingCount == 1 || ratingCount == 50 ||ratingCount == 100||ratingCount == 200|| ratingCount == 500){
            SharedPreferences.Editor count = sp.edit();
            count.putInt("Count", ratingCount+1);
            count.apply();

            showRatingDialog();

        }else {
            SharedPreferences.Editor countin = sp.edit();
            countin.putInt("Count", ratingCount+1);
            countin.apply();
        }
    }
    public void showRatingDialog(){


        // Kept in a field so onDestroy can cancel it if the activity is destroyed while the dialog
        // is showing.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_play_store_rating);
        dialog.setCancelable(true);

        LottieAnimationView ratingAnim = dialog.findViewById(R.id.animView);
        ratingAnim.setAnimation("rating.json");

        LinearLayout parentLin = dialog.findViewById(R.id.parentLin);

        parentLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // Tries the store app's market scheme first; if no activity handles it, the catch
                // opens the same listing through the web address instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        dialog.show();
        // setLayout runs after show so that the dialog window spans the full screen width.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onDestroy() {
        // Cancelling the rating dialog here keeps its window from outliving the activity.
        if(dialog!=null)
            dialog.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; MainActivity is then launched so
        // that back lands on the main screen, as the proceed button does.
        super.onBackPressed();
        Intent intent = new Intent(CongratsActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Flag", "NotGuest");
        startActivity(intent);
        finish();

    }
}
