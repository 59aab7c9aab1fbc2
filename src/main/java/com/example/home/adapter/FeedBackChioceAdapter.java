/*
 * Shows a list of brand beans as rows with a title and a check image that is visible only when the
 * bean is selected. The adapter keeps the caller's list rather than a copy, so changes to it
 * appear once the caller notifies the adapter. Row taps are reported to an optional listener by
 * position. The adapter itself never changes selection.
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

import com.android.common.bean.ProductBrandBean;
import com.example.home.R;
import com.example.home.R2;

import java.util.List;

public class FeedBackChioceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ProductBrandBean> brands;
    /**
     * Optional; while it is null, taps are ignored.
     */
    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public FeedBackChioceAdapter(Context context, List<ProductBrandBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedBackChioceViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_feed_back_chioce, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ProductBrandBean bean = brands.get(position);
        FeedBackChioceViewHolder viewHolder = (FeedBackChioceViewHolder) holder;
        viewHolder.tvName.setText(bean.title);
        // Uses GONE rather than INVISIBLE, and is set on every bind so a recycled row never keeps
        // a previous row's check.
        viewHolder.ivSelected.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    class FeedBackChioceViewHolder extends RecyclerView.ViewHolder {


        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.iv_selected)
        ImageView ivSelected;


        public FeedBackChioceViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills tvName and ivSelected through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
