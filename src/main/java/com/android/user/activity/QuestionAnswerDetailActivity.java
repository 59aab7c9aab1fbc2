/*
 * Shows one question with its images and answers, styled by a status code passed in by the caller.
 * initData reads questionId, isQuestion and type from the intent, sets up the warning banner and
 * edit button for type 1 or 2, builds the title bar and calls loadDetail. loadDetail picks one of
 * two detail endpoints by isQuestion and keeps the response in questionBean, which bindDetail
 * renders and the edit button serialises. Image thumbnails send taps to this activity's onClick,
 * which opens a full-size viewer at the tapped image.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.android.user.R2;
import com.android.user.view.QuestionAnswerItemView;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/user/QusetionAnswerDetailActivity")
public class QuestionAnswerDetailActivity extends BaseActivity implements  View.OnClickListener{

  /**
   * Sent unchanged to whichever detail endpoint loadDetail chooses, and forwarded to the edit
   * screen.
   */
  String questionId;
  boolean isQuestion;

  /**
   * Status code from the "type" extra, 0 when missing. Type 1 shows the review banner; type 2
   * shows the edit button and a banner carrying the rejection remark; any other value shows the
   * plain divider and the answer count.
   */
  int type;

  @BindView(R2.id.tv_ques_title)
  TextView tvQuesTitle;

  @BindView(R2.id.tv_ques_date)
  TextView tvQuesDate;

  @BindView(R2.id.linear_answer_root)
  LinearLayout linear_answer_root;

  @BindView(R2.id.tv_empty)
  TextView tv_empty;

  @BindView(R2.id.tv_line)
  TextView tv_line;

  @BindView(R2.id.scroll_linear_root)
  ScrollView scroll_linear_root;

  @BindView(R2.id.tv_edit)
  TextView tv_edit;

  @BindView(R2.id.ll_show_bitmap)
  LinearLayout ll_show_bitmap;

  @BindView(R2.id.tv_subTitle)
  TextView tvSubTitle;

  @BindView(R2.id.tv_warn)
  TextView tv_warn;

  QuestionAnswerBean questionBean;

  /**
   * Raw image urls in thumbnail order, so the index tag on a tapped thumbnail addresses the same
   * picture in the viewer.
   */
  ArrayList<String> imageUrls = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_question_answer_detail;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    Intent intent = getIntent();
    questionId = intent.getStringExtra("questionId");
    isQuestion = intent.getBooleanExtra("isQuestion",false);

    type = intent.getIntExtra("type",0);

    //审核中
    if(type==1){
      tv_warn.setVisibility(View.VISIBLE);
      tv_warn.setText("审核中：审核期为一到三个工作日，请耐心等待！");
      tv_warn.setBackgroundColor(Color.parseColor("#34f5a623"));
      tv_warn.setTextColor(getResources().getColor(R.color.bg_origin));
      // When a banner is shown the divider is hidden. For type 2 the banner text is set later in
      // bindDetail, once the remark has loaded.
      tv_line.setVisibility(View.GONE);
    }else if(type==2){
      tv_edit.setVisibility(View.VISIBLE);
      tv_warn.setVisibility(View.VISIBLE);
      tv_warn.setBackgroundColor(Color.parseColor("#34D01027"));
      tv_warn.setTextColor(getResources().getColor(R.color.main_clolor));
      tv_line.setVisibility(View.GONE);
    }else{
      tv_warn.setVisibility(View.GONE);
      tv_line.setVisibility(View.VISIBLE);
    }

    TitleBarBuilder.with(this)
        .setTitle("问题详情")
        .setTitleColor(this.getResources().getColor(R.color.tv_black_333333))
        .setLeftIcon(R.mipmap.icon_back_black)
        .setBackgroundColor(this.getResources().getColor(R.color.white))
        .build();

    loadDetail();

    tv_edit.setOnClickListener(new View.OnClickListener() {
      // Passes the loaded question as JSON, plus its id, to the add-question screen for editing,
      // then closes this screen.
      @Override public void onClick(View view) {
        ARouter.getInstance().build("/user/UserAddQuestionActivity")
            .withString("editContent",new Gson().toJson(questionBean))
            .withString("questionId",questionId)
            .navigation();
        QuestionAnswerDetailActivity.this.finish();
      }
    });
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  public void loadDetail(){
    // isQuestion selects between two endpoints. Both callbacks do the same thing, and failures
    // leave the screen unchanged.
    if(isQuestion){
      RetrofitHelper.getInstance().getApiService().requestAnswerDetail(questionId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new WrapperObserver<QuestionAnswerBean>(this, new WrapperObserverCallBack<QuestionAnswerBean>() {
            @Override
            public void onSuccess(QuestionAnswerBean obj, String msg) {
              questionBean = obj;
              bindDetail();
            }


            @Override
            public void onFailure(String code, String error) {
            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onDisposable(Disposable d) {

            }
          }));
    }else{
      RetrofitHelper.getInstance().getApiService().requestAnswerOtherDetail(questionId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new WrapperObserver<QuestionAnswerBean>(this, new WrapperObserverCallBack<QuestionAnswerBean>() {
            @Override
            public void onSuccess(QuestionAnswerBean obj, String msg) {
              questionBean = obj;
              bindDetail();
            }


            @Override
            public void onFailure(String code, String error) {
            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onDisposable(Disposable d) {

            }
          }));
    }
  }

  public void bindDetail(){

    if(type==2){
      this.tv_warn.setText(String.format("拒绝理由：%s",questionBean.remark));


    }

    tvQuesTitle.setText(questionBean.questionContent);

    String dateStr;

    if(questionBean.createTime!=null){
      dateStr = questionBean.createTime;
    }else{
      dateStr = questionBean.passTime;
    }

    // For types 1 and 2 only the date is shown. Otherwise the answer count is put in front, so 3
    // answers give "3个回答" followed by three spaces and the date.
    int answerCount = questionBean.answerCount;
    if(type==1 || type==2){
      tvQuesDate.setText(dateStr);
    }else{
      tvQuesDate.setText(answerCount+"个回答" +"   "+dateStr);
    }

    List<QuestionAnswerBean.QuestionImageBean> questionImage = questionBean.questionFileModelList;
    if(questionImage!=null && questionImage.size()>0){
      ll_show_bitmap.setVisibility(View.VISIBLE);
      imageUrls.clear();

      for(int i=0;i<questionImage.size();i++){
        View view = LayoutInflater.from(this).inflate(R.layout.image_tag_linear,null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_ig);
        // The thumbnail loads from the url as rewritten by DkUIUtils.getImageUrl, while imageUrls
        // keeps the raw url for the viewer.
        GlideUtils.loadImage(this, DkUIUtils.getImageUrl(questionImage.get(i).url),iv);
        view.setOnClickListener(this);
        // The tag holds the image's position, which onClick reads back to open the viewer at that
        // picture.
        view.setTag(i);
        imageUrls.add(questionImage.get(i).url);
        ll_show_bitmap.addView(view);
      }
    }else{
      ll_show_bitmap.setVisibility(View.GONE);
    }

    // Answer views are cleared before refilling, so a new result replaces the old answers.
    linear_answer_root.removeAllViews();

    List<QuestionAnswerBean.UserAnswerResponseBean> answerResponses = questionBean.userAnswerResponses;
    if(answerResponses!=null && answerResponses.size()>0){
      tv_empty.setVisibility(View.GONE);
      scroll_linear_root.setVisibility(View.VISIBLE);
      for(int i=0;i<answerResponses.size();i++){
        QuestionAnswerBean.UserAnswerResponseBean answerContent = answerResponses.get(i);
        QuestionAnswerItemView questionAnswerItemView = new QuestionAnswerItemView(this);
        questionAnswerItemView.bindAnswer(answerContent);
        linear_answer_root.addView(questionAnswerItemView);
      }
    }else{
      scroll_linear_root.setVisibility(View.GONE);
      // Types 1 and 2 show no empty label even when there are no answers; only the answer area is
      // hidden.
      if(type!=1 && type!=2){
        tv_empty.setVisibility(View.VISIBLE);
      }

    }
  }

  @Override
  public void onClick(View view) {

    // Falls back to index 0 when the tag is missing or is not an Integer.
    int index = 0;

    if(view.getTag()!=null && view.getTag() instanceof  Integer){
      index = (int) view.getTag();
    }

    // Opens the viewer only when at least one url was collected, passing the whole list and the
    // start index.
    if(imageUrls !=null && imageUrls.size()>0){
      ARouter.getInstance().build("/user/BigImageActivity")
          .withStringArrayList("picture", imageUrls)
          .withInt("index",index)
          .navigation();
    }
  }
}
