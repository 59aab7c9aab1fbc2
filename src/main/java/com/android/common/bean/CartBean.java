/*
 * Wraps a list of ShopCartBean items; Java serialization of it also needs each list element to be
 * serializable.
 */
package com.android.common.bean;

import java.io.Serializable;
import java.util.List;

public class CartBean implements Serializable {

    public List<ShopCartBean> responseBean;
}
