/*
 * Wraps a list of inquiry summaries under a single list field.
 */
package com.android.common.bean;

import java.util.List;

public class ListInquiryData {
    public List<InquiryListBean> list;
}
