/*
 * Callback that receives the device chosen in the picker dialog.
 */
package app.upnp3;

import org.cybergarage.upnp.Device;

public interface DeviceSelectListener {
    void onDeviceSelected(Device device);
}
