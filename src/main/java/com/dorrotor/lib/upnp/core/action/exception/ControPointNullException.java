/*
 * Action failure with fixed code 2 and a fixed message.
 */
package com.dorrotor.lib.upnp.core.action.exception;

public class ControPointNullException extends ActionFailException {
    public ControPointNullException() {
        super(2, "控制点不可用");
    }
}
