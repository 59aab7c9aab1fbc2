/*
 * Labels one footer action with a checked flag and the click listener to run for it.
 */
package com.android.common.bean;

import android.view.View;

public class OrderFooterBean {
    public String name;
    public boolean isCheck;
    public View.OnClickListener onClickListener;
}
