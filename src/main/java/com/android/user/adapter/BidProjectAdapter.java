/*
 * A RecyclerView adapter that binds each BidProjectBean into a cached holder of four TextViews.
 * onBindViewHolder fills project name, company, formatted bid date and amount, and attaches a
 * click listener that starts BidDetailActivity from the adapter's context. A null bidTime shows an
 * empty date; otherwise it must hold digits, or Long.parseLong throws.
 */
package com.android.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.common.bean.BidProjectBean;
import com.android.common.utils.NumberUtils;
import com.android.user.R;
import com.android.user.activity.BidDetailActivity;

import java.util.List;

/**
 * One row per bid project (project, company, bid date, amount); a tap opens BidDetailActivity
 * with the project's "id". The list is held by reference: callers change it and notify.
 */
public class BidProjectAdapter extends RecyclerView.Adapter<BidProjectAdapter.BidProjectViewHolder> {
    private Context mContext;
    /**
     * getItemCount reads this shared list each time, so its size must match what the RecyclerView
     * was last told about.
     */
    private List<BidProjectBean> projectList;

    public BidProjectAdapter(Context context, List<BidProjectBean> projectList) {
        mContext = context;
        this.projectList = projectList;
    }

    @Override
    public BidProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching it, so it gets the parent's
        // layout params while the RecyclerView adds it itself.
        return new BidProjectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_bid_project, parent, false));
    }

    @Override
    public void onBindViewHolder(BidProjectViewHolder holder, int position) {
        // The bean is final so the click listener can capture the row it was bound with.
        final BidProjectBean project = projectList.get(position);
        holder.tvTitle.setText(project.projectName);
        holder.tvCompany.setText(project.callCompany);
        // bidTime is a timestamp in milliseconds, as BidDetailActivity reads it
        holder.tvDate.setText(project.bidTime != null ? NumberUtils.getTimeNYR(Long.parseLong(project.bidTime)) : "");
        holder.tvPrice.setText(project.subjectPrice);
        // A new listener is set on every bind and replaces the old one, so a recycled holder
        // always opens the project it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BidDetailActivity.class);
                // The id is sent as a String, even though it is converted here with
                // String.valueOf.
                intent.putExtra("id", String.valueOf(project.id));
                // Started from mContext, so the adapter needs a context that can start activities,
                // such as the hosting Activity.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return projectList.size();
    }

    /**
     * Looks up the four TextViews once per holder, so binding does not search the view tree again.
     */
    static class BidProjectViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvCompany;
        TextView tvDate;
        TextView tvPrice;

        BidProjectViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
