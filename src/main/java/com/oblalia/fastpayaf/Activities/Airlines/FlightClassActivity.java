/*
 * Shows the fare classes for a chosen flight. onCreate fills in the route and the traveler count
 * from intent extras. It then hands the serialized FareComponentGroupList, together with the
 * launch intent, to a FlightClassAdapter in a vertical RecyclerView. The back arrow only finishes
 * the activity.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.flight.FlightClassAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.FlightData.Response.FareComponentGroupList;

import java.util.ArrayList;

public class FlightClassActivity extends AppCompatActivity {

    @BindView(R.id.travelersCount)
    public TextView travelersCount;
    @BindView(R.id.sourceTv)
    public TextView sourceTv;
    @BindView(R.id.destinationTv)
    public TextView destinationTv;
    /**
     * Set from "travellersList", which must hold at least six entries for the sum below.
     */
    public ArrayList<String> travellersList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_class);
        ButterKnife.bind(this);
        (findViewById(R.id.backIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        getIntent().getDoubleExtra("usdValue", 0);
        sourceTv.setText(intent.getStringExtra("OriginCity"));
        destinationTv.setText(intent.getStringExtra("DestinationCity"));
        travellersList = intent.getStringArrayListExtra("travellersList");
        // The list alternates labels and counts; the counts sit at odd indices
        int travellers = Integer.parseInt(travellersList.get(1))
                + Integer.parseInt(travellersList.get(3))
                + Integer.parseInt(travellersList.get(5));
        travelersCount.setText(travellers + " Travelers");
        // Must be present, because its fare component list is read right away for the log.
        FareComponentGroupList fareCmpntGrpObj = (FareComponentGroupList) intent.getSerializableExtra("fareCmpntGrpObj");
        Log.d("fareComponents", "" + fareCmpntGrpObj.getFareComponentList().size());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FlightClassAdapter adapter = new FlightClassAdapter(FlightClassActivity.this, fareCmpntGrpObj, getIntent());
        recyclerView.setAdapter(adapter);

    }
}
