/*
 * Wraps a concrete ArrayList of ProductMessageBean items under the list field.
 */
package com.android.common.bean;

import java.util.ArrayList;

public class MaterialProductResponce {

    public ArrayList<ProductMessageBean> list;
}
