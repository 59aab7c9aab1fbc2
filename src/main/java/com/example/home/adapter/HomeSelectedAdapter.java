/*
 * Shows selected products as rows with a rounded image, a title and a price, keeping the caller's
 * list without copying it. Type 1 products show currency, price and an optional unit, while types
 * 2 and 3 show a negotiable-price label. Tapping a row opens the product detail screen with a URL
 * built from the product id, the same way as the search adapter.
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

import com.android.common.bean.ProductMessageBean;
import com.android.common.constant.NetConstant;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.home.R;
import com.example.home.R2;

import java.util.List;

public class HomeSelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ProductMessageBean> products;
    Context context;

    public HomeSelectedAdapter(Context context, List<ProductMessageBean> list) {
        this.products = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeSelectedItemViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_selected_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HomeSelectedItemViewHolder viewHolder = (HomeSelectedItemViewHolder) holder;
        final ProductMessageBean product=products.get(position);
        viewHolder.tvOneName.setText(product.title);

        // As in the search adapter, a null unit drops the "/unit" suffix.
        if (product.type == 1){
            // For example, currencyType 1, price 8 and unit "box" give "¥8/box", and currencyType
            // 2 would give "$8/box".
            viewHolder.tvPriceOne.setText(String.format("%s%s",
                    String.format("%s%s", product.currencyType==2?"$":"¥", product.price),
                    null!=product.unit?"/" + product.unit:""));
        }else {
            if (product.type == 2 || product.type == 3){
                viewHolder.tvPriceOne.setText("面议");
            }
        }
        // The image path goes through DkUIUtils.getImageUrl, with product_default as the fallback
        // resource and a corner radius of 6, as in the category adapter's image rows.
        GlideUtils.loadImageCornor(context, DkUIUtils.getImageUrl(product.goodsImage), viewHolder.ivIconOne, R.mipmap.product_default, 6);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Product id 42 yields PRODUCT_DETAIL_URL + "pro/detail/42?from=app", and the id
                // string is passed alongside for the detail screen.
                String detailUrl = NetConstant.PRODUCT_DETAIL_URL + "pro/detail/" + product.id + "?from=app";
                DkUIUtils.goToProductDetailActivity(context, detailUrl, "商品详情", product.id + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class HomeSelectedItemViewHolder extends BaseViewHolder {

        @BindView(R2.id.iv_iconOne)
        ImageView ivIconOne;
        @BindView(R2.id.tv_oneName)
        TextView tvOneName;
        @BindView(R2.id.tv_priceOne)
        TextView tvPriceOne;

        public HomeSelectedItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills ivIconOne, tvOneName and tvPriceOne through the matching
            // ViewBinding class. The holder extends BaseViewHolder, a RecyclerView.ViewHolder
            // subclass.
            ButterKnife.bind(this, itemView);

        }
    }

}
