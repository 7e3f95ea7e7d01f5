/*
 * Callbacks notifying a full-screen click and a close request.
 */
package com.dorrotor.base_lib.smallvideo

interface SmallVideoCallback {
    fun clickFullScreen()

    fun close()
}
