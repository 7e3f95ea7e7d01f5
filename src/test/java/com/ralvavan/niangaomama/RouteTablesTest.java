package com.ralvavan.niangaomama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** ARouter finds the checked-in route tables that the build registers, with no dex to scan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteTablesTest {

    @Test
    public void aRouteOfARegisteredTableResolvesToItsClass() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Postcard postcard = ARouter.getInstance().build("/upnp/service");
        LogisticsCenter.completion(postcard);
        assertNotNull(postcard.getDestination());
        assertEquals("com.dorrotor.lib.upnp.arouter.UPnPModuleServiceImpl", postcard.getDestination().getName());
    }
}
