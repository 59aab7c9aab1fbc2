/*
 * Shows an order confirmation screen for either a whole cart or a single buy-now item, loads the
 * user's default address and places the order. `initData` injects the routed extras, builds
 * `cartItems` from JSON, binds them to the list and shows the total, then fetches the default
 * address asynchronously. An EventBus address selection can later replace that address. Tapping
 * commit first calls a settlement endpoint, chosen by `isCart`, and its result feeds
 * `submitTrade`, which creates the trade and opens payment. The commit button is disabled when no
 * address comes back and enabled once one is shown.
 */
package com.android.proudctorder.order;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.bean.AddressBean;
import com.android.common.bean.AddressListBean;
import com.android.common.bean.CartBean;
import com.android.common.bean.PlaceGoodsRequestBean;
import com.android.common.bean.ProductDetailBean;
import com.android.common.bean.SettleCartBean;
import com.android.common.bean.ShopCartBean;
import com.android.common.bean.TradeCreatBean;
import com.android.common.bean.bus.AddressSelectBus;
import com.android.common.net.BasePresenter;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkLogUtils;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.address.AddressManagerActivity;
import com.android.proudctorder.order.adapter.PlaceOrderGoodsAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/placetorder/")
public class PlaceOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are looked up with `findViewById` in `initData`, not bound by annotation,
     * so nothing may touch them before that runs.
     */
    RecyclerView goodsRecycler;
    LinearLayout noAddressLayout;
    LinearLayout addressLayout;
    CardView defaultAddressCard;
    TextView addressDetailView;
    TextView addressPhoneView;
    TextView addressNameView;
    EditText remarkInput;
    TextView totalPriceView;
    TextView commitOrderView;
    CardView addressCard;

    @Autowired
    String cartData;
    @Autowired
    boolean isCart;
    @Autowired
    String goodsId;
    @Autowired
    String skuId;
    @Autowired
    String goodAmount;
    /**
     * Holds the quantity as text; the buy-now path parses it with `Integer.parseInt`, so a
     * non-numeric value throws `NumberFormatException`.
     */
    @Autowired
    double price;
    @Autowired
    String productDetailBeanStr;
    @Autowired
    String goodsImage;

    //地址信息，需要在确认订单时，调取接口
    AddressBean address;
    //商品信息
    CartBean cartBean;
    /**
     * This one list is handed to the adapter and later read by `settleCart` and `submitTrade`, so
     * its contents must stay in step with what the screen shows.
     */
    List<ShopCartBean> cartItems = new ArrayList<>();

    /**
     * The listener picks the settlement call on each tap: cart settlement when `isCart` is true,
     * buy-now settlement otherwise. Both paths end in `submitTrade`.
     */
    private void setupCommitListener() {
        commitOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCart) {
                    settleCart();
                } else {
                    settleBuyNow();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    /**
     * A comma is appended after every element, including the last. For example, `["12","15"]`
     * gives `"12,15,"`, and an empty list gives `""`.
     */
    public String joinWithComma(ArrayList<String> types) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < types.size(); i++) {
            stringBuilder.append(types.get(i) + ",");
        }
        return stringBuilder.toString();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration must happen here so that `addressSelect` receives selections; it is undone
        // in `onDestroy`.
        registerEventBus();
        // Injection must come before any read of `isCart`, `cartData` or the buy-now extras below.
        ARouter.getInstance().inject(this);
        TitleBarBuilder.create(this).setTitle("确认订单").build();

        noAddressLayout = findViewById(R.id.ll_no_address);
        addressCard = findViewById(R.id.card_address);
        goodsRecycler = findViewById(R.id.recycler_goods_po);
        addressLayout = findViewById(R.id.ll_address);
        addressLayout.setOnClickListener(this);
        defaultAddressCard = findViewById(R.id.address_is_default);
        addressDetailView = findViewById(R.id.tv_address_detail);
        addressPhoneView = findViewById(R.id.tv_address_phone);
        addressNameView = findViewById(R.id.tv_address_name);
        remarkInput = findViewById(R.id.tv_des);
        totalPriceView = findViewById(R.id.tv_total_price);
        commitOrderView = findViewById(R.id.tv_commit_order);
        //获取购物车的数据
        if (isCart) {
            // Cart path: the displayed items are the `responseBean` list of the parsed CartBean.
            cartBean = new Gson().fromJson(cartData, CartBean.class);
            cartItems.clear();
            cartItems.addAll(cartBean.responseBean);
            PlaceOrderGoodsAdapter goodsAdapter = new PlaceOrderGoodsAdapter(R.layout.item_place_order_goods, cartItems);
            goodsRecycler.setLayoutManager(new LinearLayoutManager(context));
            goodsRecycler.setAdapter(goodsAdapter);
            goodsRecycler.setNestedScrollingEnabled(false);
        } else {
            // Buy-now path: a single ShopCartBean is built from the product detail JSON plus the
            // `price` and `goodAmount` extras. Only these display fields are set; `submitTrade`'s
            // buy-now branch sends `goodsId`, `skuId` and `goodAmount` from the extras instead.
            ShopCartBean shopCartBean = new ShopCartBean();
            ProductDetailBean productDetailBean = new Gson().fromJson(productDetailBeanStr, ProductDetailBean.class);
            shopCartBean.goodsName = productDetailBean.title;
            shopCartBean.goodsBrand = productDetailBean.brandTitle;
            shopCartBean.price = price;
            shopCartBean.quantity = Integer.parseInt(goodAmount);
            shopCartBean.skuImage = productDetailBean.goodsImage;
            shopCartBean.skuInfo = productDetailBean.skuInfo;
            shopCartBean.currencyType = productDetailBean.currencyType;
            cartItems.clear();
            cartItems.add(shopCartBean);
            PlaceOrderGoodsAdapter goodsAdapter = new PlaceOrderGoodsAdapter(R.layout.item_place_order_goods, cartItems);
            goodsRecycler.setLayoutManager(new LinearLayoutManager(context));
            goodsRecycler.setAdapter(goodsAdapter);
            goodsRecycler.setNestedScrollingEnabled(false);
        }

        // Opens the address manager with the flag set to true; the chosen address comes back
        // through `addressSelect`.
        noAddressLayout.setOnClickListener(v -> {
            AddressManagerActivity.launch(context, true);
        });
        // The total is derived from `cartItems` by `NumberUtils.getCartPrice`, so it must run
        // after either branch has filled the list.
        totalPriceView.setText(NumberUtils.getCartPrice(cartItems));
        setupCommitListener();
        // The request is asynchronous; the address card and commit button stay as laid out until a
        // callback updates them.
        loadDefaultAddress();
    }

    /**
     * Runs on the main thread because it changes views. It enables commit and copies the selected
     * list entry field by field into `address`, creating the AddressBean first if no default had
     * loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressSelect(AddressSelectBus addressSelectBus) {
        noAddressLayout.setVisibility(View.GONE);
        addressCard.setVisibility(View.VISIBLE);
        commitOrderView.setEnabled(true);
        commitOrderView.setBackgroundColor(context.getResources().getColor(R.color.main_clolor));
        if (address == null) {
            address = new AddressBean();
        }
        AddressListBean addressListBean = addressSelectBus.addressListBean;
        address.id = addressListBean.id;
        address.province = addressListBean.province;
        address.city = addressListBean.city;
        address.district = addressListBean.district;
        address.address = addressListBean.address;
        address.isDefault = addressListBean.isDefault;
        address.phone = addressListBean.phone;
        address.name = addressListBean.name;
        address.zip = addressListBean.zip;
        showAddress();
    }

    /**
     * No presenter is used; every network call goes straight through `getApiService2`.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Fetches the default address and sets the screen from the outcome. A failure response, or a
     * successful one with null data, shows the "no address" layout and disables commit with the
     * light colour. `onError` leaves the UI as it was, and a non-null address is stored and
     * displayed.
     */
    public void loadDefaultAddress() {
        getApiService2().addressGetDefault()
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
                    @Override
                    public void onFailure(String code, String msg) {
                        noAddressLayout.setVisibility(View.VISIBLE);
                        addressCard.setVisibility(View.GONE);
                        commitOrderView.setEnabled(false);
                        commitOrderView.setBackgroundColor(context.getResources().getColor(R.color.main_clolor_light));
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        handleAddress((AddressBean) data, msg);
                    }

                    // Takes the same no-address branch as `onFailure` when the data is null;
                    // otherwise it stores the bean as the order's address.
                    public void handleAddress(AddressBean addressBean, String msg) {
                        if (addressBean == null) {
                            noAddressLayout.setVisibility(View.VISIBLE);
                            addressCard.setVisibility(View.GONE);
                            commitOrderView.setEnabled(false);
                            commitOrderView.setBackgroundColor(context.getResources().getColor(R.color.main_clolor_light));
                        } else {
                            noAddressLayout.setVisibility(View.GONE);
                            addressCard.setVisibility(View.VISIBLE);
                            commitOrderView.setEnabled(true);
                            commitOrderView.setBackgroundColor(context.getResources().getColor(R.color.main_clolor));
                            address = addressBean;
                            showAddress();
                        }
                    }

                    @Override
                    public void onDisposable(Disposable disposable) {
                    }
                }));
    }


    /**
     * Requires `address` to be non-null. The four location parts are joined with no separator,
     * prefixing `""` turns the numeric phone into text, and the default badge shows only when
     * `isDefault` equals 1.
     */
    public void showAddress() {
        addressNameView.setText(address.name);
        addressPhoneView.setText("" + address.phone);
        addressDetailView.setText(address.province + address.city + address.district + address.address);
        if (address.isDefault == 1) {
            defaultAddressCard.setVisibility(View.VISIBLE);
        } else {
            defaultAddressCard.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the single item as indexed form keys `goodsInfo[0].goodsId`, `goodsInfo[0].goodAmount`
     * and `goodsInfo[0].skuId`. The SettleCartBean returned on success goes straight to
     * `submitTrade`; failures and errors only show a toast.
     */
    public void settleBuyNow() {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsInfo[0].goodsId", goodsId);
        params.put("goodsInfo[0].goodAmount", goodAmount);
        params.put("goodsInfo[0].skuId", skuId);
        getApiService2().settlementBuy(params)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
                    @Override
                    public void onFailure(String code, String msg) {
                        DkToastUtils.showToast(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        DkToastUtils.showToast(msg);
                    }

                    @Override
                    public void onDisposable(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        handleSettle((SettleCartBean) data, msg);
                    }

                    public void handleSettle(SettleCartBean bean, String msg) {
                        submitTrade(bean);
                    }
                }));
    }

    /**
     * Settles by cart ids: each item's `id` is collected and comma-joined. For example, ids 12 and
     * 15 become `"12,15,"` under the `cartIds` key.
     */
    public void settleCart() {
        //加入购物车结算
        HashMap<String, String> params = new HashMap<>();
        ArrayList<String> cartIds = new ArrayList<>();
        for (int i = 0; i < cartItems.size(); i++) {
            cartIds.add("" + cartItems.get(i).id);
        }
        String cartIdsString = joinWithComma(cartIds);
        params.put("cartIds", cartIdsString);
        getApiService2().settlementCart(params)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
                    @Override
                    public void onFailure(String code, String msg) {
                        DkToastUtils.showToast(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        DkToastUtils.showToast(msg);
                    }

                    @Override
                    public void onDisposable(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        handleSettle((SettleCartBean) data, msg);
                    }

                    public void handleSettle(SettleCartBean bean, String msg) {
                        submitTrade(bean);
                    }
                }));
    }

    /**
     * Builds the trade-creation form from the settlement result, then posts it.
     */
    public void submitTrade(SettleCartBean bean) {
        HashMap<String, String> params = new HashMap<>();
        ArrayList<PlaceGoodsRequestBean> info = new ArrayList<>();
        ArrayList<String> cartIds = new ArrayList<>();
        for (int i = 0; i < cartItems.size(); i++) {
            ShopCartBean shopCartBean = cartItems.get(i);
            PlaceGoodsRequestBean placeGoodsRequestBean = new PlaceGoodsRequestBean();
            placeGoodsRequestBean.goodAmount = shopCartBean.quantity + "";
            placeGoodsRequestBean.goodsId = shopCartBean.goodsId + "";
            placeGoodsRequestBean.skuId = shopCartBean.skuId + "";
            info.add(placeGoodsRequestBean);
            cartIds.add(shopCartBean.id + "");
        }
        // The type code decides the payload: `"2"` sends the joined `cartIds`, and `"3"` sends the
        // buy-now extras under the `goodsInfo[0]` keys.
        if (isCart) {
            params.put("type", "2");
            String cartIdsStr = joinWithComma(cartIds);
            params.put("cartIds", cartIdsStr);
        } else {
            DkLogUtils.i("goodsInfo:" + new Gson().toJson(info));
            params.put("goodsInfo[0].goodsId", goodsId);
            params.put("goodsInfo[0].goodAmount", goodAmount);
            params.put("goodsInfo[0].skuId", skuId);
            params.put("type", "3");
        }
        // With no address loaded or selected, `addressId` is simply left out of the request.
        if (address != null) {
            params.put("addressId", address.id + "");
        }
        // `freightCharge` is taken from the settlement response's `freightPrice`, and `remark` is
        // whatever the input holds, possibly empty.
        params.put("freightCharge", bean.freightPrice + "");
        params.put("remark", remarkInput.getText().toString());
        params.put("tradeFrom", "3");

        getApiService2().tradeCreate(params)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {
                    @Override
                    public void onFailure(String code, String msg) {
                        DkToastUtils.showToast(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        DkToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        handleTradeCreated((TradeCreatBean) data, msg);
                    }

                    public void handleTradeCreated(TradeCreatBean bean, String msg) {
                        // On success the payment screen opens with the trade id as text, and
                        // `finish` removes this screen so Back does not return to it.
                        OrderPayActivity.start(context, bean.tradeId + "");
                        finish();
                    }

                    @Override
                    public void onDisposable(Disposable disposable) {
                    }
                }));

    }

    /**
     * Only the address row is handled here. It opens the same address manager as the empty-address
     * layout does.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_address) {
            AddressManagerActivity.launch(context, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after `super.onCreate`, but the views this class uses are still looked up
        // by hand in `initData`.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that no `AddressSelectBus` events reach this activity after it is
        // destroyed, matching the registration in `initData`.
        unregisterEventBus();
    }
}
