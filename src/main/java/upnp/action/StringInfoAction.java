/*
 * String-result action whose perform requests position info for the device from the transport
 * control, passing the stored callback through.
 */
package upnp.action;

import dlna.control.TransportControl;

import org.cybergarage.upnp.Device;

public class StringInfoAction extends UpnpAction<String> {

    public StringInfoAction(Device device, TransportControl controlPoint) {
        super(device, controlPoint);
    }

    @Override
    public void perform() {
        controlPoint.getPositionInfo(device, callback);
    }

}
