package com.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.android.common.BaseApplication;
import com.android.common.bean.ShopCartBean;
import com.android.common.constant.NetConstant;
import com.android.common.ui.WebActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Screen sizes, colours, image addresses, spec texts and the web page screen.
 */
public class DkUIUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static int dip2px(int dp) {
        float density = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getContext(), colorRes);
    }

    public static int getWidthPixes(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Full address of a stored image path; absolute URLs are returned unchanged.
     */
    public static String getImageUrl(String path) {
        // Null and empty paths come back as they are.
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return NetConstant.NEW_BASE_DEV_PICTURE + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * Opens WebActivity with the page address, the toolbar title and the product id (may be
     * empty: then the page has no product bar).
     */
    public static void goToProductDetailActivity(Context context, String url, String title, String productId) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("tagUrl", url);
        intent.putExtra("tagTitle", title);
        intent.putExtra("productId", productId);
        // Starting an activity from a non-Activity context needs a new task, or startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isEmail(String email) {
        return checkEmail(email);
    }

    /**
     * Spec text of an order line, in the same "brand|spec" form the buy-now skuInfo uses.
     */
    public static String getSkuInfo(String brandTitle, String skuAttributesName) {
        return joinSku(brandTitle, skuAttributesName);
    }

    /**
     * Spec text of a cart line: the brand, then each chosen option (specOpt) of the JSON option
     * list, separated by "|".
     */
    public static String getSkuInfoSpecOpt(String goodsBrand, String optListJson) {
        // A null list leaves the spec empty, so only the brand is returned.
        List<ShopCartBean.OptListBean> optList = new Gson().fromJson(optListJson,
                new TypeToken<List<ShopCartBean.OptListBean>>() {
                }.getType());
        StringBuilder builder = new StringBuilder();
        if (optList != null) {
            for (ShopCartBean.OptListBean opt : optList) {
                // Options with an empty specOpt are skipped. For example, brand "B" with options
                // "Red", "" and "XL" gives "B|Red|XL".
                if (!TextUtils.isEmpty(opt.specOpt)) {
                    builder.append(builder.length() > 0 ? "|" : "").append(opt.specOpt);
                }
            }
        }
        return joinSku(goodsBrand, builder.toString());
    }

    /**
     * ("A","red") gives "A|red", ("A","") gives "A", ("","red") gives "red", and (null,null) gives
     * "".
     */
    private static String joinSku(String brand, String spec) {
        if (TextUtils.isEmpty(brand)) {
            return spec == null ? "" : spec;
        }
        return TextUtils.isEmpty(spec) ? brand : brand + "|" + spec;
    }

    /**
     * Divider line between list rows.
     */
    public static RecyclerView.ItemDecoration getDecoration1(Context context) {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }
}
