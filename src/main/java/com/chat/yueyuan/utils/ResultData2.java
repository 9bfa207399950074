package com.chat.yueyuan.utils;

/**
 * A reply read by plain Gson with a typed payload under "data".
 */
public class ResultData2<T> {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
