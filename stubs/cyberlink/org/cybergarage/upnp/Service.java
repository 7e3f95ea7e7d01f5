// Stand-in for CyberLink UPnP (org.cybergarage.upnp, not served): a plain stand-in. No control point runs,
// so no service is reached; a Service only holds its actions by name.
package org.cybergarage.upnp;

import java.util.ArrayList;
import java.util.List;

public class Service {
    private String serviceType;
    private final List<Action> actions = new ArrayList<>();

    boolean isService(String name) {
        return name != null && name.equals(serviceType);
    }

    /** The action of this name, or null. */
    public Action getAction(String actionName) {
        for (Action action : actions) {
            if (action.getName().equals(actionName)) {
                return action;
            }
        }
        return null;
    }
}
