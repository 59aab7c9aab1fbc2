/*
 * Unchecked exception whose message is the response's message, with its code kept in errorCode.
 */
package com.android.common.net;

public class ApiException extends RuntimeException {
    public String errorCode;

    public ApiException(BaseResponseBean retcode) {
        super(getErrorDesc(retcode));
        this.errorCode = retcode.code;
    }

    private static String getErrorDesc(BaseResponseBean retcode) {
        return retcode.message;
    }
}
