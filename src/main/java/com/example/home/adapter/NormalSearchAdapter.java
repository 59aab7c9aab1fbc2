/*
 * Shows one kind of search result in a RecyclerView, chosen by the type code given at
 * construction: 17 products, 18 questions and answers, 19 brands, 20 user messages. Rows come only
 * from the matching sub-list of the first NormalSearchBean. getItemCount sizes that sub-list, and
 * onCreateViewHolder inflates the layout and holder for the type. onBindViewHolder casts the
 * holder back to that class, fills its views and sets a click handler that opens the matching
 * detail screen. The type never changes after construction, so every row uses one holder class and
 * the casts hold.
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
import com.android.common.bean.NormalSearchBean;
import com.android.common.bean.ProductBrandBean;
import com.android.common.bean.ProductListBean;
import com.android.common.bean.QuestionAnswerBean;
import com.android.common.bean.UserLevelMessageBean;
import com.android.common.constant.NetConstant;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.NumberUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.home.R;
import com.example.home.R2;

import java.util.List;

/**
 * 功能描述: 综合搜索适配器
 */
public class NormalSearchAdapter extends RecyclerView.Adapter {
    //当前搜索的类型
    private int type;
    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so its changes appear once the caller
     * notifies the adapter; only element 0 is ever read.
     */
    private List<NormalSearchBean> dataList;
    public NormalSearchAdapter(Context context,int type, List<NormalSearchBean> dataList){
        this.context = context;
        this.type = type;
        this.dataList =dataList;
    }
    @Override
    public int getItemCount() {
        // A null or empty list, or a type other than 17 to 20, gives no rows.
        if (dataList!=null && dataList.size()>0){
            switch (type) {
                case 17://商品名称
                    return dataList.get(0).productList.size();
                case 18://问答内容
                    return dataList.get(0).questionAnswerBeanList.size();
                case 19://品牌
                    return dataList.get(0).brandList.size();
                case 20://综合搜索留言
                    return dataList.get(0).leavelMessageList.size();
            }
        }
        return 0;
    }

    /**
     * Each bind replaces the row's click listener with one that captures the bean at this
     * position, so a recycled row opens the item it now shows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 17:{
                final ProductListBean.ListBean bean = dataList.get(0).productList.get(position);
                PruductHolder item = (PruductHolder) holder;
                item.tvRightOne.setText(bean.getTitle());
                item.tvRightTwo.setText(bean.getIntroduction());
                item.tvRightThree.setText(bean.getCategoryTitle());
                GlideUtils.loadImage(context, DkUIUtils.getImageUrl(bean.getImage()), item.ivType);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For id 42 the URL is PRODUCT_DETAIL_URL followed by
                        // pro/data/42?from=app; the id is also passed as a string, next to the
                        // title 产品详情.
                        String url = NetConstant.PRODUCT_DETAIL_URL + "pro/data/" + bean.getId() + "?from=app";
                        DkUIUtils.goToProductDetailActivity(context,url,"产品详情",""+bean.getId());
                    }
                });
            }
            break;
            case 18:{//问答内容
                final QuestionAnswerBean bean = dataList.get(0).questionAnswerBeanList.get(position);
                QuestionAnswerViewHolder item = (QuestionAnswerViewHolder) holder;
                item.tvTitle.setText(bean.questionContent);
                item.tvDate.setText(bean.passTime);
                // The count gets the suffix 个回答, so 3 answers shows 3个回答.
                item.tv_number.setText(bean.answerCount + "个回答");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//问答详情页面
                        // The question id is passed as a string under the key questionId.
                        ARouter.getInstance().build("/user/QusetionAnswerDetailActivity")
                                .withString("questionId", "" + bean.id)
                                .navigation();
                    }
                });
            }
            break;

            case 19:{//品牌
                ProductBrandViewHolder item = (ProductBrandViewHolder) holder;
                final ProductBrandBean bean = dataList.get(0).brandList.get(position);
                GlideUtils.loadImage(context, DkUIUtils.getImageUrl(bean.logo), item.iv_logo);
                item.tv_title.setText(bean.title);
                // Brand clicks pass the brand id as a string under the key brandId.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //品牌详情
                        ARouter.getInstance().build("/user/BrandDetailActivity")
                                .withString("brandId", "" + bean.id).navigation();
                    }
                });

            }
            break;
            case 20:{//留言内容

                UserLeavelViewHolder item = (UserLeavelViewHolder) holder;
                final UserLevelMessageBean bean = dataList.get(0).leavelMessageList.get(position);
                item.tvTitle.setText(bean.content);
                // A createTime of 0 leaves the date blank instead of formatting it with
                // NumberUtils.getTime.
                item.tvDate.setText(bean.createTime == 0?"":NumberUtils.getTime(bean.createTime));
                item.tv_number.setVisibility(View.VISIBLE);
                // The count view holds a reply label here: status 2 shows empty text, and any
                // other status shows 客服已回复.
                item.tv_number.setText(bean.status == 2 ?"":"客服已回复");
                item.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//留言详情
                        // The message id is sent under the key questionId, the same key the
                        // question detail route uses.
                        ARouter.getInstance().build("/user/UseLeaveMessageDetailActivity")
                                .withString("questionId",""+bean.id)
                                .navigation();
                    }
                });
            }
            break;
        }
    }

    /**
     * viewType is ignored; the layout and holder class follow the type field, and the casts in
     * onBindViewHolder rely on that.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 17:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_product_library, parent, false);
                return  new PruductHolder(view1);
            case 18:
                View view2 = LayoutInflater.from(context).inflate(R.layout.adapter_question_answer,parent,false);
                return new QuestionAnswerViewHolder(view2);
            case 19://品牌
                View view3 = LayoutInflater.from(context).inflate(R.layout.adapter_product_brand_list, parent, false);
                return new ProductBrandViewHolder(view3);
            case 20:
                View view4 = LayoutInflater.from(context).inflate(R.layout.user_leavel_message_item_layout, parent, false);
                return new UserLeavelViewHolder(view4);
        }
        // Other type values return null, but getItemCount reports 0 rows for them, so no holder is
        // requested.
        return null;
    }
    /*******************商品名称*******************/
    class PruductHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_type)
        ImageView ivType;
        @BindView(R2.id.tv_right_one)
        TextView tvRightOne;
        @BindView(R2.id.tv_right_two)
        TextView tvRightTwo;
        @BindView(R2.id.tv_right_three)
        TextView tvRightThree;
        /**
         * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class,
         * which throws if item_product_library lacks any of the ids.
         */
        PruductHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /*******************问答内容*******************/
    class QuestionAnswerViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_date)
        TextView tvDate;
        @BindView(R2.id.tv_number)
        TextView tv_number;
        /**
         * Unlike the other holders this one extends BaseViewHolder, but it is created and bound
         * the same way.
         */
        public QuestionAnswerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /*******************品牌*******************/
    public class ProductBrandViewHolder extends RecyclerView.ViewHolder {
        /**
         * tv_title shares its id with the title in other holders; each holder resolves it only
         * within its own inflated row.
         */
        @BindView(R2.id.iv_logo)
        ImageView iv_logo;                  //品牌logo
        @BindView(R2.id.tv_title)
        TextView tv_title;                  //品牌名称
        public ProductBrandViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /***************综合搜索用户留言**********************/
    class UserLeavelViewHolder extends RecyclerView.ViewHolder{

        /**
         * Same three ids as QuestionAnswerViewHolder, but bound to
         * user_leavel_message_item_layout.
         */
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_date)
        TextView tvDate;
        @BindView(R2.id.tv_number)
        TextView tv_number;

        public UserLeavelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
