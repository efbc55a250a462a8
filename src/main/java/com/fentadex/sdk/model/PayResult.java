/*
 * Serializable payment outcome; PayClient's handler compares status with SUCCESS and passes
 * message on to ResultCallback.
 */
package com.fentadex.sdk.model;

import java.io.Serializable;

public class PayResult implements Serializable {

    private String status;
    private String message;
    private String remark = "";

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

}
