/*
 * Searches a transaction list passed in through the "transactionData" extra and shows the matches
 * in a RecyclerView. The adapter is given filteredTransactions itself, so filling or clearing that
 * list and then calling notifyDataSetChanged updates what is shown. Matching runs only when a
 * query is submitted. It is a case-insensitive substring test on title, subtitle and details.
 * Emptying the search text clears the results, and the list starts out empty.
 */
package com.oblalia.fastpayaf.Activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapter.FastPayAdapter;
import app.user.Transaction;

import java.util.ArrayList;

public class SearchTransectionActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    public Toolbar toolbar;
    /**
     * filteredTransactions is the same instance the adapter holds; it must be changed in place,
     * never reassigned, or the adapter stops seeing updates.
     */
    public ArrayList<Transaction> transactions = new ArrayList<>(), filteredTransactions = new ArrayList<>();
    public FastPayAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Search Transactions");

        // Replaced by the extra; it is null if the extra is absent, a case filterTransactions
        // guards against.
        transactions = getIntent().getExtras().getParcelableArrayList("transactionData");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new FastPayAdapter(SearchTransectionActivity.this, filteredTransactions);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_searview, menu);
        MenuItem search = menu.findItem(R.id.search);
        SearchView mySearchView = (SearchView) MenuItemCompat.getActionView(search);
        mySearchView.setQueryHint("Search Transactions");
        mySearchView.setOnQueryTextListener(this);
        // Expands the search field as soon as the menu is created, so the user can type right
        // away.
        MenuItemCompat.expandActionView(search);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        if (s.length() > 0)
            filterTransactions(s);
        else {
            filteredTransactions.clear();
            adapter.notifyDataSetChanged();
        }
        // Returning false leaves SearchView free to run its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing alone does not filter; only an empty query changes the list, by clearing it.
        if (s.length() <= 0) {
            filteredTransactions.clear();
            adapter.notifyDataSetChanged();
        }
        return false;
    }

    public final void filterTransactions(String searchKey) {
        // With no source transactions, the previous results are left as they are.
        if (transactions != null && transactions.size() > 0) {
            filteredTransactions.clear();

            for (int i = 0; i < transactions.size(); i++) {
                // For example, the key "MOB" matches a title "Mobile Recharge" because both sides
                // are lowercased; title, subtitle and details must be non-null.
                if (transactions.get(i).getTitle().toLowerCase().contains(searchKey.toLowerCase()) ||
                        transactions.get(i).getSubtitle().toLowerCase().contains(searchKey.toLowerCase()) ||
                        transactions.get(i).getDetails().toLowerCase().contains(searchKey.toLowerCase())) {
                    filteredTransactions.add(transactions.get(i));
                }

            }

            adapter.notifyDataSetChanged();
        }
    }

}
