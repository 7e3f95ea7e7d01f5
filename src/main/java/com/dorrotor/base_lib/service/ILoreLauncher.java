/*
 * ARouter provider contract with a single launch method that takes a url.
 */
package com.dorrotor.base_lib.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 知识音频链接的启动器：能处理该 url 时返回 true。
 */
public interface ILoreLauncher extends IProvider {

    boolean launch(String url);
}
