/*
 * Shows one bid read-only: the id passed as the "id" extra is sent to the detail endpoint, and the
 * reply fills the same fields used on the add screen. The images field is parsed as a JSON array
 * of objects whose "url" is loaded into a thumbnail row. Each thumbnail stores its position, and a
 * tap opens the full-size viewer at that position over all the urls.
 */
package com.android.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.bean.BidProjectBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.widget.toolbar.ToolbarBuilder;
import com.android.user.R;
import com.android.user.R2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.edit_date)
    TextView editDate;
    @BindView(R2.id.edit_company)
    EditText editCompany;
    @BindView(R2.id.edit_project)
    EditText editProject;
    @BindView(R2.id.edit_bland)
    EditText editBland;
    @BindView(R2.id.edit_money)
    EditText editMoney;
    @BindView(R2.id.ll_show_bitmap)
    LinearLayout llShowBitmap;
    /**
     * Urls in thumbnail order, rebuilt on each load. onClick passes the whole list with the tapped
     * index.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bid_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        ToolbarBuilder.with(this).setTitle("投标详情")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor((R.color.white)))
                .build();

        // Making the inputs non-focusable turns the form into a read-only display.
        editBland.setFocusable(false);
        editCompany.setFocusable(false);
        editDate.setFocusable(false);

        editMoney.setFocusable(false);
        editProject.setFocusable(false);
        String id = getIntent().getStringExtra("id");
        loadDetail(id);
    }

    public void loadDetail(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        RetrofitHelper.getInstance()
                .getApiService()
                .getBidDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver(this, new WrapperObserverCallBack<BidProjectBean>() {

                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onSuccess(final BidProjectBean bidProjectBean, String msg) {


                        editCompany.setText(bidProjectBean.callCompany);
                        editBland.setText(bidProjectBean.bidBrand);
                        // bidTime is read as a number and formatted with NumberUtils. A missing
                        // value shows as empty, and a non-numeric string makes parseLong throw.
                        editDate.setText(bidProjectBean.bidTime != null ? NumberUtils.getTimeNYR(Long.parseLong(bidProjectBean.bidTime)) : "");
                        editMoney.setText(bidProjectBean.subjectPrice);
                        editProject.setText(bidProjectBean.projectName);


                        String jsonStr = bidProjectBean.images;
                        // Cleared before parsing so a reload does not append duplicate urls.
                        imageUrls.clear();

                        // No images string hides the row entirely.
                        if (TextUtils.isEmpty(jsonStr)) {
                            llShowBitmap.setVisibility(View.GONE);
                        } else {
                            llShowBitmap.setVisibility(View.VISIBLE);
                            JSONArray array;
                            // Old thumbnails are removed before new ones are added.
                            llShowBitmap.removeAllViews();
                            try {
                                array = new JSONArray(jsonStr);
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject o = array.getJSONObject(i);
                                        View view = LayoutInflater.from(BidDetailActivity.this).inflate(R.layout.image_tag_linear, null);
                                        ImageView iv = view.findViewById(R.id.iv_ig);
                                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                        // The position tag must match the url's index in
                                        // imageUrls, because onClick uses it to choose the
                                        // starting image.
                                        view.setTag(i);
                                        // optString gives an empty string when an entry has no
                                        // url; that entry still gets a thumbnail.
                                        String url = o.optString("url");
                                        imageUrls.add(url);
                                        view.setOnClickListener(BidDetailActivity.this);
                                        GlideUtils.loadImage(activity, DkUIUtils.getImageUrl(url), iv);
                                        llShowBitmap.addView(view);
                                    }
                                }

                            } catch (JSONException exc) {
                                exc.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(String code, String msg) {


                    }

                    @Override
                    public void onError(String errorMessage) {
                    }

                }));
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

        int tag = 0;
        // Falls back to index 0 when the tag is absent or is not an Integer.
        if (v.getTag() != null && v.getTag() instanceof Integer) {
            tag = (Integer) v.getTag();
        }
        // Opens the viewer only when at least one url was loaded.
        if (imageUrls != null && imageUrls.size() > 0) {
            ARouter.getInstance().build("/user/BigImageActivity")
                    .withStringArrayList("picture", imageUrls)
                    .withInt("index", tag).navigation();
        }
    }
}
