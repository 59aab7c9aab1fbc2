/*
 * Shows one answer to a question: author name, date, text, avatar and a row of image thumbnails.
 * bindAnswer fills it and keeps imagePaths in step with the thumbnails, whose tags hold their list
 * index. Tapping a thumbnail opens the full-size image screen with the whole list and that index.
 */
package com.android.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.bean.QuestionAnswerBean;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.user.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerItemView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.tv_answer_name)
    TextView tvAnswerName;
    @BindView(R.id.tv_answer_content)
    TextView tvAnswerContent;
    @BindView(R.id.tv_answer_date)
    TextView tvAnswerDate;

    @BindView(R.id.answer_image)
    ImageView answer_image;

    /**
     * URLs of the current thumbnails, in the same order as their tags.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();

    @BindView(R.id.ll_show_bitmap)
    LinearLayout llShowBitmap;

    public QuestionAnswerItemView(Context context) {
        super(context);

        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_view_question_answer, this, true));
    }

    public void bindAnswer(QuestionAnswerBean.UserAnswerResponseBean userAnswerResponseBean) {
        // A null answer leaves the view unchanged.
        if (userAnswerResponseBean != null) {
            //设置回答列表的text
            tvAnswerName.setText(TextUtils.isEmpty(userAnswerResponseBean.nickName) ? "在线客服" : userAnswerResponseBean.nickName);
            tvAnswerDate.setText(userAnswerResponseBean.createTime);
            //设置回答列表的图像
            tvAnswerContent.setText(userAnswerResponseBean.answerContent);
            GlideUtils.loadAvatar(getContext(), DkUIUtils.getImageUrl(userAnswerResponseBean.avatar), answer_image);

            List<String> answerImages = userAnswerResponseBean.answerImages;
            if(answerImages != null && answerImages.size() > 0) {
                // The thumbnails and imagePaths are both reset here, so the tag indexes stay
                // aligned with the list.
                llShowBitmap.removeAllViews();
                imagePaths.clear();
                llShowBitmap.setVisibility(VISIBLE);
                for (int i = 0; i < answerImages.size(); i++) {
                    // Inflated with no parent, so the root's layout_ attributes are not applied,
                    // and addView gives the row the container's default params.
                    View imageTagView = LayoutInflater.from(getContext()).inflate(R.layout.image_tag_linear, null);
                    ImageView ivIg = (ImageView) imageTagView.findViewById(R.id.iv_ig);
                    GlideUtils.loadImage(getContext(), DkUIUtils.getImageUrl(answerImages.get(i)), ivIg);
                    // The tag is the image's position in imagePaths, e.g. the third image gets tag
                    // 2.
                    imageTagView.setTag(i);
                    llShowBitmap.addView(imageTagView);
                    imagePaths.add(DkUIUtils.getImageUrl(answerImages.get(i)));
                    imageTagView.setOnClickListener(this);
                }
            } else {
                // Without images the thumbnail row is hidden and takes no space.
                llShowBitmap.setVisibility(GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // A missing or non-Integer tag falls back to the first image.
        int index = 0;
        if(view.getTag() != null && view.getTag() instanceof Integer){
            index = (int) view.getTag();
        }
        // Navigation happens only when there is at least one path; the screen gets the list under
        // "picture" and the start position under "index".
        if(imagePaths != null && imagePaths.size() > 0){
            ARouter.getInstance().build("/user/BigImageActivity")
                    .withStringArrayList("picture", imagePaths).withInt("index", index).navigation();
        }
    }
}
