/*
 * Shows the redeem-rewards screen and closes it when its back control is tapped. Views are looked
 * up through a lazily created map keyed by id, so each id costs one findViewById call and later
 * lookups of that id reuse the stored view.
 */
package com.oblalia.fastpayaf.Activities.Rewards;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.oblalia.fastpayaf.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import app.resources.ResourceIds;

public final class RedeemRewardsActivity extends AppCompatActivity {
    
    public HashMap viewCache;
    
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A null lookup result is stored, but get returns null for it again, so an id that is
        // missing from the layout is searched for on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_redeem_rewards);

        ((ImageView) this.findCachedView(ResourceIds.backButton)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                finish();
            }
        });
    }
}
