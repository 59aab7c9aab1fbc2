/*
 * Lets the user write a message of up to 200 characters with up to three images and post it, with
 * a title-bar link to the message history. Tiles in a horizontal container show the images plus an
 * add tile, and each tile's tag says whether its image is a local file or an existing server
 * image. imageCount counts tiles, add tile included, and limits how many images the picker may
 * return. Submitting scans the tiles, uploads local images one at a time, then posts the text with
 * the collected image records.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.BaseActivity;
import com.android.common.bean.QuestionAnswerBean;
import com.android.common.bean.UserIconBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.ImageUtils;
import com.android.common.view.DeleteView;
import com.android.common.widget.titlebar.ShareClickListener;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.R;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alibaba.android.arouter.launcher.ARouter;

/*
 * 新增留言
 */
@Route(path = "/user/UserLeaveAddActivity")
public class UserLeaveAddActivity extends BaseActivity implements View.OnClickListener {

    EditText contentEdit;
    LinearLayout bitmapContainer;
    TextView submitView;
    TextView numberView;
    String questionId;
    String content;
    List<Bitmap> bitmaps;

    /**
     * Tiles in the container, the add tile included while shown; 3 images with no add tile, or 2
     * plus the add tile, both give 3, the cap used below.
     */
    private int imageCount = 0;
    private ImageView addButton;
    /**
     * Tracks whether the add tile is in the container so delete handlers do not add it a second
     * time.
     */
    private Boolean addButtonShown = false;
    /**
     * Prefix of tags for images already on the server; the rest of such a tag is the image's JSON,
     * reused at submit without uploading.
     */
    private String editTagPrefix = "edit_tags:";
    /**
     * Image records posted with the message: existing ones parsed from tags, then successful
     * uploads in order.
     */
    private ArrayList<UserIconBean> uploadedIcons;
    private ArrayList<String> selectedPaths;//选择的图片路径


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_leave_add;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Right-side title text opens the message history screen through its route.
        TitleBarBuilder.with(this).setTitle("新增留言").setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftIcon(R.mipmap.icon_back_black).setRightText("留言记录", new ShareClickListener() {
            @Override
            public void onClick() {
                ARouter.getInstance().build("/user/UserLeaveMessageActivity").navigation();
            }
        }).setRightTextColor(this.getResources().getColor(R.color.c_F6902A)).setBackgroundColor(getResources().getColor(R.color.white)).build();

        // Optional JSON of an earlier entry; when present its text and images prefill the form.
        String editContent = getIntent().getStringExtra("editContent");
        questionId = getIntent().getStringExtra("questionId");
        contentEdit = findViewById(R.id.edit_content);
        bitmapContainer = findViewById(R.id.ll_show_bitmap);
        submitView = findViewById(R.id.tv_submit);
        numberView = findViewById(R.id.tv_number);

        if (!TextUtils.isEmpty(editContent)) {
            QuestionAnswerBean questionAnswerBean = new Gson().fromJson(editContent, QuestionAnswerBean.class);
            contentEdit.setText(questionAnswerBean.questionContent);
            contentEdit.setSelection(contentEdit.getText().toString().length());
            List<QuestionAnswerBean.QuestionImageBean> list = questionAnswerBean.questionFileModelList;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    DeleteView deleteView = new DeleteView(this);
                    GlideUtils.loadImage(this, DkUIUtils.getImageUrl(list.get(i).url), deleteView.getImg());
                    // Prefixed JSON tag lets submit rebuild an image record instead of reading a
                    // file.
                    deleteView.setTag(editTagPrefix + new Gson().toJson(list.get(i)));
                    deleteView.setLayoutParams(new LinearLayout.LayoutParams(DkUIUtils.dip2px(90), DkUIUtils.dip2px(90)));
                    deleteView.setDeleteListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bitmapContainer.removeView(deleteView);
                            // Keeps the tile count matching the container; below 3 the add tile
                            // returns if it is hidden.
                            imageCount--;
                            if (imageCount < 3) {
                                if (!addButtonShown) {
                                    addAddButton();
                                }
                            }
                        }
                    });
                    bitmapContainer.addView(deleteView);

                    imageCount++;
                }
            }

            // Fewer than three prefilled images leave room, so the add tile is appended after
            // them.
            if (imageCount < 3) {
                addAddButton();
            }
        } else {
            addAddButton();
        }

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    // Counter reflects the current length, e.g. "120/200".
                    if (editable.length() <= 200) {
                        numberView.setText(String.format("%s/200", editable.length()));
                    } else {
                        // Input over 200 characters is cut to the first 200; the resulting setText
                        // re-enters this watcher and shows "200/200".
                        contentEdit.setText(editable.toString().substring(0, 200));
                        contentEdit.setSelection(contentEdit.getText().toString().length());
                        DkToastUtils.showToast("最多200字");
                    }
                } else {
                    numberView.setText("0/200");
                }
            }
        });

        submitView.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Opens the multi-select gallery limited to maxSelectCount images; results arrive in
     * onActivityResult with CHOOSE_REQUEST.
     */
    private void openImagePicker(int maxSelectCount) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 图片
                .maxSelectNum(maxSelectCount)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .compress(true)// 是否压缩
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //添加初始的增加按钮view
    private void addAddButton() {
        // Adding the tile counts it, so whoever removes it must decrement imageCount.
        imageCount++;
        addButtonShown = true;
        if (addButton == null) {
            addButton = new ImageView(this);
            addButton.setLayoutParams(new LinearLayout.LayoutParams(DkUIUtils.dip2px(90), DkUIUtils.dip2px(90)));
            addButton.setPadding(DkUIUtils.dip2px(8), DkUIUtils.dip2px(8), DkUIUtils.dip2px(8), DkUIUtils.dip2px(8));
            addButton.setImageResource(R.mipmap.ic_add_pic);
            addButton.setScaleType(ImageView.ScaleType.FIT_XY);
            addButton.setTag("");//空标签，提交时跳过
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Allowed picks are 4 minus the tiles: with only the add tile (count 1) up to
                    // 3 images may be chosen.
                    if (4 - imageCount >= 1)
                        openImagePicker(4 - imageCount);
                }
            });
        }
        // Always appended last, after any image tiles.
        bitmapContainer.addView(addButton);
    }


    /**
     * 提交留言
     */
    public void submitLeaveMessage() {
        // Uses content and uploadedIcons as filled by onClick and the upload chain; the keys here
        // are "content" and "images".
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("images", new Gson().toJson(uploadedIcons));
        // Always posts a new message; no identifier is added to the map.
        Observable observable = RetrofitHelper.getInstance().getApiService().addLevelMessage(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Success shows the server message and closes the screen; failure shows the message and
        // stays; an error just hides the loading dialog.
        observable.subscribe(new WrapperObserver(this, new WrapperObserverCallBack<Object>() {
            @Override
            public void onDisposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(Object object, String successMessage) {
                dismissLoading();
                DkToastUtils.showToast(successMessage);
                finish();
            }

            @Override
            public void onFailure(String errorCode, String failureMessage) {
                dismissLoading();
                DkToastUtils.showToast(failureMessage);
            }

            @Override
            public void onError(String s) {
                dismissLoading();
            }
        }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {//图片选择结果回调
            // Paths are collected only from items reported as compressed, using their compressed
            // file.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // onResult Callback
            if (selectedPaths != null) {
                selectedPaths.clear();
            } else {
                selectedPaths = new ArrayList<>();
            }

            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).isCompressed()) {
                    selectedPaths.add(selectList.get(i).getCompressPath());
                }
            }


            // Removes the add tile once if shown and takes back its count, so new tiles land after
            // existing ones and the add tile can be re-added at the end.
            for (int j = 0; j < bitmapContainer.getChildCount(); j++) {
                if (addButtonShown) {
                    bitmapContainer.removeView(addButton);
                    addButtonShown = false;
                    imageCount--;
                }
            }

            for (int i = 0; i < selectedPaths.size(); i++) {
                DeleteView deleteView = new DeleteView(this);
                Bitmap bitmap = BitmapFactory.decodeFile(selectedPaths.get(i));
                deleteView.getImg().setImageBitmap(bitmap);
                // Local file path as tag; submit decodes it again to upload.
                deleteView.setTag(selectedPaths.get(i));
                deleteView.setLayoutParams(new LinearLayout.LayoutParams(DkUIUtils.dip2px(90), DkUIUtils.dip2px(90)));
                deleteView.setDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bitmapContainer.removeView(deleteView);
                        imageCount--;
                        if (imageCount < 3) {
                            if (!addButtonShown) {
                                addAddButton();
                            }
                        }
                    }
                });
                bitmapContainer.addView(deleteView);
                imageCount++;
            }

            // Picking 1 image into an empty form gives count 1, so the add tile returns and the
            // count becomes 2.
            if (imageCount < 3) {
                addAddButton();
            }

        }
    }


    @Override
    public void onClick(View view) {
        //上传图片
        if (uploadedIcons != null) {
            // Lists are rebuilt on each tap from the current tiles, so deleted tiles from an
            // earlier try are left out.
            uploadedIcons.clear();
        } else {
            uploadedIcons = new ArrayList<>();
        }

        bitmaps = new ArrayList<>();

        for (int i = 0; i < bitmapContainer.getChildCount(); i++) {
            View child = bitmapContainer.getChildAt(i);
            // Empty tag means the add tile and is skipped; prefixed tags are server images; any
            // other tag is a file path.
            String tag = (String) child.getTag();
            if (!TextUtils.isEmpty(tag)) {
                if (!tag.startsWith(editTagPrefix)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(tag);
                    bitmaps.add(bitmap);
                } else {
                    // Existing server images enter the list first, before uploaded ones.
                    UserIconBean userIconBean = new Gson().fromJson(tag.substring(editTagPrefix.length()), UserIconBean.class);
                    uploadedIcons.add(userIconBean);
                }
            }
        }
        content = contentEdit.getText().toString();
        // Validated after the scan; empty text shows a toast and stops before loading starts.
        if (TextUtils.isEmpty(content)) {
            DkToastUtils.showToast("内容不能为空");
            return;
        }

        showLoading("");


        // No local images posts immediately; otherwise the upload chain starts at index 0 and the
        // last upload posts the message.
        if (bitmaps.isEmpty()) {
            submitLeaveMessage();
        } else {
            uploadBitmap(bitmaps.get(0), 0);
        }

    }

    /**
     * 上传图片
     */
    private void uploadBitmap(final Bitmap b, final int index) {
        if (b == null) {
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Scaled through the zoom helper with 720 and 1080, then JPEG-compressed at quality 100
        // into memory.
        Bitmap resizedBitmap = ImageUtils.zoomBitmap(b, 720, 1080);
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // Sent as the multipart part "upfile" with a fixed file name.
        MultipartBody.Part file = MultipartBody.Part.createFormData("upfile", "user_yswb_icon.jpeg", RequestBody.create(MediaType.parse("image/jpeg"), baos.toByteArray()));

        RetrofitHelper.getInstance(true).getApiService().updateUserIcon(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserIconBean>() {
                    @Override
                    public void accept(UserIconBean userIconBean) {
                        //上传成功
                        if (null != userIconBean && bitmaps.size() > 0) {
                            // An empty url is treated as a failed upload: toast, nothing added,
                            // continue with the next index.
                            if (TextUtils.isEmpty(userIconBean.url)) {
                                DkToastUtils.showToast("上传失败");
                                // The chain ends at the last index; with 2 images, the response
                                // for index 1 posts the message.
                                if (index >= bitmaps.size() - 1) {
                                    submitLeaveMessage();
                                } else {
                                    uploadBitmap(bitmaps.get(index + 1), index + 1);
                                }
                            } else {
                                // 上传成功返回的url
                                uploadedIcons.add(userIconBean);
                                if (index >= bitmaps.size() - 1) {
                                    submitLeaveMessage();
                                } else {
                                    uploadBitmap(bitmaps.get(index + 1), index + 1);
                                }
                            }
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        //上传失败
                        dismissLoading();
                        // A failed request ends the chain here: loading is hidden and neither
                        // later uploads nor the message post run.
                        DkToastUtils.showToast("上传失败");
                    }
                });

    }

}
