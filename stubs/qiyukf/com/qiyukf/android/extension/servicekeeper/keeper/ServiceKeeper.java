// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (keeps one kind of service and runs its ticks).
package com.qiyukf.android.extension.servicekeeper.keeper;

import com.qiyukf.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.qiyukf.android.extension.servicekeeper.exception.ServiceTickException;
import com.qiyukf.android.extension.servicekeeper.service.ServiceTick;

public interface ServiceKeeper {
    void setController(IServiceKeeperController controller);

    void init();

    void destroy();

    <Tick extends ServiceTick> Tick executeTick(Tick tick) throws ServiceTickException;

    <Tick extends ServiceTick> Tick getService(Tick tick);
}
