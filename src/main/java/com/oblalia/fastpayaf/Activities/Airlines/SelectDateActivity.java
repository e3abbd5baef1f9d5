/*
 * Lets the user pick a departure date, or a departure and return date for a round trip, on a
 * calendar running from today to a year ahead, and hands the choice back through DateHolder.
 * onCreate forces the US English locale, picks range or single selection from the "TripType"
 * extra, and restores a still-valid earlier pick from DateHolder. Each tap goes to the date
 * listener. Once a selection is complete, the listener shows a progress dialog and starts
 * SelectedDatesTask, which writes the dates to DateHolder and then finishes with RESULT_OK,
 * echoing the trip type in the result intent.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalia.fastpayaf.R;
import com.squareup.timessquare.CalendarPickerView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.ProgressHelper;
import app.user.store.DateHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SelectDateActivity extends AppCompatActivity {
    /**
     * Set in onCreate before the calendar is initialised: RANGE when the trip type is "1", SINGLE
     * for any other value.
     */
    public CalendarPickerView.SelectionMode selectionMode;
    public CalendarPickerView calendarView;
    public TextView toDateView;
    public TextView fromDateView;
    public LinearLayout returnLayout;

    /**
     * Gives an abbreviated weekday, abbreviated month, unpadded day and two-digit year in the
     * default locale at call time, which onCreate sets to US English.
     */
    public String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, yy");

        return sdf.format(date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_date);

        // Changes the process-wide default locale as well as the base context's resources, so
        // formatDate and anything else that reads the default locale uses English names. This has
        // to run before the calendar is initialised.
        Locale locale = new Locale("en", "US");
        Locale.setDefault(locale);
        Resources resources = getBaseContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        returnLayout = findViewById(R.id.returnLl);
        calendarView = findViewById(R.id.calendar_view);
        toDateView = findViewById(R.id.toTv);
        fromDateView = findViewById(R.id.fromTv);

        // Trip type "1" is a round trip and picks a date range
        if (getIntent().getStringExtra("TripType").equals("1")) {
            selectionMode = CalendarPickerView.SelectionMode.RANGE;
            returnLayout.setVisibility(View.VISIBLE);
        } else {
            selectionMode = CalendarPickerView.SelectionMode.SINGLE;
            returnLayout.setVisibility(View.GONE);
        }
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, 1);
        Date tday = new Date();
        // minDate is today's midnight, so a saved date from earlier today still counts as valid
        // while any date from a past day is not restored.
        Calendar minCal = Calendar.getInstance();
        minCal.set(Calendar.HOUR_OF_DAY, 0);
        minCal.set(Calendar.MINUTE, 0);
        minCal.set(Calendar.SECOND, 0);
        minCal.set(Calendar.MILLISECOND, 0);
        Date minDate = minCal.getTime();

        // The earliest pickable date is the current moment and the latest is one year on. The mode
        // is set here because the selectDate calls below depend on it.
        calendarView.init(tday, cal.getTime()).inMode(selectionMode);
        // A departure date left in DateHolder by an earlier pick is passed to the calendar and
        // shown in the label, unless it is before today. Otherwise the label is hidden.
        if (DateHolder.getFirstDate() != null && !DateHolder.getFirstDate().before(minDate)) {
            calendarView.selectDate(DateHolder.getFirstDate());
            fromDateView.setVisibility(View.VISIBLE);
            fromDateView.setText(formatDate(DateHolder.getFirstDate()));
        } else {
            fromDateView.setVisibility(View.GONE);
        }
        // The return date is restored only for round trips, so a one-way launch never shows a
        // leftover return date even when DateHolder still holds one.
        if (DateHolder.getSecondDate() != null && !DateHolder.getSecondDate().before(minDate) && getIntent().getStringExtra("TripType").equals("1")) {
            calendarView.selectDate(DateHolder.getSecondDate());
            toDateView.setVisibility(View.VISIBLE);
            toDateView.setText(formatDate(DateHolder.getSecondDate()));
        } else {
            toDateView.setVisibility(View.GONE);
        }
        calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                Log.d("Date", "Selected " + calendarView.getSelectedDates());
                // Round trip: the first tap leaves one selected date, so only the departure label
                // is filled in and the return label is hidden, and the second tap completes the
                // range. In RANGE mode the selected list can hold every day of the span, which is
                // why the next check is size >= 2 and not == 2.
                if (getIntent().getStringExtra("TripType").equals("1") && calendarView.getSelectedDates().size() == 1) {
                    fromDateView.setVisibility(View.VISIBLE);
                    fromDateView.setText(formatDate(date));
                    toDateView.setVisibility(View.GONE);
                } else if (getIntent().getStringExtra("TripType").equals("1") && calendarView.getSelectedDates().size() >= 2) {
                    ProgressHelper.show(SelectDateActivity.this);
                    new SelectedDatesTask().execute();
                } else if (getIntent().getStringExtra("TripType").equals("0") && calendarView.getSelectedDates().size() == 1) {
                    ProgressHelper.show(SelectDateActivity.this);
                    new SelectedDatesTask().execute();
                }
            }

            @Override
            public void onDateUnselected(Date date) {
                Log.d("DateUnselected", "DateUnselected " + date);
            }
        });
    }

    /**
     * Copies the finished selection into DateHolder on a background thread and then closes the
     * screen. onPostExecute checks the same conditions again, so it finishes only in the cases
     * where doInBackground had something to save.
     */
    public class SelectedDatesTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            if (getIntent().getStringExtra("TripType").equals("1") && calendarView.getSelectedDates().size() >= 2) {
                calendarView.getSelectedDates().get(0).toString();
                calendarView.getSelectedDates().get(calendarView.getSelectedDates().size()-1).toString();
                // The first and last entries of the selected list are the departure and return
                // dates; the days between them are not stored.
                DateHolder.setFirstDate(calendarView.getSelectedDates().get(0));
                DateHolder.setSecondDate(calendarView.getSelectedDates().get(calendarView.getSelectedDates().size()-1));
            } else if (getIntent().getStringExtra("TripType").equals("0") && calendarView.getSelectedDates().size() == 1) {
                calendarView.getSelectedDates().get(0).toString();
                DateHolder.setFirstDate(calendarView.getSelectedDates().get(0));
                // Clearing the second date keeps a return date from an earlier round-trip pick
                // from carrying over into a one-way booking.
                DateHolder.setSecondDate(null);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // The dialog is dismissed before the checks, so it closes even when no result is set.
            ProgressHelper.dismiss();
            Log.d("onPostExecute", " Called");
            Intent intent;
            if (getIntent().getStringExtra("TripType").equals("1") && calendarView.getSelectedDates().size() >= 2) {
                intent = new Intent();
                intent.putExtra("TripType","1");
            } else if (getIntent().getStringExtra("TripType").equals("0") && calendarView.getSelectedDates().size() == 1) {
                intent = new Intent();
                intent.putExtra("TripType","0");
            } else return;
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
