/*
 * Runtime exception for a failed action that carries a numeric code with its message. create uses
 * code 1000.
 */
package com.dorrotor.lib.upnp.core.action.exception;

public class ActionFailException extends RuntimeException {
    public int code;
    public String message;

    public ActionFailException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public static ActionFailException create(String message) {
        return new ActionFailException(1000, message);
    }

}
