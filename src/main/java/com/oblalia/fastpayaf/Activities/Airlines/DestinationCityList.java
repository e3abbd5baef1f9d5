/*
 * Lists the destinations reachable from the origin chosen earlier and returns the user's pick. It
 * looks up StringHolder's first text in the city map passed as BUNDLE/CityList and shows those
 * "CODE - Name" strings in a ListView. A tap stores the choice with StringHolder.setSecondText and
 * finishes with RESULT_OK.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.user.store.StringHolder;

import com.oblalia.fastpayaf.R;

import java.util.List;
import java.util.Map;

public class DestinationCityList extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination_city_list);

        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent ine = getIntent();
        Bundle args = ine.getBundleExtra("BUNDLE");
        Map<String,List<String>> hashMap = (Map<String,List<String>>)args.getSerializable("CityList");

        // The key is the full "CODE - Name" origin string, so it must match a map key exactly. The
        // caller opens this screen only once an origin is set.
        List<String> list = hashMap.get(StringHolder.getFirstText());

        Log.d("DestinationMapSize",hashMap+"");

        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.cell_airlines_city,
                list);

        ListView listView = findViewById(R.id.mobile_list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("Origin City",list.get(position));

                StringHolder.setSecondText(list.get(position));
                // The choice travels through StringHolder, so the result Intent carries no extras.
                // The caller reads the holder after RESULT_OK.
                Intent intent=new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
