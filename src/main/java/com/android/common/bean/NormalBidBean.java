/*
 * Wraps a list of BidProjectBean entries under a single list field.
 */
package com.android.common.bean;

import java.util.List;

public class NormalBidBean {

    public List<BidProjectBean> list;

}
