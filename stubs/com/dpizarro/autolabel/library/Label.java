// Stand-in for AutoLabelUI (com.dpizarro.autolabel.library; not served by any registry):
// only the members this app calls.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

// The label layout lives in stubs/res; its R fields are generated into every app R class.
import com.android.common.R;

/** One label: a box (R.id.llLabel) holding the text (R.id.tvLabel), styled by the settings. */
public class Label extends LinearLayout {

    Label(Context context, String text, AutoLabelUISettings settings) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.autolabel_label, this, true);
        View box = findViewById(R.id.llLabel);
        TextView textView = (TextView) findViewById(R.id.tvLabel);
        textView.setText(text);
        if (settings.textColor != 0) {
            textView.setTextColor(getResources().getColor(settings.textColor));
        }
        if (settings.textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.textSize);
        }
        if (settings.backgroundResource != 0) {
            box.setBackgroundResource(settings.backgroundResource);
        }
        box.setPadding(settings.labelPadding, settings.labelPadding, settings.labelPadding, settings.labelPadding);
    }
}
