/*
 * String-result action whose perform asks the transport control for the device's media duration,
 * passing the stored callback through.
 */
package upnp.action;

import dlna.control.TransportControl;

import org.cybergarage.upnp.Device;

public class StringQueryAction extends UpnpAction<String> {

    public StringQueryAction(Device device, TransportControl controlPoint) {
        super(device, controlPoint);
    }

    @Override
    public void perform() {
        controlPoint.getMediaDuration(device, callback);
    }
}
