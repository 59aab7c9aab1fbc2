/*
 * Shows product brands as rows with a logo and a title, and opens a brand detail route when a row
 * is tapped. The adapter stores the caller's list reference, so the list's size and contents at
 * bind time decide what is drawn, and the caller must notify the adapter after changing it.
 */
package com.android.user.adapter;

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
import com.android.common.bean.ProductBrandBean;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.user.R;
import com.android.user.R2;

import java.util.List;

public class ProductBrandListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ProductBrandBean> brandList;

    /**
     * The list is stored as given, not copied; a null list makes getItemCount throw.
     */
    public ProductBrandListAdapter(Context context, List<ProductBrandBean> brandlist) {
        mContext = context;
        this.brandList = brandlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while parent
        // still supplies the layout params.
        return new ProductBrandViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_product_brand_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductBrandViewHolder brandViewHolder = (ProductBrandViewHolder) holder;
        final ProductBrandBean brand = brandList.get(position);
        GlideUtils.loadImage(mContext, DkUIUtils.getImageUrl(brand.logo), brandViewHolder.iv_logo);
        brandViewHolder.tv_title.setText(brand.title);
        // A fresh listener is set on every bind, so a recycled row navigates for the brand it now
        // shows rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is concatenated onto an empty string, so the route receives "brandId" as
                // text; for example, id 7 becomes "7".
                ARouter.getInstance().build("/user/BrandDetailActivity").withString("brandId", "" + brand.id).navigation();
            }
        });
    }

    /**
     * ButterKnife fills these fields from the row layout; they are package-visible so the binding
     * class can assign them.
     */
    public class ProductBrandViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_logo)
        ImageView iv_logo;
        @BindView(R2.id.tv_title)
        TextView tv_title;

        public ProductBrandViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
