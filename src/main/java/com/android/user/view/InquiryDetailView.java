/*
 * Edits one product line of an inquiry form: name, model, price, quantity and remark, with a
 * delete control and an add control. The parent sets the row's index with setPosition and a
 * listener with setOnItemClickListener. Delete and add taps report back through that listener, and
 * getProductBean reads the edited values out. bindProduct and disableEditing turn the same view
 * into a read-only display of saved data.
 */
package com.android.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.common.bean.InquiryDetailBean;
import com.android.user.R;
import com.android.user.bean.InquiryItemBean;

public class InquiryDetailView extends LinearLayout {
    @BindView(R.id.tv_linear_name)
    TextView tvLinearName;
    @BindView(R.id.tv_linear_delete)
    TextView tvLinearDelete;
    @BindView(R.id.iv_product_name)
    TextView ivProductName;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.ed_product_name)
    EditText edProductName;
    @BindView(R.id.iv_name_type)
    ImageView ivNameType;
    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    @BindView(R.id.ed_name_type)
    EditText edNameType;
    @BindView(R.id.iv_name_number)
    ImageView ivNameNumber;
    @BindView(R.id.tv_name_number)
    TextView tvNameNumber;
    @BindView(R.id.ed_name_number)
    EditText edNameNumber;
    @BindView(R.id.iv_name_price)
    ImageView ivNamePrice;
    @BindView(R.id.tv_name_price)
    TextView tvNamePrice;
    @BindView(R.id.ed_name_price)
    EditText edNamePrice;
    @BindView(R.id.iv_name_des)
    ImageView ivNameDes;
    @BindView(R.id.tv_name_des)
    TextView tvNameDes;
    @BindView(R.id.ed_name_des)
    EditText edNameDes;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.relative_add)
    RelativeLayout relativeAdd;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.relative_delete)
    RelativeLayout relative_delete;

    /**
     * Zero-based index of this row, reported back by onDelete.
     */
    private int position;
    OnItemActionListener listener;

    public InquiryDetailView(Context context) {
        super(context);

        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_view_inquiry_detail_layout, this, true));
        // Listeners are attached after bind because the fields are null until then.
        bindListeners();
    }

    private void bindListeners() {
        tvLinearDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before a listener is set are ignored.
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });

        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdd();
                }
            }
        });
    }

    /**
     * Clearing focusability keeps the fields from taking input; the delete and add rows are hidden
     * and their space removed.
     */
    public void disableEditing(){
        edNamePrice.setFocusable(false);
        edNameNumber.setFocusable(false);
        edNameDes.setFocusable(false);
        edNameType.setFocusable(false);
        edProductName.setFocusable(false);

        relative_delete.setVisibility(GONE);
        relativeAdd.setVisibility(GONE);
    }

    public void bindProduct(InquiryDetailBean.ProductListBean productListBean){
        // An empty or null name, model or remark shows "--"; price and num are shown through
        // string concatenation.
        edProductName.setText(TextUtils.isEmpty(productListBean.name) ? "--" : productListBean.name);
        edNameType.setText(TextUtils.isEmpty(productListBean.model) ? "--" : productListBean.model);
        edNamePrice.setText(productListBean.price + "");
        edNameNumber.setText(productListBean.num + "");
        edNameDes.setText(TextUtils.isEmpty(productListBean.remark) ? "--" : productListBean.remark);
    }

    /**
     * Values come back exactly as displayed, so a "--" placeholder from bindProduct is returned as
     * text, and price and num stay strings.
     */
    public InquiryItemBean getProductBean() {
        InquiryItemBean itemBean = new InquiryItemBean();
        itemBean.name = edProductName.getText().toString();
        itemBean.model = edNameType.getText().toString();
        itemBean.price = edNamePrice.getText().toString();
        itemBean.num = edNameNumber.getText().toString();
        itemBean.remark = edNameDes.getText().toString();

        return itemBean;
    }

    public void setOnItemClickListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;

        // Rows after the first show a delete control and a one-based title, e.g. position 2 gives
        // 产品明细3.
        if (position != 0) {
            tvLinearDelete.setVisibility(VISIBLE);
            tvLinearName.setText(String.format("产品明细%s", (position + 1) + ""));
        } else {
            tvLinearName.setVisibility(VISIBLE);
            tvLinearName.setText("产品明细1");
            // INVISIBLE hides the first row's delete control but keeps its layout space.
            tvLinearDelete.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Callback the parent implements for the delete tap, which carries the row's position, and for
     * the add tap.
     */
    public interface OnItemActionListener {
        void onDelete(int position);

        void onAdd();
    }

    /**
     * Adds no methods, so an implementation of it can be passed wherever OnItemActionListener is
     * expected.
     */
    public interface OnItemClickListener extends OnItemActionListener {
    }
}
