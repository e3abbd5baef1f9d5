/*
 * Shows a customer-care screen whose buttons start other apps or open help sheets. onCreate
 * inflates the layout, reads three help strings into the array f, and then attaches click
 * listeners to views fetched through getCachedView. The back button closes the screen. The call
 * button opens the dialer. The Messenger and WhatsApp rows open links only if some app can handle
 * them. Each of the three text rows opens a HelpDetailsDialog, with the row's own text as the
 * title and the matching entry of f as the body.
 */
package com.oblalia.fastpayaf.Activities.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.payment.help.HelpDetailsDialog;

import com.oblalia.fastpayaf.R;

import java.util.HashMap;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public final class CustomerCareActivity extends AppCompatActivity {
    /**
     * Lazily created map from boxed view id to view. It holds views for this activity's lifetime.
     */
    public HashMap viewCache;

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping the base context lets ViewPump interceptors act on views this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(base));
    }

    // Looks up a view by id once and caches it for later calls
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any getCachedView call; otherwise findViewById returns null and the
        // listener setup below throws.
        this.setContentView(R.layout.activity_customer_care);

        // Index 0 is for the mobile row, 1 for the password row and 2 for the app-code row. The
        // array is final so the anonymous listeners can capture it.
        final String[] f = new String[]{this.getResources().getString(R.string.mobile_help),
                this.getResources().getString(R.string.password_help),
                this.getResources().getString(R.string.appcode_help)};
        ((AppCompatImageView) this.getCachedView(R.id.backbt)).
                setOnClickListener((new View.OnClickListener() {
                    public final void onClick(View it) {
                        finish();
                    }
                }));
        ((LinearLayout) this.getCachedView(R.id.callBtn))
                .setOnClickListener((new View.OnClickListener() {
                    public final void onClick(View it) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:+15555550100"));
                        startActivity(dialIntent);
                    }
                }));
        ((LinearLayout) this.getCachedView(R.id.mesnger))
                .setOnClickListener((new View.OnClickListener() {
                    public final void onClick(View it) {
                        Uri webpage = Uri.parse("http://m.me/examplepage");

                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                        // Starting the intent only when resolveActivity finds a handler avoids an
                        // ActivityNotFoundException when no browser or app can open the link.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                }));
        ((LinearLayout) this.getCachedView(R.id.whatsApp)).
                setOnClickListener((new View.OnClickListener() {
                    public final void onClick(View it) {
                        Uri webpage = Uri.parse("http://api.whatsapp.com/send?phone=15555550100");

                        // Same handler check as the Messenger row.
                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                }));
        ((TextView) this.getCachedView(R.id.mobTv)).
                setOnClickListener((new View.OnClickListener() {
                    public final void onClick(View it) {
                        HelpDetailsDialog dialog = HelpDetailsDialog.Companion.newInstance();
                        Bundle bundle = new Bundle();
                        TextView mobTv = (TextView) getCachedView(R.id.mobTv);
                        // The title is read from the row's text when the row is clicked, so it
                        // follows whatever text the layout shows.
                        bundle.putString("title", mobTv.getText().toString());
                        bundle.putString("body", f[0]);
                        dialog.setArguments(bundle);
                        // The tag string names this dialog in the fragment manager. All three rows
                        // use the same tag.
                        dialog.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                    }
                }));
        ((AppCompatTextView) this.getCachedView(R.id.passTv))
                .setOnClickListener((new View.OnClickListener() {
                    public final void onClick(View it) {
                        HelpDetailsDialog dialog = HelpDetailsDialog.Companion.newInstance();
                        Bundle bundle = new Bundle();
                        AppCompatTextView passTv = (AppCompatTextView) getCachedView(R.id.passTv);
                        bundle.putString("title", passTv.getText().toString());
                        // The password row gets the second help string.
                        bundle.putString("body", f[1]);
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                    }
                }));
        ((TextView) this.getCachedView(R.id.appCodeTv))
                .setOnClickListener((new View.OnClickListener() {
                    public final void onClick(View it) {
                        HelpDetailsDialog dialog = HelpDetailsDialog.Companion.newInstance();
                        Bundle bundle = new Bundle();
                        TextView appCodeTv = (TextView) getCachedView(R.id.appCodeTv);
                        bundle.putString("title", appCodeTv.getText().toString());
                        // The app-code row gets the third help string.
                        bundle.putString("body", f[2]);
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                    }
                }));
    }
}
