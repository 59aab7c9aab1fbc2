/*
 * Generic wrapper whose only content is a list of T items; the list stays null until assigned.
 */
package com.android.common.bean;

import java.util.List;

public class BaseListBean<T> {
    public List<T> list;
}
