/*
 * Callback for a tip click, given the tip's index and possibly null text.
 */
package com.dorrotor.evaluation.v2.learn.view.video.view

fun interface OnTipItemClickListener {

    fun onTipClick(index: Int, tip: String?)

}
