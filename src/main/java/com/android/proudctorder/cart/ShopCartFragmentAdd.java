/*
 * Shows the shopping cart: it fetches the cart from the server, splits the entries into a valid
 * list and an expired list, and draws each list as row views inside two LinearLayouts. Row
 * callbacks (minus, plus, check) either send a quantity change to the server or recompute the
 * total of checked rows. Each server reply is applied to the local lists before refreshViews
 * redraws them. A checkout/manage toggle decides what the bottom button does: in checkout mode it
 * sends the checked items to the order screen, in manage mode it deletes them after a confirmation
 * dialog. validGoods, failGoods, selectedBeans and checkoutMode are shared by all of these
 * callbacks.
 */
package com.android.proudctorder.cart;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseFragment;
import com.android.common.bean.CartBean;
import com.android.common.bean.ShopCartBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.UserUtils;
import com.android.common.widget.SwitchView;
import com.android.proudctorder.R;
import com.android.proudctorder.R2;
import com.android.proudctorder.dialog.TipDialog;
import com.android.proudctorder.view.ShopCartGoodsView;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the OnSelectedListener for every row it creates, so each ShopCartGoodsView calls
 * onMinusClick, onPlusClick and onCheckChanged with the bean it displays.
 */
public class ShopCartFragmentAdd extends BaseFragment implements ShopCartGoodsView.OnSelectedListener {
    @BindView(R2.id.tv_money)
    TextView tvMoney;
    @BindView(R2.id.tv_title)
    TextView     tv_title;
    @BindView(R2.id.tv_edit)
    TextView     tv_edit;
    @BindView(R2.id.relative_title)
    RelativeLayout relative_title;
    @BindView(R2.id.ll_pay)
    RelativeLayout ll_pay;
    @BindView(R2.id.tv_commit)
    TextView       tv_commit;
    @BindView(R2.id.ll_bg)
    LinearLayout   ll_bg;
    @BindView(R2.id.iv_all)
    SwitchView     iv_all;
    @BindView(R2.id.ll_goods)
    LinearLayout   ll_goods;
    @BindView(R2.id.linear_warn)
    LinearLayout   linear_warn;
    @BindView(R2.id.linear_empty)
    LinearLayout   linear_empty;
    @BindView(R2.id.linear_bottom)
    LinearLayout   linear_bottom;
    @BindView(R2.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R2.id.linear_fail_good)
    LinearLayout       linear_fail_good;
    @BindView(R2.id.relative_fail)
    RelativeLayout     relative_fail;
    @BindView(R2.id.tv_fail)
    TextView           tv_fail;
    @BindView(R2.id.tv_fail_delete)
    TextView           tv_fail_delete;
    @BindView(R2.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R2.id.card_fail_view)
    CardView     card_fail_view;
    List<ShopCartBean> validGoods; // 当前购物车所有有效商品
    List<ShopCartBean>  failGoods; // 所有失效商品
    boolean             checkoutMode = true; // true 为结算状态，false 为管理（删除）状态
    /**
     * Both delete flows in onViewClicked store their dialog here; the latest one is dismissed on
     * cancel or after a successful deleteCart3.
     */
    TipDialog           tipDialog;
    /**
     * The delete branch of onViewClicked fills this with the same bean objects held in validGoods,
     * so deleteCart3 can remove them with removeAll once the server confirms.
     */
    ArrayList<ShopCartBean> selectedBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.shopping_cart_fragment2;
    }

    /**
     * Appends each id followed by a comma, so ["12","15"] becomes "12,15," and an empty list gives
     * an empty string; the result is sent as the cartIds value.
     */
    public String joinIds(ArrayList<String> ids) {
        StringBuilder ss = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            ss.append(ids.get(i) + ",");
        }
        return ss.toString();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        failGoods = new ArrayList<>();
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCartList();
            }
        });
        ll_pay.setVisibility(View.VISIBLE);
        validGoods = new ArrayList<>();
        // Both lists are created above before this first load, because the request callbacks and
        // refreshViews read them.
        loadCartList();
    }

    @Override
    public void onMinusClick(ShopCartBean shopCartBean) {
        // The quantity may not drop below the bean's minimum purchase quantity. With a minimum of
        // 5, a quantity of 6 requests 5, while a quantity of 5 only shows the minimum-order toast.
        if (shopCartBean.quantity > shopCartBean.getPurchaseQuantity()) {
            changeAmount(shopCartBean, shopCartBean.quantity - 1, shopCartBean.id + "");
        } else {
            DkToastUtils.showToast(String.format("该商品最低起订量为%s%s", shopCartBean.getPurchaseQuantity(), shopCartBean.unit));
        }
    }

    /**
     * Sends the new quantity to the server and writes it into the bean only on success, so the row
     * keeps its old number when the request fails.
     */
    public void changeAmount(final ShopCartBean shopCartBean, final int quantity, String id) {
        RetrofitHelper
                .getInstance().getApiService()
                .cartChangeAmount(quantity, id)
                .compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack<Object>() {

                    @Override
                    public void onDisposable(Disposable d) {
                    }

                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Every failure reply is reported as the out-of-stock toast, whatever code
                        // or msg it carried.
                        DkToastUtils.showToast("库存不足");
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        shopCartBean.quantity = quantity;
                        refreshViews();
                        // The total is hidden in manage mode, so it is recomputed here only in
                        // checkout mode; switching back to checkout mode recomputes it anyway.
                        if (checkoutMode) {
                            updateTotalMoney();
                        }
                    }
                }));
    }

    @Override
    public void onCheckChanged(ShopCartBean shopCartBean, boolean checked) {
        // The total sums only checked rows, so it must be recomputed on every toggle.
        updateTotalMoney();
        // Unchecking any row turns the select-all switch off; checking a row never turns it back
        // on.
        if (!checked) iv_all.setState(false);
    }

    /**
     * Deletes the comma-joined cart ids on the server, and isFail picks which local list changes
     * on success. With isFail true every expired entry is dropped and its section is hidden;
     * otherwise the beans in selectedBeans are removed from validGoods.
     */
    public void deleteCart3(String ids, final boolean isFail) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cartIds", ids);
        getApiService3()
                .deleteCart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack<Object>() {
                    @Override
                    public void onDisposable(Disposable d) {
                        swip.setRefreshing(false);
                    }

                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        DkToastUtils.showToast(msg);
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        if (isFail) {
                            failGoods.clear();
                            linear_fail_good.removeAllViews();
                            linear_fail_good.setVisibility(View.GONE);
                            relative_fail.setVisibility(View.GONE);
                            refreshViews();
                            if (validGoods.size() == 0) {
                                iv_all.setState(false);
                            }
                        } else {
                            // removeAll matches the same bean objects that the delete branch
                            // copied into selectedBeans; clearing the list afterwards stops a
                            // later delete from reusing old entries.
                            validGoods.removeAll(selectedBeans);
                            selectedBeans.clear();
                            if (validGoods.size() == 0) {
                                iv_all.setState(false);
                            }
                            refreshViews();
                            // callOnClick runs onViewClicked for ll_edit, which, while
                            // checkoutMode is false, switches back to checkout mode and restores
                            // the button labels.
                            if (!checkoutMode) {
                                ll_edit.callOnClick();
                            }
                            updateTotalMoney();
                        }
                    }
                }));

    }

    @Override
    public void onPlusClick(ShopCartBean shopCartBean) {
        // No upper limit is checked here. If the server rejects the new quantity, changeAmount's
        // failure handler shows the stock toast and the bean stays unchanged.
        changeAmount(shopCartBean, shopCartBean.quantity + 1, shopCartBean.id + "");
    }

    public void updateTotalMoney() {
        // With no valid goods the total is written directly as zero and the loop is skipped.
        if (validGoods.size() == 0) {
            tvMoney.setText("合计：¥0.00");
            return;
        }
        double rs = 0.0;
        for (int i = 0; i < validGoods.size(); i++) {
            ShopCartBean shopCartBean = validGoods.get(i);
            if (shopCartBean.isCheck) {
                // Example: a checked row with quantity 3 and price 12.5 adds 37.5, and unchecked
                // rows add nothing; the sum is then formatted by NumberUtils.getTwoNumStr2.
                rs += shopCartBean.quantity * shopCartBean.price;
            }
        }
        tvMoney.setText(String.format("合计：¥%s", NumberUtils.getTwoNumStr2(rs)));
    }

    /**
     * 刷新有效商品和无效商品列表
     */
    public void refreshViews() {
        if (validGoods.size() > 0) {
            linear_warn.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.VISIBLE);
            linear_empty.setVisibility(View.GONE);
            // When the row count already equals the list size, the existing rows are kept and row
            // i is simply rebound to the bean at index i instead of being recreated.
            if (ll_goods.getChildCount() == validGoods.size()) {
                for (int i = 0; i < validGoods.size(); i++) {
                    ((ShopCartGoodsView) ll_goods.getChildAt(i)).bind(validGoods.get(i));
                }
            } else {
                // Otherwise every row is discarded and rebuilt in list order, each one registered
                // with this fragment as its listener.
                ll_goods.removeAllViews();
                for (int i = 0; i < validGoods.size(); i++) {
                    ShopCartGoodsView goodsView = new ShopCartGoodsView(getContext());
                    goodsView.bind(validGoods.get(i));
                    goodsView.setOnSelectedListener(this);
                    ll_goods.addView(goodsView, i);
                }
            }
        } else {
            ll_goods.removeAllViews();
        }
        if (failGoods.size() > 0) {
            relative_fail.setVisibility(View.VISIBLE);
            linear_warn.setVisibility(View.VISIBLE);
            linear_fail_good.setVisibility(View.VISIBLE);
            card_fail_view.setVisibility(View.VISIBLE);
            linear_empty.setVisibility(View.GONE);
            // With 3 expired entries the header reads 失效商品3件; below, the rows are reused or
            // rebuilt by the same count rule as the valid list.
            tv_fail.setText(String.format("失效商品%s件", "" + failGoods.size()));
            if (linear_fail_good.getChildCount() == failGoods.size()) {
                for (int i = 0; i < failGoods.size(); i++) {
                    ((ShopCartGoodsView) linear_fail_good.getChildAt(i)).bind(failGoods.get(i));
                }
            } else {
                linear_fail_good.removeAllViews();
                for (int i = 0; i < failGoods.size(); i++) {
                    ShopCartGoodsView goodsView = new ShopCartGoodsView(getContext());
                    goodsView.bind(failGoods.get(i));
                    // Expired rows get the same listener as valid rows.
                    goodsView.setOnSelectedListener(this);
                    linear_fail_good.addView(goodsView, i);
                }
            }
        } else {
            relative_fail.setVisibility(View.GONE);
            linear_fail_good.setVisibility(View.GONE);
            card_fail_view.setVisibility(View.GONE);
        }
        // The empty-state view replaces the warning bar only when both lists are empty; the manage
        // button is then made INVISIBLE, so it keeps its space in the layout.
        if (validGoods.size() == 0 && failGoods.size() == 0) {
            linear_warn.setVisibility(View.GONE);
            linear_empty.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * On success, replaces both lists with the server's cart and redraws. Called on first display,
     * on pull-to-refresh and on each resume while logged in.
     */
    public void loadCartList() {
        getApiService3()
                .cartList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack<List<ShopCartBean>>() {
                    @Override
                    public void onDisposable(Disposable d) {
                        swip.setRefreshing(false);
                    }

                    @Override
                    public void onError(String error) {
                        // On error or failure only validGoods and its row views are cleared.
                        // failGoods keeps whatever it held before.
                        validGoods.clear();
                        ll_goods.removeAllViews();
                        linear_empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        validGoods.clear();
                        ll_goods.removeAllViews();
                        linear_empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(List<ShopCartBean> data, String msg) {
                        validGoods.clear();
                        failGoods.clear();
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                ShopCartBean bean = data.get(i);
                                // Entries with status 1 go to the expired list and all others go
                                // to the valid list, each list keeping server order.
                                if (bean.status == 1) {
                                    failGoods.add(bean);
                                } else {
                                    validGoods.add(bean);
                                }
                            }
                        }
                        refreshViews();
                        // The select-all switch is turned off after each successful load, whatever
                        // isCheck values the loaded beans carry.
                        iv_all.setState(false);
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only for a logged-in user: it reloads the cart, leaves manage mode through
        // ll_edit's click handler if needed, and shows a zero total until a row is checked.
        if (UserUtils.isLogin()) {
            loadCartList();
            iv_all.setState(false);
            if (!checkoutMode) {
                ll_edit.callOnClick();
            }
            tvMoney.setText("合计：¥0.00");
        }
    }

    @OnClick({R2.id.ll_edit, R2.id.tv_commit, R2.id.ll_all, R2.id.tv_to_look, R2.id.tv_fail_delete})
    public void onViewClicked(View view) {
        // ll_edit toggles between checkout mode (button 结算, total shown) and manage mode (button
        // 删除, total hidden). Leaving manage mode recomputes the total, because quantity changes
        // made in manage mode skip that update.
        if (view.getId() == R.id.ll_edit) {
            if (checkoutMode) { // 切换到编辑模式
                tv_commit.setText("删除");
                tv_edit.setText("完成");
                tvMoney.setVisibility(View.INVISIBLE);
                checkoutMode = false;
            } else { // 切换到非管理模式
                tv_commit.setText("结算");
                tv_edit.setText("管理");
                tvMoney.setVisibility(View.VISIBLE);
                checkoutMode = true;
                updateTotalMoney();
            }
            return;
        } else if (view.getId() == R.id.tv_commit) { // 结算或删除
            // Checkout: the checked valid beans are wrapped in a CartBean, serialized with Gson
            // and passed to the order route as cartData, together with isCart set to true. If
            // nothing is checked, only a toast is shown.
            if (checkoutMode) {
                ArrayList<ShopCartBean> cartBeans = new ArrayList<>();
                for (int i = 0; i < validGoods.size(); i++) {
                    ShopCartBean shopCartBean = validGoods.get(i);
                    if (shopCartBean.isCheck) {
                        cartBeans.add(shopCartBean);
                    }
                }
                CartBean c = new CartBean();
                c.responseBean = cartBeans;
                String gson = new Gson().toJson(c);
                if (cartBeans.size() <= 0) {
                    DkToastUtils.showToast("请选择商品");
                    return;
                }
                ARouter.getInstance().build("/placetorder/").withString("cartData", gson).withBoolean("isCart", true).navigation();
                return;
            } else { // 删除
                // Delete: collects the ids and the matching beans of the checked rows, then builds
                // a confirmation dialog whose confirm runs deleteCart3 with isFail false. The
                // dialog is shown at the end of the method.
                ArrayList<String> cartIds = new ArrayList<>();
                selectedBeans.clear();
                for (int i = 0; i < validGoods.size(); i++) {
                    ShopCartBean shopCartBean = validGoods.get(i);
                    if (shopCartBean.isCheck) {
                        cartIds.add(shopCartBean.id + "");
                        selectedBeans.add(shopCartBean);
                    }
                }
                final String ids = joinIds(cartIds);
                tipDialog = new TipDialog(new TipDialog.Callback() {
                    @Override
                    public void onCancel() {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        deleteCart3(ids, false);
                    }
                }, "确认删除" + cartIds.size() + "种商品吗？", "取消", "确定");

            }

        } else if (view.getId() == R.id.ll_all) {
            // 全选或取消全选
            for (int i = 0; i < validGoods.size(); i++) {
                // Each valid bean takes the opposite of the switch's current state before the
                // switch itself flips. With the switch off, all rows become checked and the switch
                // turns on; the reverse happens when it is on.
                ShopCartBean shopCartBean = validGoods.get(i);
                shopCartBean.isCheck = !iv_all.getState();
            }
            refreshViews();
            if (checkoutMode) {
                updateTotalMoney();
            }
            iv_all.setState(!iv_all.getState());
            return;
        } else if (view.getId() == R.id.tv_to_look) {
            ARouter.getInstance().build("/home/ProductLibraryActivity").withInt("SKIP_TYPE", 1).navigation();
            return;
        } else if (view.getId() == R.id.tv_fail_delete) {
            // Collects the ids of every expired entry, not only checked ones; confirming deletes
            // them all with isFail true.
            final ArrayList<String> cartIds = new ArrayList<>();
            for (int i = 0; i < failGoods.size(); i++) {
                cartIds.add(failGoods.get(i).id + "");
            }
            tipDialog = new TipDialog(new TipDialog.Callback() {
                @Override
                public void onCancel() {
                    tipDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    deleteCart3(joinIds(cartIds), true);
                }
            }, "确认删除" + failGoods.size() + "种商品吗？", "取消", "确定");
        } else {
            return;
        }
        // Only the two delete branches reach this point, since every other branch returns first;
        // the dialog is shown through the activity's fragment manager.
        tipDialog.show(getActivity().getFragmentManager(), "tipDialog");
    }
}
