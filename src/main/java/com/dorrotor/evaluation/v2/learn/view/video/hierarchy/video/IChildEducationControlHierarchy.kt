/*
 * Declares the extra control calls that ChildEducationVideoControlHierarchy forwards to its
 * portrait and landscape controls.
 */
package com.dorrotor.evaluation.v2.learn.view.video.hierarchy.video

import dyp.com.library.nico.view.hierachy.IVideoControlHierarchy

interface IChildEducationControlHierarchy : IVideoControlHierarchy {

    fun setCircleModeStatus(iconRes: Int)

    fun getPlayListNextIndex(): Int

    fun showUIToAudioPlaying(isPlayAudio: Boolean)

    fun resetControlSeekBarProgress()

}
