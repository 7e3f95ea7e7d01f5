/*
 * Shows a placeholder card's cover image, and on click opens the card's url through H5LinkSkipper
 * on the top activity before notifying the optional listener. bind stores the object and position
 * that the click handler reads later. A click before any bind does nothing.
 */
package com.dorrotor.base_lib.common.dalverix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixPlaceHolderVO
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import media.glide.ImageOptions

class RecipePlaceholderVH(inflater: LayoutInflater, parentView: ViewGroup, private val eventListener: PlaceHolderEventListener?):
        RecyclerView.ViewHolder(inflater.inflate(R.layout.fushi_adapter_fushi_list_item_placeholder, parentView, false)) {

    interface PlaceHolderEventListener {
        fun onItemClick(view: View, position: Int, dalveRixPlacHolderVO: DalveRixPlaceHolderVO)
        fun onItemBind(position: Int, view: View, dalveRixPlacHolderVO: DalveRixPlaceHolderVO)
    }

    private val coverImage: ImageView = itemView.findViewById(R.id.iv_placeholder_cover)

    /**
     * Stays null until the first bind, and handleClick skips its work while it is null.
     */
    private var placeHolderVO: DalveRixPlaceHolderVO? = null
    private var position = 0

    fun bind(dalveRixPlaceHolderVO: DalveRixPlaceHolderVO, position: Int) {
        this.position = position
        this.placeHolderVO = dalveRixPlaceHolderVO
        ImageLoader.with(coverImage)
            .load(dalveRixPlaceHolderVO.picture)
            .apply(ImageOptions.defaultOptions(itemView.context))
            .into(coverImage)
        // The listener is told after the image load has been started, with the same position and
        // object just stored.
        eventListener?.onItemBind(position, itemView, dalveRixPlaceHolderVO)
    }

    init {
        // The throttled click handler is registered once per holder, with a 1000 window, and then
        // serves every later rebind. It reads the fields at click time.
        RxHelper.throttleClick(Runnable { handleClick(this) }, 1000, itemView)
    }

    companion object {
        /**
         * Kept in the companion, it takes the holder explicitly and uses the holder's current
         * placeholder and position. Navigation happens before onItemClick.
         */
        fun handleClick(recipePlaceholderVH: RecipePlaceholderVH) {
            recipePlaceholderVH.placeHolderVO?.let {
                H5LinkSkipper.getInstance().handleUrl(
                    it.url,
                    ActivityStackUtils.getTopActivity()
                )
                recipePlaceholderVH.eventListener?.onItemClick(recipePlaceholderVH.itemView, recipePlaceholderVH.position, it)
            }
        }
    }

}
