package com.Renrivo.android.chayns.api.models.response;

/**
 * What every answer carries: statusCode (200 on success) and, on errors, the server's message.
 */
public class BaseResponse {
    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
