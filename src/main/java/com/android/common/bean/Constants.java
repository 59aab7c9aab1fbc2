/*
 * Shared string keys and an int result code; as interface fields they are implicitly public static
 * final, so users compile in the values and must be rebuilt when one changes.
 */
package com.android.common.bean;

public interface Constants {
    /**
     * 结果key
     */
    String SELECTED = "selected";
    /**
     * 结果code
     */
    int RESULT_CODE = 18;
    /**
     * 位置
     */
    String POSITION = "position";
    /**
     * 是否确认
     */
    String IS_CONFIRM = "is_confirm";
    /**
     * 是否单选
     */
    String IS_SINGLE = "is_single";
    /**
     * 最大数量
     */
    String MAX_SELECT_COUNT = "max_select_count";
}
