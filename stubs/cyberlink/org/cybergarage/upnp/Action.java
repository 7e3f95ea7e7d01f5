// Stand-in for CyberLink UPnP (org.cybergarage.upnp, not served): a plain stand-in. No control point runs,
// so an action holds its arguments but posting it never reaches a device.
package org.cybergarage.upnp;

import java.util.HashMap;
import java.util.Map;

public class Action {
    private final String name;
    private final Map<String, String> arguments = new HashMap<>();

    public Action(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setArgumentValue(String name, String value) {
        arguments.put(name, value);
    }

    public void setArgumentValue(String name, int value) {
        setArgumentValue(name, Integer.toString(value));
    }

    public String getArgumentValue(String name) {
        return arguments.get(name);
    }

    /** Sends the action to its device; there is none here, so it fails. */
    public boolean postControlAction() {
        return false;
    }
}
