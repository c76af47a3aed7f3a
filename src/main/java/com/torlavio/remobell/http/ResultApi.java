package com.torlavio.remobell.http;

import android.graphics.Bitmap;

/**
 * Every field starts null because the no-argument constructor sets nothing, so callers must
 * null-check any field they read.
 */
public final class ResultApi<T> {

    public String resultStatus;

    //错误码
    public String errorCode;

    public String detail;

    public String note;

    public String type;

    //返回数据
    public Object resData;

    public Bitmap bitmap;

    public byte[] bytes;

    public ResultApi() {
    }

    public String getType() {
        return type;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Object getResData() {
        return resData;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
