/*
 * A RecyclerView adapter that binds each InquiryListBean to a holder of three cached TextViews.
 * Binding fills project, company and the creation time. Each row's click routes through ARouter by
 * path to the inquiry detail screen, passing the row's id as a String.
 */
package com.android.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.bean.InquiryListBean;
import com.android.user.R;

import java.util.List;

/**
 * One row per inquiry (project, company, date); a tap opens the inquiry in detail mode
 * ("isAdd" false) by its "inquiryId". The list is held by reference: callers change it and notify.
 */
public class InquiryListAdapter extends RecyclerView.Adapter<InquiryListAdapter.InquiryViewHolder> {
    private Context mContext;
    /**
     * getItemCount reads this shared list, so callers must notify the adapter after every change
     * to it.
     */
    private List<InquiryListBean> inquiryList;

    public InquiryListAdapter(Context context, List<InquiryListBean> inquiryList) {
        mContext = context;
        this.inquiryList = inquiryList;
    }

    @Override
    public InquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InquiryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_inquiry_list, parent, false));
    }

    @Override
    public void onBindViewHolder(InquiryViewHolder holder, int position) {
        final InquiryListBean inquiry = inquiryList.get(position);
        holder.tvTitle.setText(inquiry.projectName);
        holder.tvCompany.setText(inquiry.companyName);
        // createTime is shown exactly as the bean holds it; no date formatting is applied here.
        holder.tvDate.setText(inquiry.createTime);
        // Setting the listener on every bind replaces the previous one, so a recycled row never
        // opens an earlier inquiry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is by route string, so this path must match the @Route declared on
                // the target activity.
                ARouter.getInstance().build("/user/InquiryDetailActivity")
                        .withBoolean("isAdd", false)
                        .withString("inquiryId", String.valueOf(inquiry.id))
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return inquiryList.size();
    }

    static class InquiryViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvCompany;
        TextView tvDate;

        InquiryViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
