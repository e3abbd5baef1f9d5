/*
 * DialogFragment that builds an alert dialog with two number pickers, one for the month and one
 * for the year, preset to the current date. When OK is pressed it reports the choice through a
 * DatePickerDialog.OnDateSetListener.
 */
package app.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.oblalia.fastpayaf.R;

import java.util.Calendar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class MonthYearPickerDialog extends DialogFragment {

    /**
     * Read at click time, so it can be set any time before OK is pressed; when it is null, OK just
     * closes the dialog.
     */
    public DatePickerDialog.OnDateSetListener onDateSetListener;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();



        Calendar now = Calendar.getInstance();

        final View dialog = inflater.inflate(
                R.layout.month_year_picker,
                null);


        NumberPicker monthPicker = dialog.findViewById(R.id.picker_month);

        NumberPicker yearPicker = dialog.findViewById(R.id.picker_year);



        monthPicker.setMinValue(1);

        monthPicker.setMaxValue(12);

        // Calendar.MONTH counts from 0, so 1 is added to fit the 1 to 12 range; in March it gives
        // 2 + 1 = 3.
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);

        int year = now.get(Calendar.YEAR);

        yearPicker.setMinValue(year);

        // Years run from the current year to 20 years ahead; earlier years cannot be picked.
        yearPicker.setMaxValue(year + 20);

        yearPicker.setValue(year);


        builder.setView(dialog);
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (onDateSetListener != null) {
                            // The listener gets a null view, the year, the month as picked from 1
                            // to 12, and 0 for the day.
                            onDateSetListener.onDateSet(null,yearPicker.getValue(),monthPicker.getValue(),0);
                        }
                    }
                });


        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                    MonthYearPickerDialog.this.getDialog().cancel();
            }
        });

        return builder.create();
    }


    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }
}
