/*
 * Runs the shopping cart screen: it loads cart items into a list, toggles an edit mode, selects
 * items, deletes the selected ones after a confirmation dialog, and passes them on to order
 * placement. cartList is the shared state. It is given to the adapter, loadCart refills it, and
 * the click handlers read or write each item's isCheck flag before one notifyDataSetChanged
 * redraws. Deletion runs from TipDialog to deleteCart2, which reloads the cart on success. The
 * initial setup and swipe refresh both go through loadCart.
 */
package com.android.proudctorder.cart;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseApplication;
import com.android.common.BaseFragment;
import com.android.common.bean.CartBean;
import com.android.common.bean.ShopCartBean;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.EmptyViewUtils;
import com.android.common.widget.SwitchView;
import com.android.proudctorder.R;
import com.android.proudctorder.dialog.TipDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShopCartFragment extends BaseFragment {
    @BindView(R.id.iv_all)
    SwitchView iv_all;
    @BindView(R.id.iv_all_2)
    SwitchView iv_all_2;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.ll_all_delete)
    LinearLayout ll_all_delete;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    /**
     * Not bound by ButterKnife; initData looks it up from rootView.
     */
    RecyclerView recyclerView;
    /**
     * Given to the adapter at construction and afterwards only cleared and refilled, never
     * reassigned, before notifyDataSetChanged.
     */
    ArrayList<ShopCartBean> cartList = new ArrayList<>();
    ShopCartAdapter adapter = new ShopCartAdapter(R.layout.item_shop_cart_goods, cartList);
    /**
     * Kept in a field so the cancel callback and deleteCart2's success handler can dismiss the
     * dialog that is currently showing.
     */
    TipDialog tipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.shopping_cart_fragment;
    }

    /**
     * Appends a comma after every id, so ["3","7"] gives "3,7," and an empty list gives "".
     */
    public String joinIds(ArrayList<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            sb.append(ids.get(i) + ",");
        }
        return sb.toString();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pushes the title bar down by the value BaseApplication.getPageIndex returns, applied as
        // the top margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        layoutParams.setMargins(0,BaseApplication.getInstance().getPageIndex(),0,0);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The empty cart view's button only shows a toast.
        View view = EmptyViewUtils.getCartEmptyview(context,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DkToastUtils.showToast("去逛逛");
            }
        });

        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        // A pull-to-refresh reloads the whole cart; the observer's onDisposable turns the spinner
        // off again.
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCart();
            }
        });
        // Initial load once the views and adapter are wired up.
        loadCart();
    }

    public void deleteCart2(String cartIds) {
        HashMap<String, String> params = new HashMap<>();
        // cartIds is the comma-joined string built by joinIds from the checked items.
        params.put("cartIds", cartIds);
        getApiService3().deleteCart(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {

                    @Override
                    public void onSuccess(Object o, String msg) {
                        // On success, shows the server message, closes the confirmation dialog if
                        // one exists and reloads the cart so the deleted rows disappear.
                        DkToastUtils.showToast(msg);
                        if (tipDialog != null) tipDialog.dismiss();
                        loadCart();
                    }

                    @Override
                    public void onError(String response) {

                    }

                    @Override
                    public void onFailure(String response, String erroCode) {

                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        // Stops the swipe-refresh spinner, which matters when the delete was
                        // started while a refresh was showing.
                        swip.setRefreshing(false);
                    }

                }));
    }

    public void loadCart() {
        getApiService3().cartList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver(context, new WrapperObserverCallBack() {

                    @Override
                    public void onSuccess(Object o, String msg) {
                        // The payload is cast to a raw List and treated as ShopCartBean items
                        // without checking their type.
                        onCartLoaded((List) o, msg);
                    }

                    @Override
                    public void onError(String response) {

                    }

                    @Override
                    public void onFailure(String response, String erroCode) {

                    }

                    @Override
                    public void onDisposable(Disposable d) {
                        swip.setRefreshing(false);
                    }

                    public void onCartLoaded(List<ShopCartBean> body, String msg) {
                        // A non-null body replaces the contents on a grey background. A null body
                        // empties the list and switches the background to white, so the empty view
                        // shows on white.
                        if (body != null) {
                            cartList.clear();
                            cartList.addAll(body);
                            ll_bg.setBackgroundColor(context.getResources().getColor(R.color.bg_grey_f9f9f9));
                        } else {
                            ll_bg.setBackgroundColor(context.getResources().getColor(R.color.bg_white));
                            cartList.clear();
                        }
                        adapter.notifyDataSetChanged();
                    }
                }));
    }


    /**
     * ll_all toggles adapter.isEdit as well as the check state, so select-all and edit mode are
     * tied together there. ll_all_delete toggles only the check state.
     */
    @OnClick({R.id.tv_edit, R.id.tv_commit, R.id.ll_all, 2131493042, R.id.tv_delete, R.id.ll_all_delete})
    public void onViewClicked(View view) {
        // Toggles edit mode only, swapping the delete bar for the pay bar and back; the check
        // flags stay as they are.
        if (view.getId() == R.id.tv_edit) {
            if (adapter.isEdit) {
                adapter.isEdit = false;
                ll_delete.setVisibility(View.GONE);
                ll_pay.setVisibility(View.VISIBLE);
            } else {
                adapter.isEdit = true;
                ll_delete.setVisibility(View.VISIBLE);
                ll_pay.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.tv_commit) {
            // Collects the checked items, wraps them in a CartBean, serializes it with Gson and
            // routes to order placement with isCart=true. It returns early because nothing on this
            // screen changed.
            ArrayList<ShopCartBean> selectGoods = new ArrayList<>();
            for (int i = 0; i < cartList.size(); i++) {
                ShopCartBean shoppingCartBean = cartList.get(i);
                if (shoppingCartBean.isCheck) {
                    selectGoods.add(shoppingCartBean);
                }
            }
            CartBean cartBean = new CartBean();
            cartBean.responseBean = selectGoods;
            String cartDesc = new Gson().toJson(cartBean);
            ARouter.getInstance().build("/placetorder/")
                    .withString("cartData", cartDesc)
                    .withBoolean("isCart", true)
                    .navigation();
            return;
        } else if (view.getId() == R.id.ll_all_delete) {
            // The check for "all selected" reads the items' check flags, so a second tap clears
            // every item and stays in edit mode.
            boolean allChecked = !cartList.isEmpty();
            for (int i = 0; i < cartList.size(); i++) {
                if (!cartList.get(i).isCheck) {
                    allChecked = false;
                }
            }
            // With an empty cart allChecked stays false, so a tap turns the switch on even though
            // there are no items to flag.
            if (allChecked) {
                iv_all_2.setChecked(false);
                for (int i = 0; i < cartList.size(); i++) {
                    ShopCartBean shopCartBean = cartList.get(i);
                    shopCartBean.isCheck = false;
                }
            } else {
                iv_all_2.setChecked(true);
                for (int i = 0; i < cartList.size(); i++) {
                    ShopCartBean shopCartBean = cartList.get(i);
                    shopCartBean.isCheck = true;
                }
            }
        } else if (view.getId() == R.id.tv_delete) {
            // Gathers the ids of the checked items as strings for the delete request.
            final ArrayList<String> selectGoods = new ArrayList<>();
            for (int i = 0; i < cartList.size(); i++) {
                ShopCartBean shoppingCartBean = cartList.get(i);
                if (shoppingCartBean.isCheck) {
                    selectGoods.add(shoppingCartBean.id + "");
                }
            }
            // The id string is built once and captured by the dialog, so confirming deletes this
            // snapshot even if the checks change while the dialog is open.
            final String ids = joinIds(selectGoods);
            // The prompt counts the selected items, e.g. two checked items ask to confirm deleting
            // 2 kinds of goods.
            tipDialog = new TipDialog(new TipDialog.Callback() {
                @Override
                public void onCancel() {
                    tipDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    deleteCart2(ids);
                }
            }, "确认删除" + selectGoods.size() + "种商品吗？", "取消", "确定");
            // Shown through the activity's framework FragmentManager. It returns without redrawing
            // because the list changes only after deleteCart2 reloads it.
            tipDialog.show(getActivity().getFragmentManager(), "tipDialog");
            return;
        } else if (view.getId() == R.id.ll_all) {
            // Branches on adapter.isEdit, not on the item flags, so the switch state follows edit
            // mode. Unlike tv_edit, it leaves the visibility of the delete and pay bars unchanged.
            if (adapter.isEdit) {
                adapter.isEdit = false;
                iv_all.setChecked(false);
                for (int i = 0; i < cartList.size(); i++) {
                    ShopCartBean shopCartBean = cartList.get(i);
                    shopCartBean.isCheck = false;
                }
            } else {
                adapter.isEdit = true;
                iv_all.setChecked(true);
                for (int i = 0; i < cartList.size(); i++) {
                    ShopCartBean shopCartBean = cartList.get(i);
                    shopCartBean.isCheck = true;
                }
            }
        } else {
            // Any other clicked id returns without a redraw.
            return;
        }
        // A single redraw after the branches that changed edit mode or check flags.
        adapter.notifyDataSetChanged();
    }
}
