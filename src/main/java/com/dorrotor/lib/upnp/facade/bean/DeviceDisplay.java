/*
 * Identifies one cast target by an id string and a display name, with an optional Lelink service
 * record that can be attached after construction.
 */
package com.dorrotor.lib.upnp.facade.bean;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.Objects;

public class DeviceDisplay {
    private final String identifierString;
    private final String friendlyName;

    /**
     * This field is mutable and left out of equals and hashCode, so it can be set or replaced
     * without changing how the device compares.
     */
    private LelinkServiceInfo extraLinkServiceInfo;

    public DeviceDisplay(String identifierString, String friendlyName) {
        this.identifierString = identifierString;
        this.friendlyName = friendlyName;
    }

    public LelinkServiceInfo getExtraLinkServiceInfo() {
        return extraLinkServiceInfo;
    }

    public void setExtraLinkServiceInfo(LelinkServiceInfo extraLinkServiceInfo) {
        this.extraLinkServiceInfo = extraLinkServiceInfo;
    }

    public String getFriendlyName() {
        return friendlyName;
    }


    public String getIdentifierString() {
        return identifierString;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DeviceDisplay that = (DeviceDisplay) obj;
        // Two displays with the same id and name are equal even when their attached service
        // records differ; either field may be null.
        return Objects.equals(identifierString, that.identifierString) &&
                Objects.equals(friendlyName, that.friendlyName);
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, which agrees with Objects.equals treating two nulls as equal.
        int result = identifierString != null ? identifierString.hashCode() : 0;
        result = 31 * result + (friendlyName != null ? friendlyName.hashCode() : 0);
        return result;
    }
}
