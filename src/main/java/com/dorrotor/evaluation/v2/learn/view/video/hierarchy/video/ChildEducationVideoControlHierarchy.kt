/*
 * Combines a portrait control and a landscape control, either of which may be null, behind the
 * child-education control interface. Each call is forwarded to whichever controls are present,
 * landscape first.
 */
package com.dorrotor.evaluation.v2.learn.view.video.hierarchy.video

import dyp.com.library.nico.view.hierachy.impl.control.NicoVideoControlHierarchy

class ChildEducationVideoControlHierarchy(
    private var portraitControl: IChildEducationVideoControl?,
    private var landscapeControl: IChildEducationVideoControl?
): NicoVideoControlHierarchy(portraitControl, landscapeControl),
    IChildEducationControlHierarchy {

    override fun setCircleModeStatus(iconRes: Int) {
        landscapeControl?.let {
            it.setCircleModeStatus(iconRes)
        }
        portraitControl?.let {
            it.setCircleModeStatus(iconRes)
        }
    }

    /**
     * Only the landscape control answers. Without one, the result is -1, even when a portrait
     * control exists.
     */
    override fun getPlayListNextIndex(): Int {
        return landscapeControl?.getPlayListNextIndex() ?: -1
    }

    override fun showUIToAudioPlaying(isPlayAudio: Boolean) {
        landscapeControl?.let {
            it.showUIToAudioPlaying(isPlayAudio)
        }
        portraitControl?.let {
            it.showUIToAudioPlaying(isPlayAudio)
        }
    }

    override fun resetControlSeekBarProgress() {
        landscapeControl?.let {
            it.resetControlSeekBarProgress()
        }
        portraitControl?.let {
            it.resetControlSeekBarProgress()
        }
    }
}
