// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (a keeper that holds no services: each tick comes back as it went in).
package com.qiyukf.android.extension.servicekeeper.keeper;

import com.qiyukf.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.qiyukf.android.extension.servicekeeper.service.ServiceTick;

public abstract class PlainServiceKeeper implements ServiceKeeper {
    private IServiceKeeperController controller;

    @Override
    public void setController(IServiceKeeperController controller) {
        this.controller = controller;
    }

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public <Tick extends ServiceTick> Tick executeTick(Tick tick) {
        return tick;
    }

    @Override
    public <Tick extends ServiceTick> Tick getService(Tick tick) {
        return tick;
    }
}
