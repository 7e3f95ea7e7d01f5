/*
 * Exposes Flutter operations through an ARouter service registered at "/flutterX/service". It can
 * start the Flutter runtime, create Flutter fragments that start their own engine, and switch a
 * debug flag on a channel handler.
 */
package com.ralvavan.android.flutterx.arouter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.service.IFlutterXService;
import com.ralvavan.android.flutterx.channel.MethodGetAppInfoHandler;
import com.ralvavan.android.flutterx.page.FlutterRealFragment;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.view.FlutterMain;

@Route(path = "/flutterX/service", name = "app module提供服务")
public class FlutterXServiceImpl implements IFlutterXService {

    /**
     * Empty, so creating this service sets nothing up; Flutter starts only when
     * flutterInitialization is called.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void flutterInitialization(Context context) {
        try {
            FlutterMain.startInitialization(context);
            // ensureInitializationComplete blocks until the work begun by startInitialization is
            // done. An exception is only printed, so callers get no sign that startup failed.
            FlutterMain.ensureInitializationComplete(context, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Fragment newEngineFragment(Context context, String initialRoute) {
        // A null or empty route falls back to the root route, e.g. "" becomes "/" while "/home"
        // passes through unchanged.
        final String iRoute = TextUtils.isEmpty(initialRoute) ? "/" : initialRoute;
        return new FlutterFragment.NewEngineFragmentBuilder(FlutterRealFragment.class)
                .initialRoute(iRoute)
                .build();
    }

    @Override
    public void setDebug(boolean debug) {
        // The flag is set on the shared INSTANCE, so it affects every user of that handler.
        MethodGetAppInfoHandler.INSTANCE.setDebugEnabled(debug);
    }
}
