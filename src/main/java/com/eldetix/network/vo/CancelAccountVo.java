package com.eldetix.network.vo;

/**
 * Result of an account close request. status 0 means closed, 1 means refused with a message.
 */
public class CancelAccountVo {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
