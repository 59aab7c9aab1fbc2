/*
 * Collects a new bid's date, company, project, brand and price plus up to three gallery photos,
 * uploads the photos, then posts the bid. Photos picked in the gallery come back to
 * onActivityResult, become removable thumbnails in llShowBitmap and keep their file path as the
 * view tag. On submit the tags are decoded into bitmaps, and uploadImage sends them one at a time,
 * each reply starting the next. After the last one, submitBidProject sends the form with the
 * upload replies. imageCount and addPicShown are shared by the add button, the delete handlers and
 * the result handler to keep the add button last and limit the count.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common.BaseActivity;
import com.android.common.bean.UserIconBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.ImageUtils;
import com.android.common.view.DeleteView;
import com.android.common.widget.toolbar.ToolbarBuilder;
import com.android.user.R;
import com.android.user.R2;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Route(path = "/user/BidAddProjectActivity")
public class BidAddProjectActivity extends BaseActivity {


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
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.ll_show_bitmap)
    LinearLayout llShowBitmap;


    private ImageView addPicView;
    /**
     * Also counts the add button while it is shown. showAddPicButton adds one, and removing the
     * button in onActivityResult takes one away. So 3 means either three photos, or two photos
     * plus the button.
     */
    private int imageCount = 0;//已添加图片的数量
    private Boolean addPicShown = false;//标记是否显示添加图标的按钮
    private String bidTime;
    private String callCompany;
    private String projectName;
    private String bidBrand;
    private String subjectPrice;
    /**
     * Upload replies collected during one submit and serialized into the "images" field. A reply
     * is added only when its url is non-empty. The list is cleared at the start of each submit.
     */
    private ArrayList<UserIconBean> uploadedIcons;
    /**
     * Bitmaps decoded at submit time, in the same order as the thumbnails. uploadImage indexes
     * into this list to find the next image.
     */
    List<Bitmap> bitmaps;

    private TimePickerView datePicker;

    /**
     * Compressed file paths from the latest gallery pick only. It is cleared on every result, so
     * earlier picks live only in the thumbnail tags.
     */
    private ArrayList<String> selectedPaths;

    /**
     * Formats the date as year-month-day, for example 5 March 2021 gives "2021-03-05". It returns
     * an empty string if formatting throws.
     */
    private String formatDate(Date date) {
        String time = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            time = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Uploads bitmaps[index], and on every reply or error either uploads index + 1 or submits the
     * form. Uploads therefore run strictly one after another, and the form is sent once, after the
     * last image.
     */
    private void uploadImage(Bitmap bitmap, int index) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Each image is scaled toward 720x1080 and encoded as full-quality JPEG before it is sent
        // as the multipart field "upfile".
        bitmap = ImageUtils.zoomBitmap(bitmap, 720, 1080);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        MultipartBody.Part part = MultipartBody.Part.createFormData("upfile", "user_yswb_icon.jpeg", RequestBody.create(MediaType.parse("image/jpeg"), baos.toByteArray()));
        RetrofitHelper.getInstance(true).getApiService()
                .updateUserIcon(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserIconBean>() {
                    @Override
                    public void accept(UserIconBean myBean) throws Exception {
                        if (myBean != null) {
                            if (!TextUtils.isEmpty(myBean.url)) {
                                DkToastUtils.showToast("上传成功");
                                uploadedIcons.add(myBean);

                                // Example with three bitmaps: index 0 and 1 go on to the next
                                // image, and index 2 (size - 1) calls submitBidProject.
                                if (index < bitmaps.size() - 1) {
                                    uploadImage(bitmaps.get(index + 1), index + 1);
                                } else {
                                    submitBidProject();
                                }
                            } else {
                                DkToastUtils.showToast("上传失败");
                                if (index < bitmaps.size() - 1) {
                                    uploadImage(bitmaps.get(index + 1), index + 1);
                                } else {
                                    submitBidProject();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A network error skips this image like an empty-url reply, and the chain
                    // still moves on so the project is submitted without it.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DkToastUtils.showToast("上传失败");
                        if (index < bitmaps.size() - 1) {
                            uploadImage(bitmaps.get(index + 1), index + 1);
                        } else {
                            submitBidProject();
                        }
                    }
                });
    }

    /**
     * Opens the multi-select gallery for images only, with compression on. Request code 188 must
     * match the case in onActivityResult.
     */
    private void showPictureSelector(int maxNum) {
        PictureSelector.create(BidAddProjectActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .compress(true)
                .isCamera(false)
                .imageFormat(".png")
                .minimumCompressSize(400)
                .isDragFrame(false)
                .forResult(188);
    }

    /**
     * Appends the shared add button as the last child of llShowBitmap, creating it on first use.
     * Callers must ensure it is not already attached, which addPicShown tracks.
     */
    private void showAddPicButton() {
        imageCount++;
        addPicShown = true;
        if (addPicView == null) {
            addPicView = new ImageView(this);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(DkUIUtils.dip2px(90), DkUIUtils.dip2px(90));
            addPicView.setLayoutParams(linearLayoutParams);
            addPicView.setPadding(DkUIUtils.dip2px(8), DkUIUtils.dip2px(8), DkUIUtils.dip2px(8), DkUIUtils.dip2px(8));
            addPicView.setImageResource(R.mipmap.ic_add_pic);
            addPicView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The empty tag lets the submit loop tell this button apart from photo thumbnails,
            // whose tags are file paths.
            addPicView.setTag("");

            addPicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: on start imageCount is 1 (only the button), so up to 3 photos can
                    // be picked. After picking 2, it is 2 plus the button, which is 3, leaving 1
                    // more.
                    int maxStore = 4;
                    int maxNum = maxStore - imageCount;
                    if (maxNum >= 1) {
                        showPictureSelector(maxStore - imageCount);
                    }
                }
            });
        }
        llShowBitmap.addView(addPicView);
    }

    /**
     * Builds the date picker once and reuses it. The chosen date is written into editDate as
     * year-month-day text.
     */
    private void showDatePicker() {

        if (datePicker == null) {
            Calendar calendar = Calendar.getInstance();
            // Calendar months start at 0, so this sets the earliest selectable date to 1 January
            // 1950; the latest is today.
            calendar.set(1950, 0, 1);
            datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String dateStr = formatDate(date);
                    editDate.setText(dateStr);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .isDialog(false)
                    .isCyclic(true)
                    .setDate(Calendar.getInstance())
                    .setRangDate(calendar, Calendar.getInstance()).build();
        }

        datePicker.show();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bid_project;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarBuilder.with(this).setTitle("新增投标")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black)
                .setBackgroundColor(getResources().getColor((R.color.white)))
                .build();
        // Shows the add button at start, which makes imageCount 1 before any photo exists.
        showAddPicButton();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    /**
     * Posts the form fields captured in onViewClicked, with the uploaded images as one JSON
     * string. The loading indicator started on submit is dismissed in every callback, and success
     * closes the screen.
     */
    public void submitBidProject() {

        HashMap<String, String> map = new HashMap<>();
        map.put("bidTime", bidTime);
        map.put("projectName", projectName);
        map.put("bidBrand", bidBrand);
        Gson gson = new Gson();
        // Serializes the upload replies, including the url each one carries, into a JSON array
        // string.
        map.put("images", gson.toJson(uploadedIcons));
        map.put("subjectPrice", subjectPrice);
        map.put("callCompany", callCompany);
        RetrofitHelper.getInstance().getApiService()
                .addBidProject(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver<Object>(this, new WrapperObserverCallBack<Object>() {
                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object data, String msg) {

                        dismissLoading();
                        DkToastUtils.showToast(msg);
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                        dismissLoading();
                        DkToastUtils.showToast(msg);


                    }

                    @Override
                    public void onError(String errorMessage) {
                        dismissLoading();


                    }

                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the thumbnails and counts untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectedPaths != null) {
                        selectedPaths.clear();
                    } else {
                        selectedPaths = new ArrayList<>();
                    }
                    for (int i = 0; i < selectList.size(); i++) {
                        // Only items that were compressed are kept, and their compressed path is
                        // used rather than the original file.
                        boolean isCompressed = selectList.get(i).isCompressed();
                        if (isCompressed) {
                            selectedPaths.add(selectList.get(i).getCompressPath());
                        }
                    }
                    // Removes the add button before new thumbnails are appended, then undoes its
                    // count. The button can then be re-added at the end of the row.
                    for (int i = 0; i < llShowBitmap.getChildCount(); i++) {
                        if (addPicShown) {
                            llShowBitmap.removeView(addPicView);
                            addPicShown = false;
                            imageCount--;
                        }
                    }
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        DeleteView deleteView = new DeleteView(this);
                        Bitmap bitmap = BitmapFactory.decodeFile(selectedPaths.get(i));
                        deleteView.getImg().setImageBitmap(bitmap);
                        // The tag holds the file path, which onViewClicked reads back to decode
                        // the bitmap for upload.
                        deleteView.setTag(selectedPaths.get(i));
                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(DkUIUtils.dip2px(90), DkUIUtils.dip2px(90));
                        deleteView.setLayoutParams(linearLayoutParams);
                        deleteView.setDeleteListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                llShowBitmap.removeView(deleteView);
                                // Deleting a thumbnail frees one slot. If the count drops below 3
                                // and the button is hidden, the button comes back and takes that
                                // slot in imageCount.
                                imageCount--;
                                if (imageCount < 3) {//不足3张时重新显示添加图片的按钮
                                    if (!addPicShown) {
                                        showAddPicButton();
                                    }
                                }
                            }
                        });
                        llShowBitmap.addView(deleteView);
                        imageCount++;
                    }
                    // Example: start at 1, pick 2, remove the button (0), add 2 thumbnails (2); 2
                    // < 3, so the button returns (3). Picking 1 more gives 3 thumbnails and no
                    // button.
                    if (imageCount < 3) {
                        showAddPicButton();
                    }
                    break;
            }
        }
    }

    /**
     * Handles both submit and the date field. The date field is a TextView that opens the picker
     * rather than taking typed input.
     */
    @OnClick({R2.id.tv_submit, R2.id.edit_date})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_submit) {

            if (uploadedIcons != null) {
                uploadedIcons.clear();
            } else {
                uploadedIcons = new ArrayList<>();
            }
            bitmaps = new ArrayList<>();
            // Walks the row in display order. The add button's empty tag is skipped, so only photo
            // paths become bitmaps.
            for (int i = 0; i < llShowBitmap.getChildCount(); i++) {
                String path = (String) llShowBitmap.getChildAt(i).getTag();
                if (!TextUtils.isEmpty(path)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    bitmaps.add(bitmap);
                }
            }

            bidTime = editDate.getText().toString();
            callCompany = editCompany.getText().toString();
            projectName = editProject.getText().toString();
            bidBrand = editBland.getText().toString();
            subjectPrice = editMoney.getText().toString();
            // Every text field must be non-empty before any upload starts. If one is missing,
            // nothing is sent and no loading indicator is shown.
            if (TextUtils.isEmpty(bidTime)
                    || TextUtils.isEmpty(callCompany)
                    || TextUtils.isEmpty(projectName)
                    || TextUtils.isEmpty(bidBrand)
                    || TextUtils.isEmpty(subjectPrice)) {
                DkToastUtils.showToast("内容不能为空");
                return;
            }

            showLoading("");
            // Without photos the form is posted at once with an empty images array. Otherwise the
            // upload chain starts at index 0 and submits when it ends.
            if (bitmaps.isEmpty()) {
                submitBidProject();
            } else {
                int size = bitmaps.size();
                uploadImage(bitmaps.get(0), 0);
            }

        } else if (viewId == R.id.edit_date) {
            showDatePicker();
        }
    }

}
