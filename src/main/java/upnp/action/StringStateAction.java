/*
 * String-result action whose perform requests the device's transport state from the transport
 * control, delivering it through the callback that execute stored.
 */
package upnp.action;

import dlna.control.TransportControl;

import org.cybergarage.upnp.Device;

public class StringStateAction extends UpnpAction<String> {

    public StringStateAction(Device device, TransportControl controlPoint) {
        super(device, controlPoint);
    }

    @Override
    public void perform() {
        controlPoint.getTransportState(device, callback);
    }
}
