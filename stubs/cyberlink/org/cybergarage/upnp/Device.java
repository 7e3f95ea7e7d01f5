// Stand-in for CyberLink UPnP (org.cybergarage.upnp, not served): a plain stand-in. No control point runs,
// so no device is ever found; a Device is only a holder of its description and services.
package org.cybergarage.upnp;

import java.util.ArrayList;
import java.util.List;

public class Device {
    private String deviceType;
    private String friendlyName;
    private String udn;
    private final List<Service> services = new ArrayList<>();

    public String getDeviceType() {
        return deviceType;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getUDN() {
        return udn;
    }

    /** The UDN without its "uuid:" prefix. */
    public String getUUID() {
        if (udn == null) {
            return "";
        }
        return udn.startsWith("uuid:") ? udn.substring(5) : udn;
    }

    /** The service of this type (or id), or null. */
    public Service getService(String name) {
        for (Service service : services) {
            if (service.isService(name)) {
                return service;
            }
        }
        return null;
    }
}
