/*
 * Shows one user feedback record. The id from the intent is sent to the feedback-detail API, and
 * the returned bean fills in the status, number, time, type, product names, text and an image
 * strip. initData(Bundle) first resets the views with initView, then calls loadDetail only when a
 * real id was given. The response arrives on the main thread and goes to showDetail. showDetail
 * and onClick share imageUrls, whose indices match the tags on the inflated image views, so a tap
 * opens the large-image screen at the tapped picture.
 */
package com.example.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.bean.UserFeedBackBean;
import com.android.common.bean.UserFeedBackDetailBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.example.home.R;
import com.example.home.R2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the screen with ARouter under this path so it can be opened by path.
 */
@Route(path = "/home/UserFeedBackDetailAct")
public class UserFeedBackDetailAct extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_right)
    ImageView ivRight;


    @BindView(R2.id.tv_fb_status)
    TextView tvFbStatus;
    @BindView(R2.id.tv_fb_id)
    TextView tvFbId;
    @BindView(R2.id.tv_fb_time)
    TextView tvFbTime;


    @BindView(R2.id.tv_fb_data)
    TextView tvFbData;
    @BindView(R2.id.tv_fb_image_title)
    TextView tvFbImageTitle;
    @BindView(R2.id.tv_fb_url)
    LinearLayout tvFbUrl;
    @BindView(R2.id.tv_right_text)
    TextView tvRightText;
    @BindView(R2.id.linear_title)
    LinearLayout linearTitle;
    @BindView(R2.id.tv_fb_result)
    TextView tvFbResult;
    @BindView(R2.id.linear_result)
    LinearLayout linearResult;
    @BindView(R2.id.tv_result_time)
    TextView tvResultTime;
    @BindView(R2.id.linear_result_time)
    LinearLayout linearResultTime;
    @BindView(R2.id.tv_fb_type)
    TextView tvFbType;
    @BindView(R2.id.tv_product_name)
    TextView tvProductName;
    /**
     * Id read from the fbid extra. The value -1 means none was given, and then no request is made.
     */
    private int feedbackId = -1;
    @BindView(R2.id.linear_product)
    LinearLayout linear_product;

    /**
     * Status 2 shows the processed label plus the result and result-time rows. Any other status
     * shows the pending label and hides both rows.
     */
    private void showDetail(UserFeedBackDetailBean data) {
        if (data.status == 2) {
            tvFbStatus.setText("已处理");
            linearResult.setVisibility(View.VISIBLE);
            linearResultTime.setVisibility(View.VISIBLE);
            tvFbResult.setText(data.dealResult);
            tvResultTime.setText(data.dealTime);

        } else {
            tvFbStatus.setText("待处理");
            linearResult.setVisibility(View.GONE);
            linearResultTime.setVisibility(View.GONE);
        }

        tvFbId.setText(data.number);
        tvFbTime.setText(data.createTime);
        tvFbType.setText(data.type==2? "质量反馈":"内容反馈");
        List<UserFeedBackBean.ListBean.MaterialListBean> list = data.materialList;
        String portVolume = "";
        // Joins the material titles with 、 between them and none after the last. For example,
        // titles A, B, C give A、B、C, and an empty list gives an empty string.
        for (int i = 0; i < data.materialList.size(); i++) {
            UserFeedBackBean.ListBean.MaterialListBean bean = list.get(i);
            portVolume = i == data.materialList.size() - 1 ? portVolume + bean.title : portVolume + bean.title + "、";
        }
        // The product row appears only for type 2 with a non-empty joined string. Otherwise the
        // row is hidden, though its text is still set.
        if (data.type!=2 || TextUtils.isEmpty(portVolume)){
            linear_product.setVisibility(View.GONE);
        }else {
            linear_product.setVisibility(View.VISIBLE);
        }
        tvProductName.setText(portVolume);
        tvFbData.setText(data.content);
        //图片显示
        List<UserFeedBackBean.ListBean.FileModelListBean> fileModelList = data.fileModelList;
        // With no files, the image title and the image container are both hidden and the method
        // stops here.
        if (fileModelList == null || fileModelList.size() == 0) {
            tvFbImageTitle.setVisibility(View.GONE);
            tvFbUrl.setVisibility(View.GONE);
            return;
        }
        tvFbUrl.removeAllViews();
        tvFbImageTitle.setVisibility(View.VISIBLE);
        tvFbUrl.setVisibility(View.VISIBLE);

        // Clearing imageUrls and the container before the loop keeps list positions and view tags
        // aligned when a detail is shown again.
        imageUrls.clear();
        tvFbUrl.removeAllViews();
        for (int i = 0; i < fileModelList.size(); i++) {
            UserFeedBackBean.ListBean.FileModelListBean bean = fileModelList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.image_tag_linear, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_ig);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The tag is the index i, which is also this url's position in imageUrls, so onClick
            // can pass it as the start index.
            view.setTag(i);
            view.setOnClickListener(this);
            imageUrls.add(bean.url);
            GlideUtils.loadImage(this, DkUIUtils.getImageUrl(bean.url), imageView, R.mipmap.product_default);
            tvFbUrl.addView(view);
        }

    }

    private void loadDetail() {
        Map<String, String> map = new HashMap<>();
        // The API takes the id as a string in a map, so 42 is sent as "42".
        map.put("id", feedbackId + "");
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // which showDetail needs because it changes views.
        RetrofitHelper.getInstance().getApiService()
                .getFeedBackDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack<UserFeedBackDetailBean>() {
                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserFeedBackDetailBean bean, String msg) {
                        // A null bean is ignored, leaving the screen as initView set it. onError
                        // and onFailure do nothing either.
                        if (bean != null) {
                            showDetail(bean);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }


                }));
    }

    private void initView() {
        tvTitle.setText("详情");
        ivRight.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The image section stays hidden until showDetail finds files to show.
        tvFbImageTitle.setVisibility(View.GONE);
        tvFbUrl.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_feed_back_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
        feedbackId = getIntent().getIntExtra("fbid", -1);
        if (feedbackId != -1) {
            loadDetail();
        }

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * URLs of the shown images in display order, rebuilt by showDetail and read by onClick.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public void onClick(View view) {
        // Position falls back to 0 when the tag is missing or is not an Integer.
        int position = 0;
        if (view.getTag() != null && view.getTag() instanceof Integer) {
            position = (int) view.getTag();
        }
        // Opens the big-image screen with all urls and the start index, but only when there is at
        // least one url.
        if (imageUrls != null && imageUrls.size() > 0) {
            ARouter.getInstance().build("/user/BigImageActivity")
                    .withStringArrayList("picture", imageUrls)
                    .withInt("index", position)
                    .navigation();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
