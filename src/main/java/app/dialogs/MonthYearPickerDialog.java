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

public class MonthYearPickerDialog extends j.o.d.c {

    public DatePickerDialog.OnDateSetListener onDateSetListener;


    @Override
    public Dialog O1(Bundle savedInstanceState) {


        j.b.k.b.a builder = new j.b.k.b.a(m());

        LayoutInflater inflater = m().getLayoutInflater();



        Calendar now = Calendar.getInstance();

        final View dialog = inflater.inflate(
                R.layout.month_year_picker,
                null);


        NumberPicker monthPicker = dialog.findViewById(R.id.picker_month);

        NumberPicker yearPicker = dialog.findViewById(R.id.picker_year);



        monthPicker.setMinValue(1);

        monthPicker.setMaxValue(12);

        monthPicker.setValue(now.get(Calendar.MONTH) + 1);

        int year = now.get(Calendar.YEAR);

        yearPicker.setMinValue(year);

        yearPicker.setMaxValue(year + 20);

        yearPicker.setValue(year);


        builder.m(dialog);
        builder.j("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        onDateSetListener.onDateSet(null,yearPicker.getValue(),monthPicker.getValue(),0);
                    }
                });


        builder.g(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                    MonthYearPickerDialog.this.M1().cancel();
            }
        });

        return builder.a();
    }


    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }
}
