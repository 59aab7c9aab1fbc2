/*
 * Shows a score line made of two texts and an optional "(at most N)" maximum. The constructor
 * inflates the layout and ButterKnife fills the three annotated fields, so setScores can be called
 * right after construction.
 */
package com.android.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.user.R;
import com.android.user.R2;

public class ScoreView extends LinearLayout {

    /**
     * The annotations use R2 ids, while the matching binding class looks the views up by the R ids
     * of the same names.
     */
    @BindView(R2.id.tv_left_three)
    TextView tvLeftThree;
    @BindView(R2.id.tv_three_score)
    TextView tvThreeScore;
    @BindView(R2.id.tv_total)
    TextView tv_total;

    public ScoreView(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The inflated layout is attached to this view, and ButterKnife.bind assigns the fields
        // through ScoreView_ViewBinding.
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.score_detail_view, this, true));

    }

    public void setScores(String scoreTop, String scoreBottom,String maxScoreText) {
        tvLeftThree.setText(scoreTop);
        tvThreeScore.setText(scoreBottom);

        // For example, "10" displays as "(最多10)"; null or empty clears the text so a maximum from
        // an earlier call does not remain.
        if(maxScoreText!=null&&!TextUtils.isEmpty(maxScoreText)){
            tv_total.setText(String.format("(最多%s)",maxScoreText));
        }else {
            tv_total.setText("");
        }

    }
}
