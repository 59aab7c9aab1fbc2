// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview; not served by any registry):
// only the members this app calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** The options a TimePickerBuilder collects for its TimePickerView. */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Which of year, month, day, hours, minutes, seconds are picked. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /** The date the picker opens on; null opens on now. */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
