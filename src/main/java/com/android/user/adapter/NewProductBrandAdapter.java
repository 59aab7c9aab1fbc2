/*
 * A two-type RecyclerView adapter over a flat list in which header rows and category rows are
 * interleaved. getItemViewType picks the type from isFirstTitle, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder sets the text. Only category rows get a click handler.
 * Both layouts share the same holder class, so each must contain tv_title.
 */
package com.android.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.common.bean.NewProductBean;
import com.android.user.R;
import com.android.user.activity.NewBrandListActivity;

import java.util.List;

/**
 * The brand library's right grid: section headers (isFirstTitle, a second-level category) and
 * their third-level categories; a category opens NewBrandListActivity with its "categoryId" and
 * "title". The list is held by reference: callers change it and notify.
 */
public class NewProductBrandAdapter extends RecyclerView.Adapter<NewProductBrandAdapter.CategoryViewHolder> {
    /**
     * The view types picked by getItemViewType, which then select the header layout or the
     * category layout.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    private Context mContext;
    private List<NewProductBean.SecondProductBean.ThirdProductBean> categoryList;

    public NewProductBrandAdapter(Context context, List<NewProductBean.SecondProductBean.ThirdProductBean> categoryList) {
        mContext = context;
        this.categoryList = categoryList;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read per row, so the position of a header in the list decides where its
        // section starts.
        return categoryList.get(position).isFirstTitle ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts go through the same holder, which looks up tv_title, so each layout must
        // contain that id.
        int layout = viewType == TYPE_TITLE ? R.layout.adapter_new_product_brand_title : R.layout.adapter_new_product_brand_item;
        return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final NewProductBean.SecondProductBean.ThirdProductBean category = categoryList.get(position);
        // Header and category rows both show their title field.
        holder.tvTitle.setText(category.title);
        if (category.isFirstTitle) {
            // Header rows return before a listener is attached, so tapping a section header does
            // nothing.
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewBrandListActivity.class);
                // The category id is sent as a String, and the title goes with it for the next
                // screen.
                intent.putExtra("categoryId", String.valueOf(category.id));
                intent.putExtra("title", category.title);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        CategoryViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
