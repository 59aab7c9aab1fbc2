/*
 * Wraps a list of UserLevelMessageBean entries in one field.
 */
package com.android.common.bean;

import java.util.List;

public class UserLevelData {
    public List<UserLevelMessageBean> list;
}
