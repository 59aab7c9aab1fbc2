/*
 * Holds one question and its answer under an int id.
 */
package com.android.common.bean;

public class CustomerBean {

    public String answer;
    public int id;
    public String question;
}
