/*
 * Action failure with fixed code 3 and a fixed message.
 */
package com.dorrotor.lib.upnp.core.action.exception;

public class DeviceNullException extends ActionFailException {
    public DeviceNullException() {
        super(3, "设备不可用");
    }
}
