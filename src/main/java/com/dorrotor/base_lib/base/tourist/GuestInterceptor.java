/*
 * ARouter interceptor that passes each navigation straight on while guest mode is off. Otherwise
 * it hands the postcard to GuestNavigator with two callbacks: one continues the route, the other
 * interrupts it with an exception.
 */
package com.dorrotor.base_lib.base.tourist;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import app.guest.GuestNavigator;

/**
 * @Description:
 * 游客模式拦截器
 */
@Interceptor(name = "游客拦截", priority = 1)
public class GuestInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        // 1.游客模式关闭，直接放行
        if (!GuestNavigator.INSTANCE.isEnabled()) {
            // The return keeps the guest-mode branch below from also running, so the callback
            // fires once for this navigation.
            callback.onContinue(postcard);
            return;
        }

        // 2.游客模式开启，交由 GuestNavigator 处理路由
        GuestNavigator.INSTANCE
                .routeWithPostcard(postcard, () -> callback.onContinue(postcard),
                        true, () -> callback.onInterrupt(new Exception("终端路由")));

    }
}
