/*
 * Shows product search results as rows with an image, a title, a price and, for one product type,
 * a sales count. The price text depends on type: type 1 shows currency, price and unit, type 2
 * shows a negotiable-price label, and any other type shows empty text. Tapping a row builds the
 * product detail URL and opens the detail screen through DkUIUtils.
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
import com.example.home.R;
import com.example.home.R2;

import java.util.List;

public class HomeSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ProductMessageBean> products;

    public HomeSearchAdapter(Context context, List<ProductMessageBean> list) {
        this.context = context;
        this.products = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeSearchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_home_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeSearchViewHolder viewHolder = (HomeSearchViewHolder) holder;
        ProductMessageBean product = products.get(position);
        GlideUtils.loadImage(context, DkUIUtils.getImageUrl(product.goodsImage), viewHolder.ivBg);
        if (product.type == 1){
            // The inner format joins symbol and price, and the outer one appends the unit. For
            // example, currencyType 2, price 12.5 and unit "kg" give "$12.5/kg". Any other
            // currencyType uses "¥", and a null unit drops "/kg".
            viewHolder.tvPrice.setText(String.format("%s%s",
                    String.format("%s%s", product.currencyType==2?"$":"¥", product.price),
                    null!=product.unit?"/" + product.unit:""));
            viewHolder.tvNumber.setVisibility(View.VISIBLE);
            // The sales count is shown only for type 1 and hidden with GONE otherwise, so a
            // recycled row never shows a stale count.
            viewHolder.tvNumber.setText("销量 " + product.saleCount);
        }else {
            viewHolder.tvPrice.setText(product.type==2?"面议":"");
            viewHolder.tvNumber.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(product.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For id 42 the URL is PRODUCT_DETAIL_URL followed by "pro/detail/42?from=app";
                // the id is also passed separately as a string.
                String detailUrl = NetConstant.PRODUCT_DETAIL_URL + "pro/detail/" + product.id + "?from=app";
                DkUIUtils.goToProductDetailActivity(context, detailUrl, "商品详情", product.id + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class HomeSearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_bg)
        ImageView ivBg;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_number)
        TextView tvNumber;
        @BindView(R2.id.tv_price)
        TextView tvPrice;

        public HomeSearchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
