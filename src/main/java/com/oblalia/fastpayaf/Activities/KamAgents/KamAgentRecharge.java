/*
 * Builds a two-tab screen that puts one fragment per tab in the container. onCreate adds the tabs,
 * points the selection listener at showTab and then shows position 0 itself.
 * showTransactionHistory reaches the history by selecting tab 1, which goes through that same
 * listener.
 */
package com.oblalia.fastpayaf.Activities.KamAgents;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.oblalia.fastpayaf.Fragment.KamAgent.AgentTopup;
import com.oblalia.fastpayaf.Fragment.KamAgent.KamTransHistory;
import com.oblalia.fastpayaf.R;

import app.di.kamagent.KamAgentRechargeBaseActivity;

/**
 * Kam Air agent screen: a "Top up" tab (AgentTopup) and a "Transactions" tab (KamTransHistory),
 * each shown in the container when its tab is selected.
 */
public class KamAgentRecharge extends KamAgentRechargeBaseActivity {

    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kam_agent_recharge);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText("Top up"));
        tabLayout.addTab(tabLayout.newTab().setText("Transactions"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Adding the first tab selects it before the listener exists, so this call is what shows
        // fragment 0. After recreation it also replaces any fragment that was restored.
        showTab(0);
    }

    /** Switches to the agent's transfer history. */
    public void showTransactionHistory() {
        // Does nothing when tab 1 is already selected, because reselection goes to the empty
        // onTabReselected.
        tabLayout.getTabAt(1).select();
    }

    public void showTab(int position) {
        // Any position other than 0 gives the history, and each switch builds a new fragment, so a
        // tab keeps no state.
        Fragment fragment = position == 0 ? new AgentTopup() : new KamTransHistory();
        // Nothing is added to the back stack, so Back leaves the activity instead of returning to
        // the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
