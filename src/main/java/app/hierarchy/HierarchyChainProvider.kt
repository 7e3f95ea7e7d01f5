/*
 * Builds the base hierarchy chain and then inserts the extra player-controls chain as its second
 * entry.
 */
package app.hierarchy

import hierarchy.HierarchyBuilder
import app.player5.PlayerControls
import app.view.ViewComponent

class HierarchyChainProvider : HierarchyBuilder() {

    private var extraChain: PlayerControls? = null

    override fun buildHierarchyChains(): ArrayList<ViewComponent> {
        val hierarchyChains = super.buildHierarchyChains()
        // Needs at least one base entry; [A, B] becomes [A, extra, B].
        hierarchyChains?.add(1, extraChain)
        return hierarchyChains
    }

    fun setExtraChain(extraChain: PlayerControls): HierarchyBuilder {
        this.extraChain = extraChain
        // Returns itself so the call can be chained.
        return this@HierarchyChainProvider
    }
}
