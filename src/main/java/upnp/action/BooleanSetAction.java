/*
 * Boolean-result action holding a string value; perform calls play on the transport control with
 * the device, that value and the stored callback.
 */
package upnp.action;

import dlna.control.TransportControl;

import org.cybergarage.upnp.Device;

public class BooleanSetAction extends UpnpAction<Boolean> {

    public final String value;

    public BooleanSetAction(Device device, TransportControl controlPoint, String value) {
        super(device, controlPoint);
        this.value = value;
    }

    @Override
    public void perform() {
        controlPoint.play(device, value, callback);
    }

}
