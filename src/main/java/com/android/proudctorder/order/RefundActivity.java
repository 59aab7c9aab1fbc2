/*
 * Runs the refund application screen for one order. It reads the order id, order state, launch
 * type and a JSON list of goods from the launching Intent, then decides the refund type and which
 * rows to show. The user picks goods status, a reason, a quantity and up to three photos, and then
 * the request is posted. Photos picked in the gallery come back through onActivityResult, are
 * uploaded, and are appended to the shared images list that getRefundImages later serializes. The
 * commit button chooses submitReceivedRefund or submitUnshippedRefund by ordersState, and both
 * close the screen once the server accepts. The fields goodsNumber, goodsState and refundType
 * carry the user's choices from the listeners to those submit calls.
 */
package com.android.proudctorder.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.BaseActivity;
import com.android.common.bean.OrderListBean;
import com.android.common.bean.OrdersState;
import com.android.common.bean.RefreashOrderDetailBus;
import com.android.common.bean.RefundApplyBean;
import com.android.common.bean.UpImageResponse;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkSPUtils;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.common.widget.view.SpaceItemDecoration;
import com.android.proudctorder.R;
import com.android.proudctorder.dialog.GoodsStateDialog;
import com.android.proudctorder.dialog.RefundReasonDialog;
import com.android.proudctorder.dialog.RefundSuccessDialog;
import com.android.proudctorder.order.adapter.GoodsImageAdapter;
import com.android.proudctorder.order.adapter.OrderPicAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * The goods-status dialog reports the user's choice back through onStateSelected, which is why the
 * activity implements its listener.
 */
public class RefundActivity extends BaseActivity implements GoodsStateDialog.OnGoodsStateSelectedListener {


    /**
     * Taken from the "id" extra, sent as orderId in both requests and passed to
     * RefundReasonDialog.
     */
    public String orderId;
    LinearLayout reasonLayout;
    LinearLayout goodsStateLayout;

    RecyclerView multyRecycler;
    CardView multyCard;
    CardView singleCard;
    TextView buyNumView;
    EditText reasonEdit;
    /**
     * Parsed from the applyGoods JSON in initData. It is null when that JSON is null or empty, and
     * the plus and minus handlers check for that.
     */
    RefundApplyBean refundApply;
    TextView totalPriceView;
    /**
     * 1 for unshipped orders. For received orders it is 2 when the launch type is 1 and 1 when the
     * type is 2. Any other type leaves it at 0. Only submitReceivedRefund sends it.
     */
    public int refundType;
    /**
     * Stays null when the ordersState extra matches neither handled state, and then the commit
     * button does nothing.
     */
    OrdersState ordersState;
    LinearLayout goodsNumLayout;
    LinearLayout goodsNumLayout2;
    TextView numberView2;
    TextView productNumberView;
    TextView productNumber2View;

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; both requests go straight through getApiService2.
        return null;
    }

    String applyGoodsJson = "";

    /**
     * The state travels as its toString text and is matched against the enum constants' strings in
     * initData. ordersState must be non-null because toString is called on it.
     */
    public static void start(Context context, String id, String applyGoods, int type, OrdersState ordersState) {
        Intent starter = new Intent(context, RefundActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("type", type);
        starter.putExtra("applyGoods", applyGoods);
        starter.putExtra("ordersState", ordersState.toString());
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    TextView titleView;
    TextView subTitleView;
    ImageView goodsImage;
    TextView refundStateView;
    TextView refundReasonView;
    OrderPicAdapter imageAdapter;
    RecyclerView upImageRecycler;


    @Override
    public void onStateSelected(int state, String stateStr) {

        // An empty label is ignored, so goodsState keeps its previous value. While that value is
        // 0, submitReceivedRefund refuses to submit.
        if (!TextUtils.isEmpty(stateStr)) {
            goodsState = state;
            refundStateView.setText(stateStr);
        }

    }

    /**
     * 0 means no goods status chosen yet.
     */
    public int goodsState = 0;
    /**
     * Quantity to refund. It starts at 1 and is set to the first item's goodsAmount for unshipped
     * orders. The plus and minus handlers keep it between 1 and that amount.
     */
    public int goodsNumber = 1;


    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.with(this).setTitle("申请退款").build();
        multyRecycler = findViewById(R.id.recycler_multy);
        multyCard = findViewById(R.id.cart_multy);
        singleCard = findViewById(R.id.cart_single);
        reasonLayout = findViewById(R.id.ll_refund_reason);
        goodsStateLayout = findViewById(R.id.ll_goods_state);
        goodsNumLayout = findViewById(R.id.ll_goods_num);
        buyNumView = findViewById(R.id.tv_buy_num);
        reasonEdit = findViewById(R.id.et_reason);
        totalPriceView = findViewById(R.id.tv_total_price);
        goodsNumLayout2 = findViewById(R.id.ll_goods_num2);
        numberView2 = findViewById(R.id.tv_number2);


        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.tv_sub_title);
        goodsImage = findViewById(R.id.iv_goods);
        refundStateView = findViewById(R.id.tv_refund_state);
        refundReasonView = findViewById(R.id.tv_refund_reason);
        upImageRecycler = findViewById(R.id.rv_up_image);
        productNumberView = findViewById(R.id.tv_product_number);
        productNumber2View = findViewById(R.id.tv_product_number2);

        Intent intent = getIntent();


        // Defaults to 0 when the extra is absent, which leaves refundType at 0 for received
        // orders.
        int type = intent.getIntExtra("type", 0);
        orderId = intent.getStringExtra("id");
        applyGoodsJson = intent.getStringExtra("applyGoods");
        // Must be present, since equals is called on it directly.
        String ordersState = intent.getStringExtra("ordersState");

        // Unshipped orders hide the goods-status row and the first quantity row, show the second
        // quantity row and always use refund type 1.
        if (ordersState.equals(OrdersState.DaiFaHuo.toString())) {
            goodsNumLayout2.setVisibility(View.VISIBLE);
            this.ordersState = OrdersState.DaiFaHuo;
            goodsStateLayout.setVisibility(View.GONE);
            goodsNumLayout.setVisibility(View.GONE);
            refundType = 1;

        }
        // Received orders map the launch type to the refund type: type 1 becomes 2 and type 2
        // becomes 1.
        if (ordersState.equals(OrdersState.DaiShouHuo.toString())) {
            goodsNumLayout2.setVisibility(View.GONE);
            this.ordersState = OrdersState.DaiShouHuo;
            if (type == 1) {
                refundType = 2;
            }
            if (type == 2) {
                refundType = 1;

            }
        }

        // images always starts with this placeholder flagged isCamare, which the grid shows as the
        // add-photo tile. Uploaded photos are appended after it, and getRefundImages drops it
        // again.
        UpImageResponse imageCamare = new UpImageResponse();
        imageCamare.isCamare = true;
        images.add(imageCamare);
        upImageRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        imageAdapter = new OrderPicAdapter(R.layout.order_item_pic_inner, images);
        upImageRecycler.addItemDecoration(new SpaceItemDecoration(this, 10));

        upImageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_inner) {
                if (images.get(position).isCamare) {

                    // The size includes the placeholder. With three photos the size is 4 and the
                    // picker is refused; with two photos it is 3 and the picker opens.
                    if (images.size() > 3) {
                        DkToastUtils.showToast("照片最多不能超过三张");
                        return;
                    }

                    // Opens the gallery in single-selection mode with compression on. Request code
                    // 188 is matched in onActivityResult, which reads the compressed path.
                    PictureSelector.create(RefundActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .imageSpanCount(3)
                            .selectionMode(1)
                            .previewImage(true)
                            .isCamera(false)
                            .enableCrop(false)// 是否裁剪
                            .compress(true)// 是否压缩
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)
                            .openClickSound(false)// 是否开启点击声音
                            .freeStyleCropEnabled(true)
                            .scaleEnabled(true)
                            .cropWH(800, 800)
                            .withAspectRatio(1, 1)
                            .forResult(188);

                }
            } else if (id == R.id.iv_delete) {
                // Removes the entry at the tapped position and redraws the grid, because the
                // adapter holds this same list.
                images.remove(position);
                imageAdapter.notifyDataSetChanged();
            }

        });

        // Gson returns null for null or empty JSON. In that case the blocks below are skipped, and
        // the plus and minus handlers return without changing anything.
        refundApply = new Gson().fromJson(applyGoodsJson, RefundApplyBean.class);


        // Everything below uses listBeans, so it runs only when the JSON parsed.
        if (refundApply != null) {
            ArrayList<OrderListBean.ListBean.ItemListBean> listBeans = refundApply.listBeans;
            if (this.ordersState == OrdersState.DaiShouHuo) {
                // A received order with exactly one item shows the single card with title, SKU
                // text and thumbnail. With more items it shows a horizontal row of thumbnails
                // instead.
                if (listBeans.size() == 1) {
                    singleCard.setVisibility(View.VISIBLE);
                    multyCard.setVisibility(View.GONE);

                    OrderListBean.ListBean.ItemListBean itemListBean = listBeans.get(0);
                    titleView.setText(itemListBean.goodsTitle);
                    subTitleView.setText(DkUIUtils.getSkuInfo(itemListBean.brandTitle, itemListBean.skuAttributesName));
                    GlideUtils.loadImage(context, GlideUtils.getImageUrl(itemListBean.goodsThumb), goodsImage);

                } else {
                    GoodsImageAdapter goodsImageAdapter = new GoodsImageAdapter(R.layout.item_goods_img, refundApply.listBeans);
                    multyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    multyRecycler.setAdapter(goodsImageAdapter);
                    singleCard.setVisibility(View.GONE);
                    multyCard.setVisibility(View.VISIBLE);

                }
            }
            // Unshipped orders use only the first item, and the quantity defaults to its full
            // amount: a goodsAmount of 3 shows 3 and sets goodsNumber to 3.
            if (this.ordersState == OrdersState.DaiFaHuo) {
                singleCard.setVisibility(View.VISIBLE);
                multyCard.setVisibility(View.GONE);
                OrderListBean.ListBean.ItemListBean itemListBean = listBeans.get(0);
                numberView2.setText(itemListBean.goodsAmount + "");
                productNumber2View.setText(String.format("商品件数（最多可退%s件）", itemListBean.goodsAmount + ""));
                goodsNumber = itemListBean.goodsAmount;
                titleView.setText(itemListBean.goodsTitle);
                subTitleView.setText(DkUIUtils.getSkuInfo(itemListBean.brandTitle, itemListBean.skuAttributesName));
                GlideUtils.loadImage(context, GlideUtils.getImageUrl(itemListBean.goodsThumb), goodsImage);
            }

            // calculateTotalPrice also writes the maximum-quantity label as a side effect.
            totalPriceView.setText(calculateTotalPrice());
        }
        findViewById(R.id.ll_minus).setOnClickListener(v -> {
            if (refundApply == null) {
                return;
            }
            // The lower bound is 1. At 1 the count stays put, but the text and total are still
            // rewritten.
            if (goodsNumber > 1) {
                goodsNumber--;
            }
            buyNumView.setText("" + goodsNumber);

            ArrayList<OrderListBean.ListBean.ItemListBean> listBeans = refundApply.listBeans;
            if (listBeans != null && listBeans.size() > 0) {
                // The total uses only the first item's price. For example, price 12.5 with
                // goodsNumber 2 gives 25.0 before formatting.
                double totalPrice = goodsNumber * listBeans.get(0).goodsPrice;
                totalPriceView.setText("¥" + NumberUtils.getTwoNumStr2(totalPrice));
            }
        });
        findViewById(R.id.fl_plus).setOnClickListener(v -> {
            if (refundApply == null) {
                return;
            }
            // The upper bound is the first item's goodsAmount. With an amount of 2 and goodsNumber
            // already 2, the count stays 2.
            if (goodsNumber < refundApply.listBeans.get(0).goodsAmount) {
                goodsNumber++;
            }
            buyNumView.setText("" + goodsNumber);
            ArrayList<OrderListBean.ListBean.ItemListBean> listBeans = refundApply.listBeans;
            if (listBeans != null && listBeans.size() > 0) {
                double totalPrice = goodsNumber * listBeans.get(0).goodsPrice;
                totalPriceView.setText("¥" + NumberUtils.getTwoNumStr2(totalPrice));
            }

        });
        refundStateView.setOnClickListener(v -> {
            GoodsStateDialog goodsStateDialog = new GoodsStateDialog();
            // The activity itself is the callback, so the choice arrives in onStateSelected.
            goodsStateDialog.setCallback(RefundActivity.this);
            goodsStateDialog.show(getFragmentManager(), "goodsStateDialog");
        });
        refundReasonView.setOnClickListener(v -> {
            RefundReasonDialog refundReasonDialog = new RefundReasonDialog(orderId);
            // The chosen reason is written straight into refundReasonView, whose text both submit
            // methods read back.
            refundReasonDialog.setCallback(reason -> refundReasonView.setText(reason));
            refundReasonDialog.show(getFragmentManager(), "refundReasonDialog");

        });
        findViewById(R.id.tv_commit_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The two branches are exclusive. If ordersState is null, neither runs.
                if (RefundActivity.this.ordersState == OrdersState.DaiShouHuo) {
                    submitReceivedRefund();

                }
                if (RefundActivity.this.ordersState == OrdersState.DaiFaHuo) {
                    submitUnshippedRefund();
                }
            }
        });


    }

    /**
     * Checks the reason only while the reason row is visible. It then sends refund type and goods
     * status fixed at "1", with goodsNumber and the photo JSON.
     */
    public void submitUnshippedRefund() {
        if (reasonLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(refundReasonView.getText().toString()) || refundReasonView.getText().equals("请选择")) {
                DkToastUtils.showToast("请选择退款原因");
                return;
            }
        }
        // Keys are the request fields handed to refundCreat.
        HashMap hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        hashMap.put("refundReason", refundReasonView.getText().toString());
        hashMap.put("remark", reasonEdit.getText().toString());
        hashMap.put("refundImage", getRefundImages());
        hashMap.put("refundType", "1");
        hashMap.put("goodsStatus", "1");
        hashMap.put("refundReason", refundReasonView.getText().toString());
        hashMap.put("goodsNumber", "" + goodsNumber);
        // WrapperObserver routes the outcome into the callback below. Only onFailure and onSuccess
        // act on it.
        getApiService2().refundCreat(hashMap).compose(BasePresenter.getTransformer()).subscribe(new WrapperObserver(context, new WrapperObserverCallBack<Object>() {
            @Override
            public void onDisposable(Disposable disposable) {

            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Shows the message the server-side failure carried.
                DkToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(Object response, String msg) {
                // Posts RefreashOrderDetailBus so subscribers to that event can reload the order.
                // The success dialog is not cancelable, so its confirm button, which finishes the
                // activity, is the only way out.
                EventBus.getDefault().post(new RefreashOrderDetailBus());
                RefundSuccessDialog refundSuccessDialog = new RefundSuccessDialog();
                refundSuccessDialog.setCancelable(false);
                refundSuccessDialog.setCallback(new RefundSuccessDialog.SuccessCallback() {
                    @Override
                    public void onSuccessConfirm() {
                        finish();
                    }
                });
                refundSuccessDialog.show(getFragmentManager(), "refundSuccessDialog");
            }
        }));
    }

    /**
     * Requires a goods status first and then a reason. It sends the refundType computed in
     * initData and the chosen goodsState, along with the quantity, remark and photo JSON.
     */
    public void submitReceivedRefund() {
        if (goodsState == 0) {
            DkToastUtils.showToast("请选择货物状态");
            return;
        }

        if (reasonLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(refundReasonView.getText().toString()) || refundReasonView.getText().equals("请选择")) {
                DkToastUtils.showToast("请选择退款原因");
                return;
            }
        }
        HashMap hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        hashMap.put("refundType", "" + refundType);
        hashMap.put("goodsStatus", "" + goodsState);
        hashMap.put("refundReason", refundReasonView.getText().toString());
        hashMap.put("goodsNumber", "" + goodsNumber);
        hashMap.put("remark", reasonEdit.getText().toString());
        hashMap.put("refundImage", getRefundImages());
        getApiService2().refundCreat(hashMap).compose(BasePresenter.getTransformer()).subscribe(new WrapperObserver(context, new WrapperObserverCallBack<Object>() {

            @Override
            public void onDisposable(Disposable disposable) {

            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DkToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(Object response, String msg) {
                EventBus.getDefault().post(new RefreashOrderDetailBus());
                RefundSuccessDialog refundSuccessDialog = new RefundSuccessDialog();
                refundSuccessDialog.setCancelable(false);
                refundSuccessDialog.setCallback(new RefundSuccessDialog.SuccessCallback() {
                    @Override
                    public void onSuccessConfirm() {
                        finish();
                    }
                });
                refundSuccessDialog.show(getFragmentManager(), "refundSuccessDialog");
            }
        }));
    }

    /**
     * Copies every entry that is not the camera placeholder and serializes the copy with Gson.
     * With no photos the result is "[]".
     */
    public String getRefundImages() {
        ArrayList<UpImageResponse> refundImagesList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            UpImageResponse upImageResponse = images.get(i);
            if (!upImageResponse.isCamare) {
                refundImagesList.add(upImageResponse);
            }
        }
        return new Gson().toJson(refundImagesList);
    }

    /**
     * Shared by the grid adapter, the upload callback and getRefundImages. Any change must be
     * followed by notifyDataSetChanged so the grid matches.
     */
    ArrayList<UpImageResponse> images = new ArrayList<>();

    /**
     * Multiplies every item's price by the same goodsNumber and sums the results; items priced 10
     * and 4 with goodsNumber 1 give 14. refundApply must be non-null, and the method also shows
     * the first item's goodsAmount in productNumberView.
     */
    public String calculateTotalPrice() {
        double totalPrice = 0;
        for (int i = 0; i < refundApply.listBeans.size(); i++) {
            OrderListBean.ListBean.ItemListBean itemListBean = refundApply.listBeans.get(i);
            totalPrice += itemListBean.goodsPrice * goodsNumber;
        }
        if (refundApply.listBeans.size() > 0) {
            productNumberView.setText(String.format("商品件数（最多可退%s件）", "" + refundApply.listBeans.get(0).goodsAmount));
        }
        return "¥" + NumberUtils.getTwoNumStr2(totalPrice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectXY = PictureSelector.obtainMultipleResult(data);


                    // Uses only the first pick, matching single-selection mode. The compressed
                    // path is read because compression was enabled.
                    File file = new File(selectXY.get(0).getCompressPath());
                    // The token comes from shared preferences, defaults to empty, and is sent as
                    // the multipart "token" part.
                    String imageToken = DkSPUtils.getString("token", "");

                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The file is sent as the "upfile" part under its own file name.
                    MultipartBody.Part body = MultipartBody.Part.createFormData("upfile", file.getName(), fileBody);
                    RequestBody contentTypeBody =
                            RequestBody.create(MediaType.parse("multipart/form-data"), imageToken);

                    HashMap<String, RequestBody> params = new HashMap<>();
                    params.put("token", contentTypeBody);


                    // The upload runs on the io scheduler and results arrive on the main thread,
                    // so images and the adapter are only touched on the UI thread.
                    getApiService2().upImage(params, body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                        public void handleUpImage(UpImageResponse response) {
                            // A response without a url is dropped and nothing is added to the
                            // grid.
                            if (!TextUtils.isEmpty(response.url)) {
                                images.add(response);
                                imageAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {


                        }

                        @Override
                        public void onNext(Object o) {


                            // The cast assumes upImage emits UpImageResponse objects.
                            handleUpImage((UpImageResponse) o);


                        }


                        @Override
                        public void onError(Throwable t) {
                            // This default message covers any error outside the listed network
                            // types, such as a failed response parse.
                            String errorMsg = "数据解析异常";
                            if (t instanceof ConnectException) {
                                errorMsg = "网络连接异常";
                            } else if (t instanceof UnknownHostException || t instanceof HttpException) {
                                errorMsg = "网络异常";
                            } else if (t instanceof TimeoutException || t instanceof SocketTimeoutException) {
                                errorMsg = "网络请求超时";
                            }
                            DkToastUtils.showToast(errorMsg);

                        }

                        @Override
                        public void onComplete() {


                        }
                    });

                    break;
                default:
                    break;
            }
        }
    }
}
