/*
 * Builds placeholder views for empty lists. Each one inflates the same layout and sets its title,
 * then shows only the extra parts its variant needs (icon, subtitle or button). Every call returns
 * a fresh view for the caller to attach.
 */
package com.android.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.R;

/**
 * Empty-list views for the adapters (layout empty_view_utils: icon, title, subtitle, button).
 */
public class EmptyViewUtils {

    /**
     * Icon, title and (when not empty) a grey subtitle.
     */
    public static View getCommonEmptyView(Context context, int iconRes, String title, String subTitle) {
        View view = inflate(context, title);
        ImageView icon = view.findViewById(R.id.iv_empty_utils);
        icon.setImageResource(iconRes);
        // Only getCommonEmptyView makes the icon visible; the other variants leave it as the
        // layout defines it.
        icon.setVisibility(View.VISIBLE);
        // An empty or null subtitle leaves the subtitle view untouched.
        if (!TextUtils.isEmpty(subTitle)) {
            TextView sub = view.findViewById(R.id.tv_empty_sub_utils);
            sub.setText(subTitle);
            sub.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Empty cart with a "去逛逛" button that runs the listener.
     */
    public static View getCartEmptyview(Context context, View.OnClickListener listener) {
        View view = inflate(context, "购物车还是空的");
        TextView button = view.findViewById(R.id.tv_empty_btn_utils);
        // The button is shown only in the cart variant, and a click runs the caller's listener.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
        return view;
    }

    public static View getNormalEmptyview(Context context) {
        return inflate(context, "暂无数据");
    }

    /**
     * Only the text, centred.
     */
    public static View getListEmptyViewCenter(Context context, String text) {
        return inflate(context, text);
    }

    private static View inflate(Context context, String title) {
        // With no root given, the inflated layout's own root view comes back unattached.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view_utils, null);
        ((TextView) view.findViewById(R.id.tv_empty_title_utils)).setText(title);
        return view;
    }
}
