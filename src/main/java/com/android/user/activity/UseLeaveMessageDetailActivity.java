/*
 * Shows one leave message, and its reply once one exists, loaded from the server by the questionId
 * passed in the launching intent. initData reads the id and sets up the title bar. loadDetail()
 * then fetches the record off the main thread and delivers it on the main thread, where it is
 * stored in detailBean before showDetail() renders it. showDetail() fills the question text, date
 * and image strip, collects the question image URLs into imageUrls, and builds the answer list.
 * Tapping an image tile makes onClick() send that list and the tile's position to the big-image
 * viewer.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.bean.QuestionAnswerBean;
import com.android.common.bean.QuestionAnswerBean.QuestionImageBean;
import com.android.common.bean.QuestionAnswerBean.UserAnswerResponseBean;
import com.android.common.bean.UserLevelMessageBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.view.QuestionAnswerItemView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/UseLeaveMessageDetailActivity")
public class UseLeaveMessageDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.tv_ques_title)
    TextView tvQuesTitle;
    @BindView(R.id.tv_ques_date)
    TextView tvQuesDate;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.linear_answer_root)
    LinearLayout linear_answer_root;
    @BindView(R.id.scroll_linear_root)
    ScrollView scroll_linear_root;

    @BindView(R.id.ll_show_bitmap)
    LinearLayout ll_show_bitmap;
    @BindView(R.id.tv_warn)
    TextView tv_warn;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_edit)
    TextView tv_edit;

    /**
     * Set only by a successful load; showDetail() reads it and must not run before then.
     */
    private UserLevelMessageBean detailBean;

    /**
     * URLs of the question's images in display order, so a tile's tag is an index into this list.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    String questionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_leavel_message_detail_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Null if the intent carries no questionId; it is passed to the request unchanged.
        questionId = getIntent().getStringExtra("questionId");


        TitleBarBuilder.with(this)
                .setTitle("留言详情")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .build();


        loadDetail();


    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    public void loadDetail() {

        // Network work runs on the io scheduler and callbacks run on the main thread, which the
        // view updates in showDetail() require.
        RetrofitHelper.getInstance().getApiService()
                .requestLeavelDetail(questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver<>(this, new WrapperObserverCallBack<UserLevelMessageBean>() {
                    public void onDetailLoaded(UserLevelMessageBean response,String msg) {
                        detailBean = response;
                        showDetail();
                    }

                    @Override
                    public void onSuccess(UserLevelMessageBean response,String msg) {
                        onDetailLoaded(response,msg);
                    }

                    // Errors and failures leave the screen untouched.
                    @Override
                    public void onError(String errorMsg) {

                    }

                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                }));
    }

    public void showDetail() {
        tvQuesTitle.setText(detailBean.content);
        String timeStr = "";
        // A createTime of 0 counts as absent and leaves the date blank.
        if (detailBean.createTime!=0){
            timeStr = NumberUtils.getTime(detailBean.createTime);
        }

        tvQuesDate.setText(timeStr);
        String imagePath = detailBean.images;
        List<QuestionImageBean> images = null;
        // images holds a JSON array of objects that each have a url. Null or empty text means no
        // images: for example, an empty string skips parsing and hides the strip.
        if (imagePath!=null&&!TextUtils.isEmpty(imagePath)){
            Gson gson = new Gson();
            images = gson.fromJson(imagePath, new TypeToken<List<QuestionImageBean>>() {}.getType());
        }

        if (null != images && images.size() > 0) {

            ll_show_bitmap.setVisibility(View.VISIBLE);
            // The URL list is rebuilt in step with the tiles, so tile i and imageUrls index i are
            // the same image.
            imageUrls.clear();
            for (int i = 0; i < images.size(); i++) {
                View imageView = LayoutInflater.from(this).inflate(R.layout.image_tag_linear, null);
                ImageView iv_ig = imageView.findViewById(R.id.iv_ig);
                // Each url is passed through DkUIUtils.getImageUrl for display, but imageUrls
                // keeps the raw value for the viewer.
                GlideUtils.loadImage(this, DkUIUtils.getImageUrl(images.get(i).url), iv_ig);
                imageView.setOnClickListener(this);
                // The tag is the tile's position, e.g. the third tile gets 2, which onClick()
                // passes on as the viewer's start index.
                imageView.setTag(i);
                imageUrls.add(images.get(i).url);
                ll_show_bitmap.addView(imageView);
            }

        } else {
            ll_show_bitmap.setVisibility(View.GONE);
        }
        // Answers are rebuilt from scratch on every call.
        linear_answer_root.removeAllViews();
        List<UserAnswerResponseBean> answerResponseBeans = new ArrayList<>();
        // Only status 1 produces an answer; any other status leaves the list empty, which shows
        // tv_empty.
        if (detailBean.status==1){
            QuestionAnswerBean answerBean = new QuestionAnswerBean();
            // UserAnswerResponseBean is an inner class, so a throwaway QuestionAnswerBean is
            // created only to instantiate it.
            UserAnswerResponseBean answerResponseBean = answerBean.new UserAnswerResponseBean();

            answerResponseBean.answerContent = detailBean.reply;

            String replyImages = detailBean.replyImages;
            List<QuestionImageBean>  qimages = null;
            if (replyImages!=null&&!TextUtils.isEmpty(replyImages)){
                Gson gson = new Gson();
                qimages = gson.fromJson(replyImages, new TypeToken<List<QuestionImageBean>>() {}.getType());
            }

            // answerImages is never null: with no reply images it is an empty list.
            List<String> strings = new ArrayList<>();

            if (qimages!=null&&qimages.size()>0){

                for (int i = 0; i < qimages.size(); i++) {
                    strings.add(qimages.get(i).url);
                }
            }

            answerResponseBean.answerImages = strings;

            answerResponseBeans.add(answerResponseBean);
        }

        // This list holds at most one answer, so this branch either adds one item view or shows
        // the empty state.
        if (answerResponseBeans != null && answerResponseBeans.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            scroll_linear_root.setVisibility(View.VISIBLE);
            for (int i = 0; i < answerResponseBeans.size(); i++) {
                UserAnswerResponseBean bean = answerResponseBeans.get(i);

                QuestionAnswerItemView answerItemView = new QuestionAnswerItemView(this);
                answerItemView.bindAnswer(bean);

                linear_answer_root.addView(answerItemView);
            }
        } else {
            scroll_linear_root.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }


    }



    @Override
    public void onClick(View v) {
        int tag = 0;
        // A missing or non-Integer tag falls back to index 0.
        if (v.getTag() != null && v.getTag() instanceof Integer) {
            tag = (int) v.getTag();
        }
        // With no question images nothing opens; otherwise the viewer gets the full URL list and
        // starts at the tapped index.
        if (null != imageUrls && imageUrls.size() > 0) {
            ARouter.getInstance().build("/user/BigImageActivity").withStringArrayList("picture", imageUrls).withInt("index", tag).navigation();
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
