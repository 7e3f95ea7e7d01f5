package com.dorrotor.base_lib.jsbridge.bean

/**
 * class: InvokeLoginBean
 * function: 调用登录bean
 */
class InvokeLoginBean(var rollback: Boolean = false) {

}
