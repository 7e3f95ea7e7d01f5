/*
 * ARouter provider contract for the Flutter module: engine setup from a Context, a debug switch,
 * and fragments each opened at a given initial route.
 */
package com.dorrotor.base_lib.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Flutter 模块服务：引擎初始化与页面 Fragment。
 */
public interface IFlutterXService extends IProvider {

    void flutterInitialization(Context context);

    Fragment newEngineFragment(Context context, String initialRoute);

    void setDebug(boolean debug);
}
