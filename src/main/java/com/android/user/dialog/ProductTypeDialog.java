/*
 * A bottom dialog that lists fixed product types as tappable rows, highlights the chosen one and
 * reports its label to a listener. bindView rebuilds every row from items and colors the row at
 * selectedPosition. The click handler moves the highlight by recoloring the old and new children
 * of container. selectedPosition lives on the dialog object, so a later bindView on the same
 * instance highlights the last choice.
 */
package com.android.user.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.basedialog.BaseBottomDialog;
import com.android.common.utils.DkUIUtils;
import com.android.user.R;

public class ProductTypeDialog extends BaseBottomDialog {

    // 商品类型
    private String[] items = new String[]{"橡塑保温", "复合风管", "外墙保温", "壳宝外护", "宝乐斯", "爱耳声学", "玻璃棉", "福姆斯", "静踏板", "环冷"};

    LinearLayout container;

    private OnTypeSelectedListener listener;
    /**
     * -1 means nothing has been chosen yet; otherwise it is an index into both items and
     * container's children, which line up because rows are added in items order.
     */
    private int selectedPosition = -1;

    @Override
    public void bindView(View v) {
        setCancelable(true);
        container = (LinearLayout) v.findViewById(R.id.linear);
        // Clearing first keeps a repeated bindView from stacking a second set of rows.
        container.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView itemText = new TextView(getContext());
            itemText.setText(items[i]);
            itemText.setTextSize(15);
            itemText.setGravity(Gravity.CENTER);
            itemText.setBackgroundResource(R.color.white);
            int color = selectedPosition == i ? getResources().getColor(R.color.c_F6902A) : getResources().getColor(R.color.tv_black_666666);
            itemText.setTextColor(color);
            container.addView(itemText);
            // Layout params exist only after addView, so width and height are set after the row is
            // added; each row is full width and 50dp tall.
            itemText.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemText.getLayoutParams().height = DkUIUtils.dip2px(50);
            itemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the already selected index skips recoloring but still notifies the
                    // listener.
                    if (selectedPosition == -1) {
                        selectedPosition=index;
                        ((TextView) container.getChildAt(index)).setTextColor(getResources().getColor(R.color.c_F6902A));
                    } else if (selectedPosition != index) {
                        ((TextView) container.getChildAt(selectedPosition)).setTextColor(getResources().getColor(R.color.tv_black_666666));
                        ((TextView) container.getChildAt(index)).setTextColor(getResources().getColor(R.color.c_F6902A));
                        selectedPosition=index;
                    }
                    if (listener != null) {
                        // Reports the tapped row's visible label; for example, index 2 sends the
                        // third entry of items. The dialog is not dismissed here.
                        listener.onTypeSelected(itemText.getText().toString());
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_product_type;
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(String type);
    }
}
