/*
 * One selectable option: id and title, plus an isSelected flag that starts false.
 */
package com.android.common.bean;

public class RegisterChooseBean {
    public String id;
    public String title;
    public boolean isSelected;
}
