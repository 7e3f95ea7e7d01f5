/*
 * Order component that needs a content string at construction; its buildUrl always returns an
 * empty string.
 */
package com.dorrotor.base_lib.bean

import app.url.UrlProvider
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean

class MicroMyOrderBean(var content: String) : BaseMicroComponentBean(), UrlProvider {

    override fun buildUrl(): String = ""
}
