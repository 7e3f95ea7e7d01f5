/*
 * Declares the per-orientation calls that ChildEducationVideoControlHierarchy makes on its
 * portrait and landscape instances, with matching signatures.
 */
package com.dorrotor.evaluation.v2.learn.view.video.hierarchy.video

import dyp.com.library.nico.view.hierachy.impl.control.INicoVideoControl

interface IChildEducationVideoControl : INicoVideoControl {

    fun setCircleModeStatus(iconRes: Int)

    fun getPlayListNextIndex(): Int

    fun showUIToAudioPlaying(isPlayAudio: Boolean)

    fun resetControlSeekBarProgress()

}
