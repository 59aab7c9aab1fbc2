/*
 * Compound view that shows one product spec as a title plus a row of clickable AutoLabelUI labels
 * and tracks a single selected value. setProductDetailBean supplies the SKU list that is used for
 * stock checks by label position. setDataBean builds the labels and preselects the first one. A
 * click moves the orange highlight, copies the chosen value's id and name into public fields, then
 * calls the OnTabSelectListener. setProductDetailBean should run before setDataBean, otherwise the
 * out-of-stock gray color is not applied when the labels are built.
 */
package com.android.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.common.R;
import com.android.common.bean.ProductDetailBean;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.AutoLabelUISettings;
import com.dpizarro.autolabel.library.Label;

import java.util.List;

public class ChooseTabView extends LinearLayout {

    @BindView(R.id.tv_label)
    TextView tvLabel;

    @BindView(R.id.auto_label)
    AutoLabelUI autoLabel;

    private OnTabSelectListener onLabelClickListener;
    /**
     * -1 means no label is selected; setDataBean sets it to 0 whenever it adds at least one label.
     */
    private int selectedIndex = -1;
    /**
     * Public outputs that callers read after onTabSelected fires. They keep their old values if
     * specBean is null.
     */
    public String selectedSpecValueName;
    public int selectedSpecValueId;

    private List<ProductDetailBean.SpecListBean.SpecValueListBean> specValues;
    private ProductDetailBean.SpecListBean specBean;

    private ProductDetailBean productDetailBean;
    /**
     * Indexed by label position, so entry i is treated as the stock of label i.
     */
    List<ProductDetailBean.SkuListBean> skuList;

    public interface OnTabSelectListener {
        void onTabSelected();
    }

    public ChooseTabView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with attach set to true, so the layout's root becomes a child of this view
        // before ButterKnife binds tvLabel and autoLabel.
        ButterKnife.bind(this, inflater.inflate(R.layout.view_choose_tab, this, true));
        initAutoLabel();
    }

    private void initAutoLabel() {
        AutoLabelUISettings autoLabelSettings = new AutoLabelUISettings.Builder()
                .withTextColor(R.color.km333333)
                .withTextSize(DkUIUtils.dip2px(13))
                .withBackgroundResource(R.drawable.shape_cornor_gray_bg)
                .withShowCross(false)
                .withLabelPadding(DkUIUtils.dip2px(6))
                .withLabelsClickables(true)
                .build();
        autoLabel.setSettings(autoLabelSettings);
        autoLabel.setOnLabelClickListener(new AutoLabelUI.OnLabelClickListener() {
            @Override
            public void onClickLabel(View view) {
                Label label = (Label) view;
                // The tag is the label's position, set in setDataBean.
                final int tag = (int) label.getTag();
                //库存不足
                if (skuList != null && tag < skuList.size() && skuList.get(tag).inventory == 0) {
                    DkToastUtils.showToast("库存不足");
                    return;
                }
                if (selectedIndex != tag) {
                    // With nothing selected before, there is no old label to restore to gray.
                    if (selectedIndex == -1) {
                        selectedIndex = tag;
                    } else {
                        Label oldLable = autoLabel.getLabel(selectedIndex);
                        TextView oldTextView = oldLable.findViewById(R.id.tvLabel);
                        oldLable.findViewById(R.id.llLabel).setBackgroundResource(R.drawable.shape_cornor_gray_bg);
                        oldTextView.setTextColor(getResources().getColor(R.color.km333333));
                    }
                    TextView textView = label.findViewById(R.id.tvLabel);
                    label.findViewById(R.id.llLabel).setBackgroundResource(R.drawable.shape_stroke_bg_f6902a);
                    textView.setTextColor(getResources().getColor(R.color.c_F6902A));
                    // The listener still runs below when the already-selected label is clicked
                    // again, only the restyling is skipped.
                    selectedIndex = (int) label.getTag();
                }
                // specBean is set even when setDataBean got null, so a null spec list leaves these
                // fields untouched.
                if (specBean != null) {
                    selectedSpecValueId = specValues.get(tag).specValueId;
                    selectedSpecValueName = specValues.get(tag).specValueName;
                }
                if (onLabelClickListener != null) {
                    onLabelClickListener.onTabSelected();
                }
            }
        });

    }

    public void setDataBean(ProductDetailBean.SpecListBean data) {
        specBean = data;

        // specBean is assigned before this return, so passing null also clears it and stops clicks
        // from updating the selected value.
        if (data == null || tvLabel == null) return;

        tvLabel.setText(data.specName);
        specValues = data.specValueList;
        // Clears old labels first, so calling it again rebuilds the row instead of appending to
        // it.
        autoLabel.removeAllViews();
        if (specValues == null || specValues.size() <= 0) return;
        for (int i = 0; i < specValues.size(); i++) {
            ProductDetailBean.SpecListBean.SpecValueListBean bean = specValues.get(i);
            autoLabel.addLabel(bean.specValueName);
            // The first label is always preselected and copied into the selected fields, even when
            // its SKU has no stock.
            if (i == 0) {
                selectedIndex = 0;
                Label label = autoLabel.getLabel(0);
                label.setTag(i);
                TextView textView = label.findViewById(R.id.tvLabel);
                selectedSpecValueId = bean.specValueId;
                selectedSpecValueName = bean.specValueName;
                View llLabel = label.findViewById(R.id.llLabel);
                llLabel.setBackgroundResource(R.drawable.shape_stroke_bg_f6902a);
                textView.setTextColor(getResources().getColor(R.color.c_F6902A));
                llLabel.setPadding(DkUIUtils.dip2px(10), DkUIUtils.dip2px(5), DkUIUtils.dip2px(10), DkUIUtils.dip2px(5));
            } else {
                Label label = autoLabel.getLabel(i);
                label.setTag(i);
                LinearLayout linearLayout = label.findViewById(R.id.llLabel);
                TextView textView = label.findViewById(R.id.tvLabel);
                linearLayout.setBackgroundResource(R.drawable.shape_cornor_gray_bg);
                // Labels with zero stock get gray text (km999999) instead of km333333 but keep the
                // same gray background.
                textView.setTextColor(skuList != null && i < skuList.size() && skuList.get(i).inventory == 0 ? getResources().getColor(R.color.km999999) : getResources().getColor(R.color.km333333));
                linearLayout.setPadding(DkUIUtils.dip2px(10), DkUIUtils.dip2px(5), DkUIUtils.dip2px(10), DkUIUtils.dip2px(5));
            }
        }
    }

    public void setOnLabelClick(OnTabSelectListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    public void setProductDetailBean(ProductDetailBean productDetailBean) {
        this.productDetailBean = productDetailBean;
        // A null bean leaves the previous skuList in place.
        if (productDetailBean != null) this.skuList = productDetailBean.skuList;
    }
}
