/*
 * Hosts a ProfileUpdateFragment in the container view under a back button that finishes the
 * activity; views are found through a lazily built id-to-view cache.
 */
package com.oblalia.fastpayaf.Activities.user;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources.ResourceIds;
import app.logout.ProfileUpdateFragment;

import com.oblalia.fastpayaf.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public final class ProfileDetailsActivity extends AppCompatActivity {
    public HashMap _$_findViewCache;

    /**
     * findViewById runs only on a cache miss; null results are stored yet still count as misses.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView(R.layout.activity_profile_details);

        // On recreation the fragment manager restores the fragment it already holds, so adding
        // only when there is no saved state keeps a single copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, new ProfileUpdateFragment());
            transaction.commit();
        }

        ((AppCompatImageView) _$_findCachedViewById(ResourceIds.backButton))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        ProfileDetailsActivity.this.finish();
                    }
                });
    }
}
