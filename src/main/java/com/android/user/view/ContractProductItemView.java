/*
 * Shows one product from a delivery detail as a row: its description, plus a quantity-and-unit
 * text whose visibility depends on the logged-in user's limitedType, read from UserUtils on every
 * bind.
 */
package com.android.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.bean.HtConstractFhDetailBean;
import com.android.common.bean.UserInfoBean;
import com.android.common.utils.UserUtils;
import com.android.user.R;

public class ContractProductItemView extends LinearLayout {
    private TextView tvName;
    private TextView tvCount;

    public ContractProductItemView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_ht_fhchild__constract, this, true);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
    }

    public void bindProduct(HtConstractFhDetailBean.ProductListBean productListBean) {
        tvName.setText(productListBean.description);


        // The user info is fetched again on each bind, so a change in the user's limitedType shows
        // up in rows bound afterwards.
        UserInfoBean userInfoBean = UserUtils.getUserInfoBean();
        tvName.setText(productListBean.description);

        // the quantity is shown only for some limit types of the user
        switch (userInfoBean.limitedType) {
            // Types 0, 1 and 3 join quantity and unit with no space between them, so quantity 12
            // and unit "kg" display as "12kg".
            case 0:
            case 1:
                tvCount.setText(String.format("%s%s", productListBean.quantity, productListBean.unit));
                break;
            // Types 2 and 4 set the count to empty text.
            case 2:
                tvCount.setText("");
                break;
            case 3:
                tvCount.setText(String.format("%s%s", productListBean.quantity, productListBean.unit));
                break;
            case 4:
                tvCount.setText("");
                break;
            // Any other type leaves the count text as it was before this call.
            default:

                break;
        }
    }
}
