/*
 * Two callbacks with no arguments, one for a replay click and one for a resume click.
 */
package com.dorrotor.alnefen.learn.widget

interface SeriesLevel3VideoBusinessListener {

    fun onReplayClick()

    fun onResumeClick()

}
