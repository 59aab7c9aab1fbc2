/*
 * Shows a list of product entries in a RecyclerView, one row per entry, with image, title and
 * introduction. onCreateViewHolder inflates the row and the holder binds its views through Butter
 * Knife. onBindViewHolder then fills them from the entry at that position and wires a tap that
 * opens the product detail page, with the first three rows carrying rank badges. The adapter keeps
 * the list reference it was given, so changes to that list show only after the caller notifies the
 * adapter.
 */
package com.example.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.common.bean.ProductListBean;
import com.android.common.constant.NetConstant;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.example.home.R;
import com.example.home.R2;

import java.util.List;

public class ProductMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ProductListBean.ListBean> items;
    Context context;

    public ProductMessageAdapter(Context context, List<ProductListBean.ListBean> list) {
        this.items = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ProductListBean.ListBean item = items.get(position);
        ProductMessageViewHolder ProductMessageViewHolder = (ProductMessageViewHolder) holder;
        ProductMessageViewHolder.tvName.setText(item.getTitle());
        ProductMessageViewHolder.tvDes.setText(item.getIntroduction());
        // The same placeholder image is used while loading and when loading fails, with corner
        // radius 6 as in the other grids.
        GlideUtils.loadImageCornor(context, DkUIUtils.getImageUrl(item.getImage()), ProductMessageViewHolder.ivIcon, R.mipmap.product_default, 6);
        // The listener is set on every bind so a recycled row opens the entry it now shows, not
        // the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an id of 42 the URL becomes PRODUCT_DETAIL_URL followed by
                // pro/data/42?from=app, and the id is also passed on as a string.
                String url = NetConstant.PRODUCT_DETAIL_URL + "pro/data/" + item.getId() + "?from=app";
                DkUIUtils.goToProductDetailActivity(context, url, "产品详情", item.getId() + "");
            }
        });
        // Positions 0, 1 and 2 get the first, second and third badge. Every other position must
        // hide the badge explicitly, since a recycled holder may still show one from an earlier
        // top-three row. INVISIBLE keeps its space so the rows line up.
        if (0 == position) {
            ProductMessageViewHolder.iv_label.setVisibility(View.VISIBLE);
            ProductMessageViewHolder.iv_label.setBackgroundResource(R.mipmap.home_number_one);
        } else if (1 == position) {
            ProductMessageViewHolder.iv_label.setVisibility(View.VISIBLE);
            ProductMessageViewHolder.iv_label.setBackgroundResource(R.mipmap.home_number_second);
        } else if (2 == position) {
            ProductMessageViewHolder.iv_label.setVisibility(View.VISIBLE);
            ProductMessageViewHolder.iv_label.setBackgroundResource(R.mipmap.home_number_third);
        } else {
            ProductMessageViewHolder.iv_label.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_product_message_item, parent, false);
        return new ProductMessageViewHolder(view);
    }

    class ProductMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_icon)
        ImageView ivIcon;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_des)
        TextView tvDes;
        @BindView(R2.id.iv_label)
        ImageView iv_label;

        public ProductMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
