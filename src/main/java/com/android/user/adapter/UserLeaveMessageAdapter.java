/*
 * Lists a user's left messages as rows with their content, a formatted time and a reply notice,
 * and opens the message detail route on tap. Rows are drawn straight from the list given to the
 * constructor, which is kept by reference, so the caller must notify the adapter after changing
 * it.
 */
package com.android.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.bean.UserLevelMessageBean;
import com.android.common.utils.NumberUtils;
import com.android.user.R;
import com.android.user.R2;

import java.util.List;

public class UserLeaveMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UserLevelMessageBean> messageList;
    private Context mContext;

    /**
     * The message list comes first and the context second, the reverse of the other adapters'
     * constructors.
     */
    public UserLeaveMessageAdapter(List<UserLevelMessageBean> questionList, Context context) {
        super();
        this.messageList = questionList;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserLevelMessageBean message = messageList.get(position);
        UserLeavelViewHolder leavelViewHolder = (UserLeavelViewHolder) holder;
        leavelViewHolder.tvTitle.setText(message.content);
        //时间戳格式化
        String compagyentUserStr="";
        // A createTime of 0 counts as unset and leaves the date empty; any other value is
        // formatted by NumberUtils.getTime.
        if(message.createTime!=0L){
            compagyentUserStr=NumberUtils.getTime(message.createTime);
        }
        leavelViewHolder.tvDate.setText(compagyentUserStr);
        //状态为2时不显示回复提示
        leavelViewHolder.tv_number.setVisibility(View.VISIBLE);
        // Status 2 blanks the text while the view stays visible; every other status, including 0,
        // shows the reply notice.
        leavelViewHolder.tv_number.setText(message.status==2?"":"客服已回复");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message id is sent as a string under the key "questionId".
                ARouter.getInstance().build("/user/UseLeaveMessageDetailActivity").withString("questionId", "" + message.id).navigation();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        return new UserLeavelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.user_leavel_message_item_layout, parent, false));
    }

    class UserLeavelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_date)
        TextView tvDate;
        @BindView(R2.id.tv_number)
        TextView tv_number;

        public UserLeavelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
