/*
 * Lists either product entries or goods entries from the product library, depending on a type
 * code. Type 1 counts messageList and other values count productList, while onCreateViewHolder
 * gives PruductHolder only for type 0 and BrandHolder otherwise. onBindViewHolder then picks the
 * list by holder class. The two setters copy new data into the adapter's own lists and notify;
 * setType notifies nothing, so it must be called before the data setter it goes with.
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
import com.android.common.bean.ProductMessageBean;
import com.android.common.constant.NetConstant;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.example.home.R;
import com.example.home.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:产品库适配
 */

public class ProductLibraryAdapter     extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int type = -1; //请求的类型    1代表商品列表，0代表产品列表

    /**
     * Both lists start empty and are only refilled, never reassigned, so they are not null.
     */
    private List<ProductListBean.ListBean> productList = new ArrayList<>();
    private List<ProductMessageBean>messageList=new ArrayList<>();
    private Context context;
    public ProductLibraryAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type){
        this.type = type;
    }

    /**
     * Clears the old rows, copies the given rows in and notifies; a null or empty argument leaves
     * the list empty. Because of the copy, later adds or removes in the caller's list do not reach
     * the adapter.
     */
    public void setProductList(List<ProductListBean.ListBean> productList){
        if (this.productList.size()!=0){
            this.productList.clear();
        }
        if (productList!=null && productList.size()!=0){
            this.productList.addAll(productList);
        }
        notifyDataSetChanged();
    }


    /**
     * Same replace-and-notify steps as setProductList, for the goods list.
     */
    public void setMessageList(List<ProductMessageBean>messageList){
        if (this.messageList.size()!=0){
            this.messageList.clear();
        }
        if (messageList!=null && messageList.size()!=0){
            this.messageList.addAll(messageList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Type 1 sizes the goods list, while 0 and the initial -1 size the product list.
        if (type == 1) {
            if (messageList == null) {
                return 0;
            }
            return messageList.size();
        }
        if (productList == null) {
            return 0;
        }
        return productList.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, chosen by onCreateViewHolder from type, decides which list the
        // position indexes.
        if (holder instanceof PruductHolder) {
            PruductHolder item = (PruductHolder) holder;
            final ProductListBean.ListBean bean = productList.get(position);
            item.tvRightOne.setText(bean.getTitle());
            item.tvRightTwo.setText(bean.getIntroduction());
            item.tvRightThree.setText(bean.getCategoryTitle());
            GlideUtils.loadImage(context, DkUIUtils.getImageUrl(bean.getImage()), item.ivType, R.mipmap.product_default);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = NetConstant.PRODUCT_DETAIL_URL + "pro/data/" + bean.getId() + "?from=app";
                    DkUIUtils.goToProductDetailActivity(context,url,"产品详情",""+bean.getId());
                }
            });
        }
        if (holder instanceof BrandHolder){
            BrandHolder item = (BrandHolder) holder;
            final ProductMessageBean bean=messageList.get(position);
            item.tvTitle.setText(bean.title);
            // The sales label is 销量 followed by the count, such as 销量120.
            item.tvShopType.setText("销量"+bean.saleCount);
            // Price mode: 1 shows the price, 2 shows 面议 in its place, and 3 hides the price view.
            if (bean.type == 1){//价格显示
                item.tvPrice.setVisibility(View.VISIBLE);
                // currencyType 2 prefixes $ and anything else ¥, and a non-null unit adds a slash
                // suffix: price 12.5 with currencyType 1 and unit kg gives ¥12.5/kg.
                item.tvPrice.setText(String.format("%s%s",String.format("%s%s",bean.currencyType==2 ? "$" : "¥",bean.price),bean.unit != null ? "/"+bean.unit : ""));
            }else if(bean.type == 2){
                item.tvPrice.setVisibility(View.VISIBLE);
                item.tvPrice.setText("面议");
            }else if(bean.type == 3){
                item.tvPrice.setVisibility(View.GONE);
            }
            GlideUtils.loadImage(context, DkUIUtils.getImageUrl(bean.goodsImage), item.ivType, R.mipmap.product_default);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goods open pro/detail/ with the title 商品详情, while products open pro/data/
                    // with 产品详情.
                    String url = NetConstant.PRODUCT_DETAIL_URL + "pro/detail/" + bean.id + "?from=app";
                    DkUIUtils.goToProductDetailActivity(context,url,"商品详情",""+bean.id);
                }
            });
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 gets the product layout; 1 and the unset -1 both get
        // item_product_library_all.
        if (type == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_library, parent, false);
            return new PruductHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_library_all, parent, false);
            return new BrandHolder(view);
        }
    }
    /**
     * Row holder for product entries; ButterKnife fills its fields from item_product_library.
     */
    class PruductHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_type)
        ImageView ivType;
        @BindView(R2.id.tv_right_one)
        TextView tvRightOne;
        @BindView(R2.id.tv_right_two)
        TextView tvRightTwo;
        @BindView(R2.id.tv_right_three)
        TextView tvRightThree;

        PruductHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row holder for goods entries; tvShopType carries the sales count and tvPrice may be hidden.
     */
    class BrandHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_type)
        ImageView ivType;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_price)
        TextView tvPrice;
        @BindView(R2.id.tv_shop_type)
        TextView tvShopType;

        BrandHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        
    }

}
