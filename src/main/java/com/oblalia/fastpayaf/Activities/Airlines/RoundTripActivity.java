/*
 * Prepares the two RecyclerViews of the round-trip layout, found by the ids leftRv and rightRv,
 * each with a vertical linear layout manager.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.R;

import androidx.appcompat.app.AppCompatActivity;

public class RoundTripActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_trip);
        RecyclerView rv = findViewById(R.id.leftRv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets RecyclerView skip measuring itself again when its items change, which
        // holds only while its size comes from the layout and not from its content.
        rv.setHasFixedSize(true);
        RecyclerView rvRight = findViewById(R.id.rightRv);
        rvRight.setLayoutManager(new LinearLayoutManager(this));
        rvRight.setHasFixedSize(true);
    }
}
