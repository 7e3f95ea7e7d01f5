/*
 * Boolean-result action whose perform calls stop on the transport control for the device, passing
 * the stored callback through.
 */
package upnp.action;

import dlna.control.TransportControl;

import org.cybergarage.upnp.Device;

public class BooleanQueryAction extends UpnpAction<Boolean> {

    public BooleanQueryAction(Device device, TransportControl controlPoint) {
        super(device, controlPoint);
    }

    @Override
    public void perform() {
        controlPoint.stop(device, callback);
    }
}
