/*
 * Shows one shopping-cart line, with image, name, price, spec text, quantity and a selection
 * switch, backed by a ShopCartBean. The constructor inflates the layout and wires the click
 * handlers once. bind is then called for each bean and stores it in the goods field, which every
 * handler reads, so bind must run before any click. Selection, minus and plus taps are reported
 * through OnSelectedListener, and a tap on the whole row opens the product detail screen. A bean
 * whose status is 1 is shown as unavailable, and every tap on it is ignored.
 */
package com.android.proudctorder.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.bean.ShopCartBean;
import com.android.common.constant.NetConstant;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.widget.SwitchView;
import com.android.proudctorder.R;
import com.google.gson.Gson;

public class ShopCartGoodsView extends LinearLayout {

    /**
     * Holds the bean from the latest bind call. It is null until bind runs, and the click handlers
     * read it at click time.
     */
    private ShopCartBean goods;
    private TextView nameView;
    private TextView priceView;
    private TextView descView;
    private TextView quantityView;
    private ImageView imageView;
    private TextView failedView;
    private TextView failDesView;

    private CardView cardView;
    private SwitchView switchView;

    private OnSelectedListener listener;
    private LinearLayout paramsLayout;

    public ShopCartGoodsView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes the layout's root a child of this LinearLayout,
        // so the returned view is this object.
        View view = inflater.inflate(R.layout.item_shop_cart_goods2, this, true);

        TextView tv_buy_num = view.findViewById(R.id.tv_buy_num);

        nameView = view.findViewById(R.id.tv_name);
        priceView = view.findViewById(R.id.tv_price);
        descView = view.findViewById(R.id.tv_goods_des);
        quantityView = view.findViewById(R.id.tv_buy_num);
        imageView = view.findViewById(R.id.iv_product);
        failedView = view.findViewById(R.id.tv_failed);
        failDesView = view.findViewById(R.id.tv_fail_des);

        cardView = view.findViewById(R.id.card_view);
        switchView = view.findViewById(R.id.sw);
        paramsLayout = view.findViewById(R.id.linear_params);

        // Flips isCheck directly on the bound bean, mirrors it on the switch, then reports the new
        // value. The caller's bean is changed even when no listener is set.
        view.findViewById(R.id.ll_switch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goods.status != 1) {
                    goods.isCheck = !goods.isCheck;
                    switchView.setChecked(goods.isCheck);
                    if (listener != null) {
                        listener.onCheckChanged(goods, goods.isCheck);
                    }
                }
            }
        });

        // Only reports the tap. The quantity is not changed here; quantityView shows a new value
        // only after bind is called again.
        view.findViewById(R.id.ll_minus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goods.status != 1) {
                    if (listener != null) {
                        listener.onMinusClick(goods);
                    }

                }
            }
        });

        view.findViewById(R.id.fl_plus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goods.status != 1) {
                    if (listener != null) {
                        listener.onPlusClick(goods);
                    }
                }
            }
        });

        // For goodsId 42, the URL becomes PRODUCT_DETAIL_URL + "pro/detail/42?from=app", and the
        // id is also passed separately as text.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goods.status != 1) {//未失效
                    String url = NetConstant.PRODUCT_DETAIL_URL + "pro/detail/" + goods.goodsId +
                            "?from=app";
                    DkUIUtils.goToProductDetailActivity(getContext(), url, "商品详情", goods.goodsId + "");
                }
            }
        });
    }

    /**
     * Refreshes every child from the bean. Both status branches reset the margins and all four
     * toggled visibilities, so a reused view does not keep the previous bean's state.
     */
    public void bind(ShopCartBean goods) {
        this.goods = goods;

        nameView.setText(goods.goodsName);

        // The price is prefixed with "¥" and formatted by NumberUtils.getTwoNumStr2.
        priceView.setText("¥" + NumberUtils.getTwoNumStr2(goods.price));

        // The option list is serialized to JSON with Gson and passed with the brand to
        // DkUIUtils.getSkuInfoSpecOpt. A null or empty list clears the text.
        if (goods.optList != null && goods.optList.size() > 0) {
            descView.setText(DkUIUtils.getSkuInfoSpecOpt(goods.goodsBrand,
                    new Gson().toJson(goods.optList)));
        } else {
            descView.setText("");
        }
        quantityView.setText(goods.quantity + "");

        switchView.setChecked(goods.isCheck);

        GlideUtils.loadImage(getContext(), DkUIUtils.getImageUrl(goods.skuImage), imageView);

        if (goods.status == 1) {//已失效

            // The margins are edited on the card's existing LayoutParams object; the unavailable
            // state uses zero side margins.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView
                    .getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;

            // INVISIBLE rather than GONE keeps the space of the quantity controls and the switch,
            // so the row keeps its size.
            paramsLayout.setVisibility(View.INVISIBLE);
            failDesView.setVisibility(View.VISIBLE);
            switchView.setVisibility(View.INVISIBLE);
            failedView.setVisibility(View.VISIBLE);

        } else {

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView
                    .getLayoutParams();
            // Available items get 15dp side margins, converted to pixels by DkUIUtils.dip2px.
            layoutParams.leftMargin = DkUIUtils.dip2px(15);
            layoutParams.rightMargin = DkUIUtils.dip2px(15);

            paramsLayout.setVisibility(View.VISIBLE);
            failDesView.setVisibility(View.GONE);
            switchView.setVisibility(View.VISIBLE);
            failedView.setVisibility(View.GONE);
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive the bound bean itself. onCheckChanged gets the value already written to
     * goods.isCheck.
     */
    public interface OnSelectedListener {
        void onMinusClick(ShopCartBean goods);

        void onCheckChanged(ShopCartBean goods, boolean check);

        void onPlusClick(ShopCartBean goods);
    }
}
