/*
 * Shows the text passed in the "data" extra in dataTv, and the back icon finishes the activity.
 */
package com.oblalia.fastpayaf.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblalia.fastpayaf.R;

import androidx.appcompat.app.AppCompatActivity;

public class HelpDetailsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_details);
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView= findViewById(R.id.dataTv);
        // When the extra is absent this is null, and the TextView then shows no text.
        String title = getIntent().getStringExtra("data");
        textView.setText(title);
    }
}
