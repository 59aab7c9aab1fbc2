/*
 * Shows one string per row in the tv view of layout_text_pro; the layoutResId argument is not
 * used.
 */
package com.android.proudctorder.produce;

import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProduceTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ProduceTextAdapter(int layoutResId, List<String> data) {
        super(R.layout.layout_text_pro, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Null or empty items leave tv untouched, so the row keeps whatever text its view already
        // holds.
        if (!android.text.TextUtils.isEmpty(item)) {
            helper.setText(R.id.tv, item);
        }

    }
}
