/*
 * Wraps a list of HTConstractBean records in one list field.
 */
package com.android.common.bean;

import java.util.List;

public class HTConstractResponseBean {

    public List<HTConstractBean> list;

}
