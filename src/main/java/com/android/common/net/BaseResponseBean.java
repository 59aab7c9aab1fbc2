/*
 * Generic response envelope holding a string status code, a message and typed data.
 */
package com.android.common.net;

import java.io.Serializable;

/**
 * 通用返回
 */
public class BaseResponseBean<T> implements Serializable {

    /**
     * Compared against "200" in BaseModel and against "OK" in the subscribers.
     */
    public String code;
    public String message;
    public T data;
}
