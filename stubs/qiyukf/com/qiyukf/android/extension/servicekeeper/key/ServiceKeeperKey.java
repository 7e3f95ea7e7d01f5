// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (names the keeper a tick is for).
package com.qiyukf.android.extension.servicekeeper.key;

import com.qiyukf.android.extension.servicekeeper.keeper.ServiceKeeper;

public class ServiceKeeperKey<K extends ServiceKeeper> {
    private final UniqueIdType uniqueId;

    public ServiceKeeperKey(UniqueIdType uniqueId) {
        this.uniqueId = uniqueId;
    }

    public UniqueIdType getUniqueId() {
        return uniqueId;
    }
}
