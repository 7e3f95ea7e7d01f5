package com.dorrotor.base_lib.synetro;

/**
 * 微页面组件中可点击的一个节点（商品、拼团等），埋点时据此补充商品信息。
 */
public interface IMicroNodeBean {
}
