/*
 * Adds an audio-control layer to the parent's hierarchy chain. Callers set the layer with
 * audioControlHierarchy, and getHierarchyChains then inserts it into the chain the parent built.
 */
package com.dorrotor.evaluation.v2.learn.view.video.hierarchy.builder

import com.dorrotor.evaluation.v2.learn.view.video.hierarchy.audio.IAudioControlHierarchy

import dyp.com.library.nico.builder.NicoVideoHierarchyBuilder
import dyp.com.library.view.hierarchy.IVideoHierarchy

class ChildEducationVideoHierarchyBuilder : NicoVideoHierarchyBuilder() {

    private var audioControlHierarchy : IAudioControlHierarchy? = null

    fun audioControlHierarchy(`val` : IAudioControlHierarchy) : NicoVideoHierarchyBuilder{
        audioControlHierarchy = `val`
        return this
    }

    override fun getHierarchyChains(): java.util.ArrayList<IVideoHierarchy> {
        val hierarchyChains = super.getHierarchyChains()
        // Index 1 places the audio layer directly after the parent's first layer.
        hierarchyChains?.add(1,audioControlHierarchy)
        return hierarchyChains
    }
}
