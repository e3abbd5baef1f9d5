/*
 * Shows the cancellation and baggage policies as two swipeable tabs. setupViewPager fills a
 * PolicyPagerAdapter with one fragment per policy, and the TabLayout takes its tab labels from the
 * adapter's page titles.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.notification.policy.BaggagePolicyFragment;
import app.notification.policy.CancellationPolicyFragment;

import com.google.android.material.tabs.TabLayout;
import com.oblalia.fastpayaf.R;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CancellationBaggagePolicy extends AppCompatActivity {


    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_baggage_policy);
        viewPager = findViewById(R.id.viewpager);
        // The pager gets its adapter first, so setupWithViewPager builds the tabs from the two
        // page titles right away.
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });
    }
    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i
     * gives page i's fragment and its tab label, and getCount follows the number of pages added.
     */
    public class PolicyPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public PolicyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }


    }
    public final void setupViewPager(ViewPager viewPager) {
       PolicyPagerAdapter adapter = new PolicyPagerAdapter(getSupportFragmentManager());
        // Pages are added in tab order: cancellation first, then baggage.
        adapter.addFragment(new CancellationPolicyFragment(), "Cancellation Policy");
        adapter.addFragment(new BaggagePolicyFragment(), "Baggage Policy");
        viewPager.setAdapter(adapter);
    }
}
