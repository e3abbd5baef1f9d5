/*
 * Shows the keys of a city map passed in the launching intent as a tappable list and sends the
 * tapped one back to the caller. The intent must carry a bundle under "BUNDLE" whose "CityList"
 * entry is a String-to-String map. Only the keys are shown and the values are ignored. A tap
 * stores the key in StringHolder's first text and finishes with RESULT_OK and an empty intent, so
 * the caller reads the choice from StringHolder, not from the result data.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.oblalia.fastpayaf.R;

import androidx.appcompat.app.AppCompatActivity;

import app.user.store.StringHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OriginCityList extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_origin_city_list);
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Bundle b = getIntent().getBundleExtra("BUNDLE");
        Map<String, String> map = (Map<String, String>) b.getSerializable("CityList");

        List<String> cellList = new ArrayList<>();
        Log.d("DestinationMapSize", "" + map);
        // Rows follow the map's own iteration order, so the list is sorted only if the map's type
        // keeps its keys sorted.
        for (Map.Entry mapElement : map.entrySet()) {
            cellList.add((String) mapElement.getKey());

        }
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.cell_airlines_city, cellList);
        ListView listView = findViewById(R.id.mobile_list);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Log.d("Origin City", cellList.get(position));
                StringHolder.setFirstText(cellList.get(position));
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

        });
    }
}
