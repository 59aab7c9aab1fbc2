// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview; not served by any registry):
// only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Asks for a date with the platform date dialog (and then for a time, when the type includes
 * hours or minutes), limited to the range, and reports the choice to the OnTimeSelectListener.
 */
public class TimePickerView {
    private final PickerOptions mPickerOptions;

    public TimePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
    }

    public void show() {
        final Calendar chosen = mPickerOptions.date != null
                ? (Calendar) mPickerOptions.date.clone() : Calendar.getInstance();
        if (mPickerOptions.startDate != null && chosen.before(mPickerOptions.startDate)) {
            chosen.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && chosen.after(mPickerOptions.endDate)) {
            chosen.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
        boolean[] type = mPickerOptions.type;
        // Any of year, month or day opens the whole date dialog; the library shows just those
        // wheels.
        if (type[0] || type[1] || type[2]) {
            DatePickerDialog dialog = new DatePickerDialog(mPickerOptions.context,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            chosen.set(year, month, dayOfMonth);
                            askTime(chosen);
                        }
                    }, chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
            if (mPickerOptions.startDate != null) {
                dialog.getDatePicker().setMinDate(mPickerOptions.startDate.getTimeInMillis());
            }
            if (mPickerOptions.endDate != null) {
                dialog.getDatePicker().setMaxDate(mPickerOptions.endDate.getTimeInMillis());
            }
            dialog.show();
        } else {
            askTime(chosen);
        }
    }

    private void askTime(final Calendar chosen) {
        boolean[] type = mPickerOptions.type;
        // Seconds (type[5]) are never asked, unlike the library; the opening time's seconds stay.
        if (!type[3] && !type[4]) {
            select(chosen);
            return;
        }
        new TimePickerDialog(mPickerOptions.context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                chosen.set(Calendar.HOUR_OF_DAY, hourOfDay);
                chosen.set(Calendar.MINUTE, minute);
                select(chosen);
            }
        }, chosen.get(Calendar.HOUR_OF_DAY), chosen.get(Calendar.MINUTE), true).show();
    }

    private void select(Calendar chosen) {
        // The next show opens on the last choice, as the picker's wheels stay where they were left.
        mPickerOptions.date = chosen;
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), null);
        }
    }
}
