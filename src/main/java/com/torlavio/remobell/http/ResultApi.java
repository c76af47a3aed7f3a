/*
 * Carries the outcome of one HTTP call in public, mutable fields: a status string, an error code,
 * detail and note strings, a type string, a parsed data object, a Bitmap and raw body bytes.
 * Callers may set the fields through the setters or assign them directly. They read them back
 * through the plain getters or through the alias getters, several of which return the same field
 * under different names. Writing one field therefore changes what every alias for it returns.
 */
package com.torlavio.remobell.http;

import android.graphics.Bitmap;

public final class ResultApi {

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

    /**
     * Leaves every field null; nothing has to be set before the setters run.
     */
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

    // The setters ServiceHandler fills the result with.
    public void setType(String type) { this.type = type; }
    public void setResultStatus(String resultStatus) { this.resultStatus = resultStatus; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public void setDetail(String detail) { this.detail = detail; }
    public void setNote(String note) { this.note = note; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public void setBytes(byte[] bytes) { this.bytes = bytes; }
    public void setResData(Object resData) { this.resData = resData; }

    // The other names the callers read the same fields under: the outcome type, the body bytes,
    // the parsed data, the status and error code, and the media download's image and movie file.
    public String getResult() { return type; }
    public String getResultType() { return type; }
    /**
     * getResult, getResultType and getStatus all return type, not resultStatus; resultStatus is
     * read through getResultStatus or getWasError.
     */
    public String getStatus() { return type; }
    public byte[] getData() { return bytes; }
    public byte[] getBody() { return bytes; }
    public byte[] getResponseBody() { return bytes; }
    public byte[] getResponseBytes() { return bytes; }
    public byte[] getResBytes() { return bytes; }
    public Object getResponseData() { return resData; }
    /**
     * setResponseData, setParsedData and setResData all overwrite the same resData field, so the
     * last call wins.
     */
    public void setResponseData(Object data) { this.resData = data; }
    public Object getParsedData() { return resData; }
    public void setParsedData(Object data) { this.resData = data; }
    public String getWasError() { return resultStatus; }
    public String getHttpError() { return errorCode; }
    public Bitmap getImage() { return bitmap; }
    public String getEventMovieFile() { return detail; }
    public String getEventMediaData() { return note; }
}
