/*
 * Carries an error string and the order-cancel reasons, each with id, text, sort value and update
 * time.
 */
package com.common.yswb.bean;

import java.util.List;

public class OrderCancleBean {

    public String error;
    public List<CancelReasonListBean> CancelReasonList;

    public static class CancelReasonListBean {

        public int reasonId;
        public String reasonInfo;
        public int reasonSort;
        public String updateTime;
        /**
         * Local selection state for a list row, not derived from the other fields; every reason
         * starts unchecked.
         */
        public boolean isCheck = false;
    }
}
