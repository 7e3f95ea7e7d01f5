/*
 * Callback contract for show/hide changes, with a child-elevation flag and free-view visibility.
 */
package com.dorrotor.evaluation.v2.learn.main

interface SlideListen {
    fun show(show: Boolean,hasChildElevation:Boolean)
    fun freeViewShow(show: Boolean)

}
