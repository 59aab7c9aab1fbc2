/*
 * Contact row that shows a name and a phone number; a tap anywhere on the row opens the dialer
 * with the shown number filled in.
 */
package com.example.home.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.home.R;
import com.example.home.R2;

public class ConstractItemView extends LinearLayout {

    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;

    public ConstractItemView(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.item_view_constract, this, true);
        // Binds tvName and tvPhone, which both setContactInfo and the click handler rely on.
        ButterKnife.bind(this, root);

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number is read from the text view at tap time, so it matches whatever is
                // currently displayed.
                String phone = tvPhone.getText().toString();
                // With an empty number the tap does nothing.
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    context.startActivity(intent);
                }

            }
        });
    }

    public void setContactInfo(String name, String phone) {
        tvName.setText(name);
        tvPhone.setText(phone);
    }
}
