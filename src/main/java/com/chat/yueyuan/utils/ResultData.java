package com.chat.yueyuan.utils;

/**
 * A reply as FormatParser reads it: code, msg, message, and the result as one T or a list of T
 * (dataType 0 object, 1 array, 2 no data).
 */
public class ResultData<T> {

    private int code;
    private String msg;
    private String message;
    private T data;
    private int dataType;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
