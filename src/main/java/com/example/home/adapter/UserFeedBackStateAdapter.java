/*
 * Lists a user's feedback entries, showing number, creation time, kind, products involved and
 * content for each. The adapter owns its own list: setItems replaces the contents and redraws, and
 * onBindViewHolder reads only from that list. Tapping a row routes through ARouter to the feedback
 * detail screen with the entry's id. Rows are inflated in onCreateViewHolder, and the holder's
 * constructor binds their views with Butter Knife.
 */
package com.example.home.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.bean.UserFeedBackBean;
import com.example.home.R;

import java.util.ArrayList;
import java.util.List;

public class UserFeedBackStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so the adapter shows no rows until setItems is called.
     */
    private List<UserFeedBackBean.ListBean> feedbackItems = new ArrayList<UserFeedBackBean.ListBean>();

    public UserFeedBackStateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries rather than keeping the caller's list, so later changes to that list
     * don't reach the adapter until setItems runs again. A null or empty argument leaves the
     * adapter empty, and notifyDataSetChanged redraws every row in both cases.
     */
    public void setItems(List<UserFeedBackBean.ListBean> items) {
        if (feedbackItems.size() != 0) {
            feedbackItems.clear();
        }
        if (items != null && items.size() != 0) {
            feedbackItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (feedbackItems == null) {
            return 0;
        }
        return feedbackItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a UserFeedBackStateHolder for every
        // view type.
        UserFeedBackStateHolder userFeedBackStateHolder = (UserFeedBackStateHolder) holder;
        final UserFeedBackBean.ListBean item = feedbackItems.get(position);
        userFeedBackStateHolder.tvFbId.setText(item.number);
        userFeedBackStateHolder.tvFbTime.setText(item.createTime);
        // Type 2 shows the quality-feedback label, and every other type value shows the
        // problem-feedback label.
        userFeedBackStateHolder.tvTypeContent.setText("" + (item.type == 2 ? "质量反馈" : "问题反馈"));
        if (item.type == 2) {
            // 质量反馈有产品
            List<UserFeedBackBean.ListBean.MaterialListBean> materialList = item.materialList;
            // Type 2 with a null or empty material list hides the product views.
            if (materialList != null && materialList.size() > 0) {
                userFeedBackStateHolder.tvProduct.setVisibility(View.VISIBLE);
                userFeedBackStateHolder.tvProductContent.setVisibility(View.VISIBLE);
                // Titles are joined with 、 and nothing follows the last one. For example, titles
                // A, B and C give A、B、C, and a single title A gives just A.
                String prodName = "";
                for (int i = 0; i < materialList.size(); i++) {
                    UserFeedBackBean.ListBean.MaterialListBean materialListBean = materialList.get(i);
                    if (i == materialList.size() - 1) {
                        prodName = prodName + materialListBean.title;
                    } else {
                        prodName = prodName + materialListBean.title + "、";
                    }
                }
                userFeedBackStateHolder.tvProductContent.setText(prodName);
            } else {
                // Both branches set visibility explicitly because a recycled row may still show
                // products from an earlier quality-feedback entry.
                userFeedBackStateHolder.tvProduct.setVisibility(View.GONE);
                userFeedBackStateHolder.tvProductContent.setVisibility(View.GONE);
            }
        } else {
            // 问题反馈没有产品
            userFeedBackStateHolder.tvProduct.setVisibility(View.GONE);
            userFeedBackStateHolder.tvProductContent.setVisibility(View.GONE);
        }
        userFeedBackStateHolder.tvFbData.setText(item.content);
        userFeedBackStateHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed under the key fbid, which the detail screen has to read with
                // the same key.
                ARouter.getInstance().build("/home/UserFeedBackDetailAct")
                        .withInt("fbid", item.id)
                        .navigation();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_feedback_state, parent, false);
        return new UserFeedBackStateHolder(view);
    }

    class UserFeedBackStateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.tv_fb_id)
        TextView tvFbId;
        @BindView(R.id.tv_fb_time)
        TextView tvFbTime;
        @BindView(R.id.tv_line)
        TextView tvLine;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_type_content)
        TextView tvTypeContent;
        @BindView(R.id.tv_product)
        TextView tvProduct;
        @BindView(R.id.tv_product_content)
        TextView tvProductContent;
        @BindView(R.id.tv_three)
        TextView tvThree;
        @BindView(R.id.tv_fb_data)
        TextView tvFbData;
        @BindView(R.id.tv_feedback_state)
        TextView tvFeedbackState;
        @BindView(R.id.tv_fb_person)
        TextView tvFbPerson;
        @BindView(R.id.tv_divide)
        TextView tvDivide;
        @BindView(R.id.root_view)
        ConstraintLayout rootView;

        UserFeedBackStateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
