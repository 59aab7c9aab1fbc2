package com.android.common.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.R;

/**
 * Fills in the toolbar that a screen includes from layout_toolbar_common: title, colours, back
 * icon, and a right icon or right text. Nothing changes on screen until build() is called; values
 * that were not set keep what the layout shows.
 */
public class TitleBarBuilder {

    /**
     * Id of the right icon inside the toolbar, for screens that hide it later.
     */
    public static final int RIGHT_ICON_ID = R.id.iv_toolbar_right;

    private final Context context;
    /**
     * Where the toolbar views are looked up: the fragment's root view, or null for the activity.
     */
    private final View rootView;

    private String title;
    /**
     * These are boxed so that null means "not set". A colour of 0 (transparent) is a valid value,
     * so it cannot serve as the marker.
     */
    private Integer titleColor;
    private Integer backgroundColor;
    /**
     * 0 means "not set" for the icon resources.
     */
    private int leftIconRes;
    private int rightIconRes;
    private String rightText;
    private Integer rightTextColor;
    /**
     * A single slot: setRightText after setRightIcon replaces the icon's listener, even with null.
     */
    private ShareClickListener rightClickListener;
    private BackClickListener backClickListener;

    private TitleBarBuilder(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    public static TitleBarBuilder with(Activity activity) {
        return new TitleBarBuilder(activity, null);
    }

    /**
     * The context must be the activity whose layout holds the toolbar.
     */
    public static TitleBarBuilder with(Context context) {
        // A context that is not an Activity throws ClassCastException here.
        return with((Activity) context);
    }

    public static TitleBarBuilder create(Activity activity) {
        return with(activity);
    }

    public static TitleBarBuilder forActivity(Activity activity) {
        return with(activity);
    }

    /**
     * For a fragment: the toolbar is looked up in the fragment's root view.
     */
    public static TitleBarBuilder createInView(Context context, View rootView) {
        return new TitleBarBuilder(context, rootView);
    }

    public static TitleBarBuilder forFragment(Context context, View rootView) {
        return createInView(context, rootView);
    }

    public TitleBarBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public TitleBarBuilder setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public TitleBarBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public TitleBarBuilder setBarColor(int color) {
        return setBackgroundColor(color);
    }

    public TitleBarBuilder setLeftIcon(int resId) {
        this.leftIconRes = resId;
        return this;
    }

    public TitleBarBuilder setLeftImage(int resId) {
        return setLeftIcon(resId);
    }

    public TitleBarBuilder setBackIcon(int resId) {
        return setLeftIcon(resId);
    }

    /**
     * Without a listener a tap on the back area closes the activity.
     */
    public TitleBarBuilder setOnBackClickListener(BackClickListener listener) {
        this.backClickListener = listener;
        return this;
    }

    public TitleBarBuilder setRightIcon(int resId, ShareClickListener listener) {
        this.rightIconRes = resId;
        this.rightClickListener = listener;
        return this;
    }

    public TitleBarBuilder setRightImage(int resId, ShareClickListener listener) {
        return setRightIcon(resId, listener);
    }

    /**
     * A null listener leaves the right area's click to the screen (for example a ButterKnife
     * binding).
     */
    public TitleBarBuilder setRightText(String text, ShareClickListener listener) {
        this.rightText = text;
        this.rightClickListener = listener;
        return this;
    }

    public TitleBarBuilder setRightTextColor(int color) {
        this.rightTextColor = color;
        return this;
    }

    public void build() {
        // The layout must hold every id below. A missing one gives null and throws at its first
        // use.
        View toolbar = findView(R.id.toolbar);
        TextView tvCenter = findView(R.id.tv_toolbar_center);
        ImageView ivLeft = findView(R.id.iv_toolbar_left);
        View flLeft = findView(R.id.fl_toobar_left);
        ImageView ivRight = findView(R.id.iv_toolbar_right);
        TextView tvRight = findView(R.id.tv_toolbar_right);
        View flRight = findView(R.id.fl_toobar_right);

        if (title != null) {
            tvCenter.setText(title);
        }
        if (titleColor != null) {
            tvCenter.setTextColor(titleColor);
        }
        if (backgroundColor != null) {
            toolbar.setBackgroundColor(backgroundColor);
        }
        if (leftIconRes != 0) {
            ivLeft.setImageResource(leftIconRes);
        }
        // The back listener is always installed. Without a BackClickListener it finishes the
        // context only when the context is an Activity, so a non-activity context from
        // createInView makes back do nothing.
        flLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a later setOnBackClickListener on this builder
                // takes effect without calling build() again.
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                } else if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        // The right icon and text are only ever made visible here, never hidden. Unset ones keep
        // the layout's visibility.
        if (rightIconRes != 0) {
            ivRight.setImageResource(rightIconRes);
            ivRight.setVisibility(View.VISIBLE);
        }
        if (rightText != null) {
            tvRight.setText(rightText);
            tvRight.setVisibility(View.VISIBLE);
        }
        if (rightTextColor != null) {
            tvRight.setTextColor(rightTextColor);
        }
        // With no listener, flRight keeps whatever click the screen bound itself, which
        // ToolbarBuilder relies on.
        if (rightClickListener != null) {
            flRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightClickListener.onClick();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(int id) {
        if (rootView != null) {
            return (T) rootView.findViewById(id);
        }
        // With no root view, the context must be the Activity holding the toolbar.
        return (T) ((Activity) context).findViewById(id);
    }
}
