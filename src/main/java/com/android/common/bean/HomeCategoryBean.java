/*
 * Category node with id, title, image and children of the same type, forming a tree; itemType
 * holds an int type code.
 */
package com.android.common.bean;

import java.util.List;

public class HomeCategoryBean {

    public static final int ITEM_FOUR_TYPE = 18;
    public static final int ITEM_THIRD_TYPE = 17;

    public String id;
    public String title;
    public String categoryImage;
    public List<HomeCategoryBean> children;

    public int itemType;
}
