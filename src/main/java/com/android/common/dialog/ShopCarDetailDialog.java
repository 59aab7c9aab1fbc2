/*
 * Bottom dialog for choosing a product's spec options and quantity before adding to the cart or
 * buying. The caller hands over the product and prebuilt ChooseTabView rows through setProduct
 * before the view is built. bindView shows the first SKU, attaches the tab views to labelContainer
 * and matches their current picks to a SKU. onTabSelected, called by a tab when it is picked,
 * finds the first SKU whose option ids contain every picked id and updates price, stock and button
 * look. Plus and minus keep the quantity between the minimum order quantity and stock, and submit
 * sends the SKU, count, price, image and product JSON to the listener.
 */
package com.android.common.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.basedialog.BaseBottomDialog;
import com.android.common.bean.ProductDetailBean;
import com.android.common.utils.DkToastUtils;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;
import com.android.common.view.ChooseTabView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格与数量选择底部弹窗
 */
public class ShopCarDetailDialog extends BaseBottomDialog implements View.OnClickListener, ChooseTabView.OnTabSelectListener {
    List<ChooseTabView> tabViews;// tab 标签

    private ImageView productImage;// 商品图
    private TextView nameView, numberView, priceView, inventoryView, shadowView, submitView;
    private LinearLayout labelContainer;// 商品标签容器
    private TextView addView, deleteView;

    private OnAddToCartListener listener;

    private ProductDetailBean product;

    /**
     * Chooses the submit label and is passed back in the callback; it must be set before the view
     * is built.
     */
    private boolean addToCart;

    /**
     * Stock of the selected SKU; caps the quantity and blocks submit when it is 0.
     */
    private int inventory;// 库存

    private List<ProductDetailBean.SkuListBean> skuList;

    /**
     * Position in skuList of the matched SKU; reset to 0 on every bind.
     */
    private int skuIndex = 0;

    @Override
    public void bindView(View view) {
        setCancelable(true);
        productImage = view.findViewById(R.id.iv_product);
        nameView = view.findViewById(R.id.tv_name);
        priceView = view.findViewById(R.id.tv_price);
        labelContainer = view.findViewById(R.id.lin_label_root);
        inventoryView = view.findViewById(R.id.tv_kucun);
        deleteView = view.findViewById(R.id.tv_delete);
        priceView = view.findViewById(R.id.tv_price);
        addView = view.findViewById(R.id.tv_add);
        numberView = view.findViewById(R.id.tv_number);
        submitView = view.findViewById(R.id.tv_submit);
        shadowView = view.findViewById(R.id.tv_shadow);

        addView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        shadowView.setOnClickListener(this);

        // Set before the product check so the label is right even without a product.
        submitView.setText(addToCart ? "加入购物车" : "立即购买");

        // Without a product, nothing below is filled in.
        if (product == null) return;
        GlideUtils.loadImage(getContext(), DkUIUtils.getImageUrl(product.goodsImage), productImage);
        nameView.setText(product.title);
        // Starts at the minimum order quantity rounded up, e.g. 2.5 shows 3.
        numberView.setText((int) Math.ceil(product.getPurchaseQuantity()) + "");
        skuList = product.skuList;
        skuIndex = 0;
        // 获取初始状态下的sku和库存
        ProductDetailBean.SkuListBean skuListBean = skuList.get(skuIndex);
        // Currency type 2 gets $, any other ¥, then the price, then /unit if a unit is set, e.g.
        // price 12.5 with unit 箱 gives ¥12.5/箱.
        priceView.setText(String.format("%s%s", String.format("%s%s", ((product.currencyType == 2) ? "$" : "¥"), skuListBean.price), product.unit != null ? "/" + product.unit : ""));
        inventoryView.setText(String.format("库存 (%d)", skuListBean.inventory));
        inventory = skuListBean.inventory;

        // 初始化商品标签
        if (tabViews != null && tabViews.size() > 0) {
            // Clear first, since the tab views may come from an earlier show.
            labelContainer.removeAllViews();
            for (int i = 0; i < tabViews.size(); i++) {
                ChooseTabView tabView = tabViews.get(i);
                tabView.setOnLabelClick(this);
                labelContainer.addView(tabView);
            }
            // Reused tab views keep their last choice: the SKU, price and stock follow it.
            onTabSelected();
        }
    }

    /**
     * Must be called before the dialog view is built, because bindView reads both values.
     */
    public void setProduct(ProductDetailBean p, List<ChooseTabView> list) {
        product = p;
        tabViews = list;
    }

    public void setOnAddToCartListener(OnAddToCartListener listener) {
        this.listener = listener;
    }

    public void setAddToCart(boolean addToCart) {
        this.addToCart = addToCart;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_shop_car_detail;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Detach the tab views so they can be added again next time; a view can have only one
        // parent.
        labelContainer.removeAllViews();
    }

    @Override
    public void onTabSelected() {
        // With no tabs nothing changes and the SKU stays at index 0.
        int count = labelContainer.getChildCount();// 获取子View的数量
        if (count > 0) {
            // 获取当前已经选中的标签
            List<Integer> currentList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ChooseTabView tabView = (ChooseTabView) labelContainer.getChildAt(i);
                currentList.add(tabView.selectedSpecValueId);
            }

            // 与sku的规格选项id比对
            for (int j = 0; j < skuList.size(); j++) {
                if (skuList.get(j).specOptionIds.containsAll(currentList)) {
                    this.skuIndex = j;
                    break;
                }
            }
            priceView.setText(String.format("%s%s", String.format("%s%s", ((product.currencyType == 2) ? "$" : "¥"), skuList.get(skuIndex).price), product.unit != null ? "/" + product.unit : ""));

            inventoryView.setText(String.format("库存 (%d)", skuList.get(skuIndex).inventory));

            inventory = skuList.get(skuIndex).inventory;

            // Gray button when the chosen SKU has no stock.
            submitView.setBackgroundResource(inventory == 0 ? R.drawable.shape_btn_submit_gray : R.drawable.shape_btn_submit_f6902a);

            submitView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_add) {
            // Quantity is read back from the label, which only ever holds an integer.
            int number = Integer.parseInt(numberView.getText().toString());

            // Cannot go above stock; with stock 5 and label 5, plus shows the toast.
            if (number >= inventory) {
                DkToastUtils.showToast("已经到最大库存");
                return;
            }

            number++;
            numberView.setText(number + "");
        } else if (id == R.id.tv_delete) {
            int number = Integer.parseInt(numberView.getText().toString());

            // Cannot go below the minimum order quantity; with minimum 2 and label 2, minus shows
            // the toast.
            if (number <= product.getPurchaseQuantity()) {
                DkToastUtils.showToast(String.format("该商品最低起订量为%s%s", product.getPurchaseQuantity(), product.unit));
                return;
            }

            number--;
            numberView.setText(number + "");
        } else if (id == R.id.tv_submit) {
            // Submit is refused for an out-of-stock SKU before the quantity is checked.
            if (inventory <= 0) {
                DkToastUtils.showToast("库存不足");
                return;
            }

            int number = Integer.parseInt(numberView.getText().toString());

            double minNumber = product.getPurchaseQuantity();

            // The minimum is checked again since it is a double compared with the integer label.
            if (number < minNumber) {
                DkToastUtils.showToast(String.format("该商品最低起订量为%s%s", minNumber + "", product.unit));
                return;
            }

            if (listener != null) {
                ProductDetailBean.SkuListBean skuListBean = skuList.get(skuIndex);

                // 拼接品牌和已选规格，以 | 分隔
                StringBuilder builder = new StringBuilder();
                builder.append(product.brandTitle + "|");

                // 规格展示，根据标签数量来遍历拼接
                if (labelContainer.getChildCount() > 0) {
                    for (int i = 0; i < labelContainer.getChildCount(); i++) {
                        ChooseTabView tabView = (ChooseTabView) labelContainer.getChildAt(i);
                        builder.append(i == labelContainer.getChildCount() - 1 ? tabView.selectedSpecValueName : (tabView.selectedSpecValueName + "|"));
                    }
                } else builder.append(product.brandTitle);

                // Set before serializing so productJson carries the spec text.
                product.skuInfo = builder.toString();// 设置sku描述信息

                // The SKU id goes as a string and the count as the label text.
                listener.onAddToCart(addToCart, skuList.get(skuIndex).skuId + "", numberView.getText().toString(), skuList.get(skuIndex).price,
                        skuListBean.image, new Gson().toJson(product));
            }

            // Closes after a valid submit even when no listener is set.
            dismiss();
        } else if (id == R.id.tv_shadow) {
            // Tapping the shaded area closes the dialog.
            dismiss();
        }
    }

    public interface OnAddToCartListener {
        void onAddToCart(boolean isAddToCart, String skuCode, String count, double price, String imageUrl, String productJson);
    }
}
