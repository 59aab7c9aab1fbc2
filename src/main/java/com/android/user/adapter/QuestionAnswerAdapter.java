/*
 * Lists questions as rows with their content, a date and, depending on the list type, an answer
 * count, and opens a detail route on tap. The RecyclerView callbacks delegate to
 * createQuestionViewHolder and bindQuestionViewHolder, which work with the library's
 * BaseViewHolder. The list type and the isQuestion flag are forwarded to the detail screen.
 * isQuestion is read when a row is clicked, so setIsQuestion also affects rows already shown.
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
import com.android.common.bean.QuestionAnswerBean;
import com.android.user.R;
import com.android.user.R2;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuestionAnswerAdapter extends RecyclerView.Adapter {

    /**
     * 列表类型，类型1和2不显示回答数
     */
    private int type;
    /**
     * Held by reference from the constructor; each bind reads the list's current state.
     */
    private List<QuestionAnswerBean> questionList;
    private Context mContext;
    /**
     * Stays false until setIsQuestion is called.
     */
    private boolean isQuestion;

    public QuestionAnswerAdapter(Context context, int type, List<QuestionAnswerBean> questionList) {
        super();
        this.questionList = questionList;
        mContext = context;
        this.type = type;
    }

    public BaseViewHolder createQuestionViewHolder(ViewGroup parent, int viewType) {
        return new QuestionAnswerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_question_answer, parent, false));
    }

    public void bindQuestionViewHolder(BaseViewHolder holder, int position) {
        final QuestionAnswerBean question = questionList.get(position);
        final QuestionAnswerViewHolder questionHolder = (QuestionAnswerViewHolder) holder;
        questionHolder.tvTitle.setText(question.questionContent);
        // createTime is preferred, and passTime is shown only when createTime is null.
        String timeStr = question.createTime != null ? question.createTime : question.passTime;
        questionHolder.tvDate.setText(timeStr);
        questionHolder.tv_number.setVisibility(View.VISIBLE);
        // Types 1 and 2 hide the count with INVISIBLE, which keeps its space in the row; other
        // types show, for example, "3个回答" for answerCount 3.
        if (type == 1 || type == 2) {
            questionHolder.tv_number.setVisibility(View.INVISIBLE);
        } else {
            questionHolder.tv_number.setVisibility(View.VISIBLE);
            questionHolder.tv_number.setText(question.answerCount + "个回答");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads isQuestion and type at tap time, not bind time, and sends the question id
                // as a string.
                ARouter.getInstance().build("/user/QusetionAnswerDetailActivity").withString("questionId", "" + question.id).withBoolean("isQuestion", isQuestion).withInt("type", type).navigation();
            }
        });
    }

    public void setIsQuestion(boolean isQuestion) {
        this.isQuestion = isQuestion;
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns QuestionAnswerViewHolder,
        // which is a BaseViewHolder subclass.
        bindQuestionViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuestionViewHolder(parent, viewType);
    }

    /**
     * Extends the library's BaseViewHolder so the create and bind helpers can use that type;
     * ButterKnife sets the fields.
     */
    class QuestionAnswerViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_date)
        TextView tvDate;
        @BindView(R2.id.tv_number)
        TextView tv_number;

        public QuestionAnswerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
