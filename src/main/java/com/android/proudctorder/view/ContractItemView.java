/*
 * Shows one contract line with a name, a count and a price. The constructor inflates the row
 * layout into this view. bindData reads the logged-in user's limitedType from UserUtils and uses
 * it to decide which of price and count are shown.
 */
package com.android.proudctorder.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.bean.UserInfoBean;
import com.android.common.utils.UserUtils;
import com.android.proudctorder.R;

public class ContractItemView extends LinearLayout {


    private TextView nameView;
    private TextView countView;
    private TextView priceView;
    private boolean showPrice;


    public ContractItemView(Context context) {
        super(context);

        // With attachToRoot set to true, the layout's views become children of this LinearLayout,
        // so contentView is this view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_view_ht_thchild_constract, this, true);

        nameView = contentView.findViewById(R.id.tv_name);
        countView = contentView.findViewById(R.id.tv_count);
        priceView = contentView.findViewById(R.id.tv_item_price);



    }


    /**
     * Take price 12.5, unit kg and count 3. A limitedType of 0 or 1 shows "12.5/kg" and "x3". A
     * type of 2 shows the price only. A type of 3 shows "3kg" with no x. A type of 4 blanks both.
     * Any other value leaves the previous texts in place. getUserInfoBean must return non-null.
     */
    public void bindData(String name,String count,String unitSn,String price){
        UserInfoBean userInfo = UserUtils.getUserInfoBean();

        nameView.setText(name);

        int limitedType = userInfo.limitedType;
        if(limitedType == 1 || limitedType == 0){
            priceView.setText(price+"/"+unitSn);
            countView.setText(String.format("x%s",count));
        }else if(limitedType  == 2){
            priceView.setText(price+"/"+unitSn);
            countView.setText("");
        }else if(limitedType == 3){
            priceView.setText("");
            countView.setText(count+unitSn);
        }else if(limitedType  == 4){
            priceView.setText("");
            countView.setText("");
        }
    }

    public void setShowPrice(boolean show){
        this.showPrice = show;
    }
}
