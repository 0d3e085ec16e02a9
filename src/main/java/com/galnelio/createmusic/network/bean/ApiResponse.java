/*
 * Holds a response's code, message and data, and judges success by the code alone.
 */
package com.galnelio.createmusic.network.bean;

import java.io.Serializable;

/**
 * Response envelope of the LiveData/Call APIs: {"code":0,"message":"...","data":...}; code 0 is success.
 */
public class ApiResponse<T> implements Serializable {
    private int code;
    private String message;
    private T data;

    public ApiResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        // Any non-zero code counts as failure, including -1 and the HTTP statuses that
        // LiveDataCallAdapter copies in.
        return code == 0;
    }
}
