/*
 * Shows a list of messages of one kind, system announcements or notifications, chosen once by
 * messageType when the adapter is built. messageType picks the row layout in onCreateViewHolder
 * and the detail-screen title on tap. onBindViewHolder fills title and date from the entry and
 * routes a tap through ARouter, passing the entry's fields as extras. The list reference passed in
 * is kept as given.
 */
package com.example.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.bean.HomeReportBean;
import com.example.home.R;

import java.util.List;

public class UserMessageFragementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private String messageType;
    private List<HomeReportBean.HomeItemBean> messages;

    public UserMessageFragementAdapter(String messageType, Context context, List<HomeReportBean.HomeItemBean> list) {
        this.messageType = messageType;
        this.context = context;
        this.messages = list;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds since onCreateViewHolder builds a MessageViewHolder for every view type.
        MessageViewHolder tempHolder = (MessageViewHolder) holder;
        final HomeReportBean.HomeItemBean item = messages.get(position);
        tempHolder.tvTitle.setText(item.title);
        tempHolder.tvDate.setText(item.createTime);
        // 公告进入详情页时标题显示公告详情，否则显示通知详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string SystemMessage yields the announcement title. Any other
                // type gets the notification title, matching the layout choice below.
                ARouter.getInstance().build("/home/UserMessageDetailActivity")
                        .withString("title", messageType.equals("SystemMessage") ? "公告详情" : "通知详情")
                        .withString("contentTitle", item.title)
                        .withString("date", item.createTime)
                        .withString("content", item.content)
                        .navigation();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // SystemMessage gets its own row layout, while NotificationMessage and any other value
        // fall back to the notification layout. Both layouts must contain tv_title, tv_date and
        // tv_des, since MessageViewHolder binds all three as required views.
        if (messageType.equals("SystemMessage")) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter__item_user_message, parent, false);
        } else if (messageType.equals("NotificationMessage")) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_item_user_notification_message, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_item_user_notification_message, parent, false);
        }
        return new MessageViewHolder(view);
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_des)
        TextView tvDes;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
