/*
 * Base for device actions. execute reports a missing device, checked first, or a missing transport
 * control as a failure to the callback. Otherwise it stores the callback and runs the subclass's
 * perform.
 */
package upnp.action;

import com.dorrotor.lib.upnp.core.action.exception.ControPointNullException;
import com.dorrotor.lib.upnp.core.action.exception.DeviceNullException;

import dlna.control.TransportControl;

import org.cybergarage.upnp.Device;

/**
 * 描述：基本Action的抽象
 */
public abstract class UpnpAction<T> {

    public TransportControl controlPoint;
    public Device device;
    /**
     * Null until execute passes its checks. perform relies on this field, so call execute rather
     * than perform directly.
     */
    public ActionCallback<T> callback;

    public UpnpAction(Device device, TransportControl controlPoint) {
        this.controlPoint = controlPoint;
        this.device = device;
    }

    public void execute(ActionCallback<T> callback) {
        if (device == null) {
            callback.onFailure(new DeviceNullException());
        } else if (controlPoint == null){
            callback.onFailure(new ControPointNullException());
        } else {
            //设备、控制点都不为空，调用具体的实现
            this.callback = callback;
            perform();//具体的action执行延迟到子类中
        }
    }

    /**
     * 实现动作
     */
    public abstract void perform();
}
