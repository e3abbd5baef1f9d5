/*
 * Builds a two-tab screen: the selection listener hands each tab's position to showTab, which puts
 * that tab's fragment in the container. onCreate calls showTab(0) itself, because the first tab is
 * selected as soon as it is added, before the listener is registered.
 */
package com.oblalia.fastpayaf.Activities.MoneyTransfer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.oblalia.fastpayaf.R;

import app.di.fragment.MyCardsFragment;
import app.di.moneytransfer.AccountToAccountBaseActivity;
import app.notification.AccToAccFragment;

/**
 * Send money to a bank account: a "Transfer" tab (AccToAccFragment) and a "My accounts" tab
 * (MyCardsFragment, the registered beneficiary accounts), each shown in the container when its
 * tab is selected.
 */
public class AccountToAccount extends AccountToAccountBaseActivity {

    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_to_account);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText("Transfer"));
        tabLayout.addTab(tabLayout.newTab().setText("My accounts"));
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
        // This also runs after recreation, replacing any fragment that was restored, so the screen
        // always reopens on the transfer tab.
        showTab(0);
    }

    public void showTab(int position) {
        // Every position except 0 maps to MyCardsFragment, and each switch builds a new instance.
        Fragment fragment = position == 0 ? new AccToAccFragment() : new MyCardsFragment();
        // replace drops the previous fragment, and with no back stack entry, Back closes the
        // screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
