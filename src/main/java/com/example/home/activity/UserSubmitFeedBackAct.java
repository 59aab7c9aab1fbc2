/*
 * Collects feedback text, up to three pictures and, for quality feedback, up to four picked
 * products, then submits them. Picture views live in llShowBitmap, each tagged with its file path,
 * beside an add-picture button tagged "null", and imageCount counts both. On submit,
 * submitFeedBack checks the input and decodes the tagged files into bitmaps. uploadBitmap then
 * sends them one at a time, each reply starting the next, and after the last reply
 * sendFeedBackInfo posts the text, type, product ids and uploaded file records. Products picked in
 * the dialog are kept in selectedProducts and linear_add_procuct at matching indices.
 */
package com.example.home.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common.BaseActivity;
import com.android.common.bean.ProductBrandBean;
import com.android.common.bean.UserIconBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.ImageUtils;
import com.android.common.utils.UserUtils;
import com.android.common.view.DeleteView;
import com.android.common.widget.SwitchView;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.dialog.FeedBackChioceDialog;
import com.example.home.view.ProductFeedbackItemView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 提交用户反馈
 */

@Route(path = "/home/UserSubmitFeedBackAct")
public class UserSubmitFeedBackAct extends BaseActivity implements FeedBackChioceDialog.BrandSelectListener, ProductFeedbackItemView.OnProductItemClickListener {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right)
    ImageView ivRight;
    @BindView(R2.id.tv_right_text)
    TextView tvRightText;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.linear_title)
    LinearLayout linearTitle;
    @BindView(R2.id.ll_show_bitmap)
    LinearLayout llShowBitmap;
    @BindView(R2.id.et_my_feed_back)
    EditText editMyFeedBackData;
    @BindView(R2.id.tv_subimt_button)
    TextView tvSubmitButton;
    @BindView(R2.id.iv_content)
    SwitchView iv_content;
    @BindView(R2.id.iv_quality)
    SwitchView iv_quality;
    @BindView(R2.id.relative_product)
    RelativeLayout relative_product;
    @BindView(R2.id.tv_add_product)
    TextView tv_add_product;
    @BindView(R2.id.linear_add_procuct)
    LinearLayout linear_add_procuct;
    /**
     * Decoded pictures for the current submit, rebuilt by submitFeedBack; uploadBitmap reads it by
     * index to find the next picture to send.
     */
    List<Bitmap> bitmaps;
    /**
     * Counts the picture views plus the add button while it is shown. The add button's click
     * allows 4 minus this many new pictures, and a new add button is shown only while the count is
     * below 3, so the row holds at most three pictures.
     */
    private int imageCount = 0;
    /**
     * Reused across picker results and cleared each time, so only the latest selection is turned
     * into new views.
     */
    private ArrayList<String> selectedImagePaths;
    private ImageView addPicView;
    /**
     * Tracks whether addPicView is currently in llShowBitmap, so it is not added twice and
     * imageCount is decremented only once when it is removed.
     */
    private Boolean addPicShown = false;
    /**
     * Filled during the upload chain with each reply whose url is non-empty; sendFeedBackInfo
     * serialises it to JSON.
     */
    private ArrayList<UserIconBean> uploadedIcons;// 上传成功的file

    /**
     * Uploads one picture and then, whatever the outcome, continues with the next index, or calls
     * sendFeedBackInfo after the last one, so a start at 0 walks the whole bitmaps list in order.
     * The picture is scaled by ImageUtils.zoomBitmap with 720 and 1080 and encoded as JPEG at
     * quality 100 before it is sent as the multipart field upfile.
     */
    private void uploadBitmap(Bitmap bitmap, final int position) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (bitmap != null) {
            Bitmap zoomBitmap = ImageUtils.zoomBitmap(bitmap, 720, 1080);
            zoomBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        }

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), bos.toByteArray());
        MultipartBody.Part partFile = MultipartBody.Part.createFormData("upfile", "user_yswb_icon.jpeg", requestFile);

        RetrofitHelper.getInstance(true).getApiService().updateUserIcon(partFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserIconBean>() {
                    @Override
                    public void accept(UserIconBean s) throws Exception {

                        // A reply with an empty url counts as a failed upload: it is toasted and
                        // skipped but the chain still moves on, so one bad picture does not stop
                        // the feedback from being sent.
                        if (s != null) {
                            if (TextUtils.isEmpty(s.url)) {
                                DkToastUtils.showToast("上传失败");
                                // Example with three pictures: positions 0 and 1 start the uploads
                                // of 1 and 2, and position 2 equals size minus 1, so the chain
                                // ends by sending the feedback.
                                if (position < bitmaps.size() - 1) {
                                    uploadBitmap(bitmaps.get(position + 1), position + 1);
                                } else {
                                    sendFeedBackInfo();
                                }
                            } else {
                                DkToastUtils.showToast("上传成功");
                                uploadedIcons.add(s);
                                if (position < bitmaps.size() - 1) {
                                    uploadBitmap(bitmaps.get(position + 1), position + 1);
                                } else {
                                    sendFeedBackInfo();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // An error also advances the chain, so the feedback goes out with
                        // whichever pictures did upload.
                        DkToastUtils.showToast("上传失败");
                        if (position < bitmaps.size() - 1) {
                            uploadBitmap(bitmaps.get(position + 1), position + 1);
                        } else {
                            sendFeedBackInfo();
                        }
                    }
                });
    }

    /**
     * Opens the image gallery for multi-selection of between 1 and maxCount pictures with
     * compression on; the result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    private void openPictureSelector(int maxCount) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.of All、图片.ofImage、视频.ofVideo、音频.ofAudio
                .maxSelectNum(maxCount)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .compress(true)// 是否压缩
                .isCamera(false)
                .imageFormat(PictureMimeType.PNG)
                .minimumCompressSize(400)// 小于400kb的图片不压缩
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Appends the add button to the end of llShowBitmap, creating it once and reusing it
     * afterwards; the increment makes imageCount include the button itself.
     */
    private void addAddPicButton() {
        imageCount++;
        addPicShown = true;
        if (addPicView == null) {
            addPicView = new ImageView(this);
            addPicView.setLayoutParams(new LinearLayout.LayoutParams(DkUIUtils.dip2px(90), DkUIUtils.dip2px(90)));
            addPicView.setPadding(DkUIUtils.dip2px(8), DkUIUtils.dip2px(8), DkUIUtils.dip2px(8), DkUIUtils.dip2px(8));
            addPicView.setImageResource(R.mipmap.ic_add_pic);
            addPicView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The string "null" marks this view so submitFeedBack skips it when collecting picture
            // paths.
            addPicView.setTag("null");
            addPicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with no pictures imageCount is 1, so up to 3 can be picked; with
                    // two pictures plus the button it is 3, so only 1 more.
                    if (4 - imageCount >= 1) {
                        openPictureSelector(4 - imageCount);
                    }
                }
            });
        }
        llShowBitmap.addView(addPicView);
    }

    private void setupViews() {
        tvTitle.setText("用户反馈");
        ivRight.setVisibility(View.GONE);

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSubmitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitFeedBack();

            }
        });
    }

    /**
     * 校验数据
     */
    private void submitFeedBack() {
        // The checks run in order: login, then picture collection, then text. A failed check
        // returns before showLoading, so no loading indicator is left on screen.
        if (!UserUtils.isLogin()) {
            DkToastUtils.showToast("请先登录");
            return;
        }
        // Reset so that a repeated submit does not resend records from an earlier attempt.
        if (uploadedIcons != null) {
            uploadedIcons.clear();
        } else {
            uploadedIcons = new ArrayList<>();
        }
        bitmaps = new ArrayList<>();
        // Only children whose tag is a real path are decoded and the add button's "null" tag is
        // skipped, so bitmaps follows the on-screen order of the pictures.
        for (int i = 0; i < llShowBitmap.getChildCount(); i++) {
            String tag = (String) llShowBitmap.getChildAt(i).getTag();//图片view的tag中保存了图片路径
            if (tag != null && !tag.equals("null")) {
                Bitmap bitmap = BitmapFactory.decodeFile(tag);
                bitmaps.add(bitmap);
            }
        }

        String feedBackInfo = editMyFeedBackData.getText().toString();
        if (TextUtils.isEmpty(feedBackInfo)) {
            DkToastUtils.showToast("请输入反馈内容!");
            return;
        }
        if (feedBackInfo.length() > 400) {
            DkToastUtils.showToast("反馈内容不能超过400个字符!");
            return;
        }
        showLoading("");
        // Without pictures the feedback is posted at once. Otherwise only the first upload is
        // started here, because each upload callback starts the next.
        if (bitmaps.size() == 0) {
            sendFeedBackInfo();
            return;
        }
        for (int i = 0; i < bitmaps.size(); i++) {
            uploadBitmap(bitmaps.get(0), 0);
            break;
        }
    }

    /**
     * Products picked in the dialog, in the same order as the item views in linear_add_procuct;
     * sendFeedBackInfo joins their ids.
     */
    List<ProductBrandBean> selectedProducts = new ArrayList<>();

    /**
     * 校验数据ok 提交接口
     */
    private void sendFeedBackInfo() {
        // Called at the end of the upload chain, or directly when there are no pictures, with
        // loading already shown; every path here dismisses it.
        Map<String, String> map = new HashMap<>();
        map.put("content", editMyFeedBackData.getText().toString());
        // The quality switch selects type 2, which needs at least one product view; otherwise the
        // feedback goes as type 1 without product ids.
        if (iv_quality.getState()) {
            if (linear_add_procuct.getChildCount() == 0) {
                dismissLoading();
                DkToastUtils.showToast("请添加产品名");
                return;
            }
            map.put("type", "2");
            StringBuilder idStr = new StringBuilder();
            // Ids are joined with commas and no trailing separator: products with ids 5 and 9 give
            // "5,9".
            for (int j = 0; j < selectedProducts.size(); j++) {
                if (j != 0) {
                    idStr.append(",");
                }
                idStr.append(selectedProducts.get(j).id);
            }
            map.put("materialIds", idStr.toString());
        } else {
            map.put("type", "1");
        }

        // The file list is sent only when at least one picture uploaded with a url.
        if (uploadedIcons.size() != 0) {
            String fileJson = new Gson().toJson(uploadedIcons);
            if (fileJson != null) {
                map.put("fileJsonArray", fileJson);
            }
        }

        RetrofitHelper.getInstance().getApiService().updateFeedBackInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack<String>() {
                    @Override
                    public void onDisposable(io.reactivex.disposables.Disposable d) {

                    }

                    // Success, server failure and error all show the message and close the screen,
                    // so the user leaves after any reply.
                    @Override
                    public void onSuccess(String data, String msg) {
                        dismissLoading();
                        DkToastUtils.showToast(msg);
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        dismissLoading();
                        DkToastUtils.showToast(msg);
                        finish();
                    }

                    @Override
                    public void onError(String errMsg) {
                        dismissLoading();
                        DkToastUtils.showToast(errMsg);
                        finish();
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_submit_feed_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupViews();
        addAddPicButton();
        iv_content.setState(true);
        relative_product.setVisibility(View.GONE);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the picture row. It keeps only compressed results, takes the add button out,
        // and appends a deletable view per picture. It then puts the button back at the end if
        // there is room.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);// 图片、视频、音频选择结果集
            if (selectedImagePaths != null) {
                selectedImagePaths.clear();
            } else {
                selectedImagePaths = new ArrayList<>();
            }
            for (int i = 0; i < selectList.size(); i++) {
                // Paths come from getCompressPath, so results not reported as compressed are left
                // out.
                if (selectList.get(i).isCompressed()) {
                    selectedImagePaths.add(selectList.get(i).getCompressPath());

                }
            }
            int childCount = llShowBitmap.getChildCount();
            // The button is removed at most once, since addPicShown turns false after the first
            // pass, which keeps it from staying in the middle of the row when new pictures are
            // appended.
            for (int i = 0; i < childCount; i++) {
                if (addPicShown) {
                    llShowBitmap.removeView(addPicView);
                    addPicShown = false;
                    imageCount--;
                }
            }

            for (int i = 0; i < selectedImagePaths.size(); i++) {
                final DeleteView deleteView = new DeleteView(this);
                Bitmap bit2 = BitmapFactory.decodeFile(selectedImagePaths.get(i));
                deleteView.getImg().setImageBitmap(bit2);
                deleteView.setTag(selectedImagePaths.get(i));
                deleteView.setLayoutParams(new LinearLayout.LayoutParams(DkUIUtils.dip2px(90), DkUIUtils.dip2px(90)));
                deleteView.setDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llShowBitmap.removeView(deleteView);
                        // Deleting a picture may bring back the add button. Example: three
                        // pictures give imageCount 3, one delete makes it 2, so the button is
                        // re-added and imageCount returns to 3.
                        imageCount--;
                        if (imageCount < 3 && !addPicShown) {
                            addAddPicButton();
                        }
                    }
                });
                llShowBitmap.addView(deleteView);
                imageCount++;
            }
            // Example: the row held only the button (imageCount 1). Removing it gives 0 and
            // picking 2 gives 2, which is below 3, so the button comes back and imageCount becomes
            // 3.
            if (imageCount < 3) {
                addAddPicButton();
            }
        }
    }


    @OnClick({R2.id.iv_content, R2.id.iv_quality, R2.id.tv_add_product, R2.id.tv_content, R2.id.tv_quality})
    public void onViewClicked(View view) {
        int i = view.getId();
        // A click on a switch and a click on its label behave the same, and selecting one mode
        // turns the other switch off.
        if (i == R.id.iv_content || i == R.id.tv_content) {
            iv_quality.setState(false);
            iv_content.setState(true);
            relative_product.setVisibility(View.GONE);
        } else if (i == R.id.iv_quality || i == R.id.tv_quality) {
            iv_quality.setState(true);
            iv_content.setState(false);
            relative_product.setVisibility(View.VISIBLE);
        } else if (i == R.id.tv_add_product) {
            // The dialog is created once and reused, and this activity receives picks through
            // onBrandPicked.
            if (choiceDialog == null) {
                choiceDialog = new FeedBackChioceDialog();
                choiceDialog.setListener(this);
            }
            // Checked before the dialog is shown, so at most four product views are added through
            // this path.
            if (linear_add_procuct.getChildCount() >= 4) {
                DkToastUtils.showToast("最多添加4个商品");
                return;
            }
            choiceDialog.showDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onBrandPicked(ProductBrandBean bean) {
        selectedProducts.add(bean);
        ProductFeedbackItemView productFeedbackItemView = new ProductFeedbackItemView(this);
        productFeedbackItemView.setOnProductItemClick(this);
        // The position given to the item is the child count before adding, so it equals the new
        // view's index and the index of bean in selectedProducts.
        productFeedbackItemView.setProduct(bean.title, linear_add_procuct.getChildCount());
        linear_add_procuct.addView(productFeedbackItemView);
    }

    private FeedBackChioceDialog choiceDialog;

    @Override
    public void onDelete(int position) {
        // Removes the view and the product at the same index so the two lists stay aligned.
        linear_add_procuct.removeViewAt(position);
        selectedProducts.remove(position);
    }
}
