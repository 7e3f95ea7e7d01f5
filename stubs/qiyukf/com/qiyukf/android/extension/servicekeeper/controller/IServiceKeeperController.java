// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (the controller the tree's ServiceKeeperController implements).
package com.qiyukf.android.extension.servicekeeper.controller;

import com.qiyukf.android.extension.servicekeeper.exception.ServiceTickException;
import com.qiyukf.android.extension.servicekeeper.service.ServiceTick;

public interface IServiceKeeperController {
    void registerKeepers();

    <Tick extends ServiceTick> Tick executeTick(Tick tick) throws ServiceTickException;

    <Tick extends ServiceTick> Tick getService(Tick tick);

    void cleanAll();

    void release();
}
