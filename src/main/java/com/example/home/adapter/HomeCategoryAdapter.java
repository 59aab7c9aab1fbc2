/*
 * Renders category beans as two kinds of rows chosen by each bean's itemType: 17 for a title-only
 * row and 18 for a row with a title and a rounded image. getItemViewType hands itemType to
 * RecyclerView, and onCreateViewHolder passes it on to createHolder to pick the layout.
 * onBindViewHolder then passes the holder to bindHolder, which reads itemType again to cast and
 * fill it. Tapping either kind of row opens the category list screen through ARouter with the
 * bean's id and title.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.bean.HomeCategoryBean;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.home.R;
import com.example.home.R2;

import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list is kept, not copied; getItemCount, getItemViewType and bindHolder all read
     * it directly.
     */
    private List<HomeCategoryBean> categories;

    public HomeCategoryAdapter(Context context, List<HomeCategoryBean> categories) {
        this.categories = categories;
        this.context = context;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is the itemType returned by getItemViewType, so 17 inflates the title-only
        // layout and 18 the image layout.
        if (viewType == 17) {
            return new HomeCategoryThirdViewHolder(LayoutInflater.from(context).inflate(R.layout.home_category_third_layout, parent, false));
        } else if (viewType == 18) {
            return new HomeCategoryFourViewHolder(LayoutInflater.from(context).inflate(R.layout.home_category_four_layout, parent, false));
        }
        return null;
    }

    /**
     * The cast in each branch holds because the same itemType chose the holder in createHolder.
     * Both branches set a fresh click listener, so a recycled row navigates for its current bean.
     */
    public void bindHolder(BaseViewHolder holder, int position) {
        final HomeCategoryBean category = categories.get(position);
        if (category.itemType == 17) {
            HomeCategoryThirdViewHolder thirdViewHolder = (HomeCategoryThirdViewHolder) holder;
            thirdViewHolder.tv_title.setText(category.title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route extras carry id and title as strings under the keys id and title.
                    ARouter.getInstance()
                            .build("/home/HomeCategoryListActivity")
                            .withString("id", category.id)
                            .withString("title",category.title)
                            .navigation();
                }
            });
        } else if (category.itemType == 18) {
            HomeCategoryFourViewHolder fourViewHolder = (HomeCategoryFourViewHolder) holder;
            fourViewHolder.tv_title.setText(category.title);
            // created but not applied; the corner radius is passed to loadImageCornor
            new RoundedCorners(6);
            // Passes the image path through DkUIUtils.getImageUrl, with product_default as the
            // fallback resource and a corner radius of 6.
            GlideUtils.loadImageCornor(context, DkUIUtils.getImageUrl(category.categoryImage), fourViewHolder.iv_icon, R.mipmap.product_default,6);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/home/HomeCategoryListActivity")
                            .withString("id", category.id)
                            .withString("title",category.title)
                            .navigation();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        return categories.get(position).itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw Adapter type lets BaseViewHolder holders pass through; the cast holds since
        // createHolder builds only BaseViewHolder subclasses.
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class HomeCategoryThirdViewHolder extends BaseViewHolder {

        @BindView(R2.id.tv_title)
        TextView tv_title;

        public HomeCategoryThirdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HomeCategoryFourViewHolder extends BaseViewHolder {

        @BindView(R2.id.iv_icon)
        ImageView iv_icon;
        @BindView(R2.id.tv_title)
        TextView tv_title;

        public HomeCategoryFourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
