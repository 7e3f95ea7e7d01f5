// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (a request to a keeper).
package com.qiyukf.android.extension.servicekeeper.service;

import com.qiyukf.android.extension.servicekeeper.keeper.ServiceKeeper;
import com.qiyukf.android.extension.servicekeeper.key.ServiceKeeperKey;

public interface ServiceTick {
    ServiceKeeperKey<? extends ServiceKeeper> getKeeperKey();
}
