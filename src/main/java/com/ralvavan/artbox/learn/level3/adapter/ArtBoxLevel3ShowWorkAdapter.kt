/*
 * Binds show-work post items into a three-column vlayout grid, on top of
 * SeriesLevel3ShowWorkAdapter. onCreateViewHolder inflates the phone or tablet layout that
 * getLayoutId picks into an ArtBoxLevel3ShowWorkViewHolder, which bindMedal needs for its extra
 * views. onCreateLayoutHelper builds the grid once and stores it in gridLayoutHelper, where the
 * fragment later reads its span count.
 */
package com.ralvavan.artbox.learn.level3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dimen.ScreenDimens
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.dorrotor.base_lib.bean.PostItemBean
import com.dorrotor.alnefen.learn.state3.adapter.SeriesLevel3ShowWorkAdapter
import com.dorrotor.alnefen.learn.state3.adapter.SeriesLevel3ShowWorkViewHolder
import com.ralvavan.niangaomama.R
import learn.LearnModel

/**
 * L3 展示作品板块 Adapter
 */
internal class ArtBoxLevel3ShowWorkAdapter(
    private val mContext: Context
) : SeriesLevel3ShowWorkAdapter(mContext) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesLevel3ShowWorkViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return ArtBoxLevel3ShowWorkViewHolder(
            LayoutInflater.from(mContext).inflate(
                getLayoutId(),
                parent,
                false
            )
        )
    }

    override fun bindLikeIcon(holder: SeriesLevel3ShowWorkViewHolder, item: PostItemBean) {
       // Liked posts get the red icon and others the gray one; both branches set an image, so a
       // recycled holder never keeps the previous item's icon.
       if(item.isLike){
           holder.likeIcon.setImageResource(R.drawable.series_level3_show_work_like_icon_red)
       }else{
           holder.likeIcon.setImageResource(R.drawable.artbox_level3_show_work_like_icon_gray)
       }
    }

    override fun bindMedal(holder: SeriesLevel3ShowWorkViewHolder, item: PostItemBean) {
        (holder as? ArtBoxLevel3ShowWorkViewHolder)?.run {
            // A null medal count counts as zero. Example: medalNums 2 with a blank babyAgeDesc
            // shows the layout, the icon and the text "2", and hides ageDescText.
            val hasMedal = ((item.medalNums ?: 0) > 0)
            val hasDesc = !item.babyAgeDesc.isNullOrBlank()

            val show = (hasMedal || hasDesc)
            medalLayout.visibility = if (show) View.VISIBLE else View.GONE
            // return@run leaves only the run block; when both values are missing, the inner views
            // keep their old visibility, hidden inside the gone layout.
            if (!show) return@run

            medalIcon.visibility = if (hasMedal) View.VISIBLE else View.GONE
            medalCountView.visibility = if (hasMedal) View.VISIBLE else View.GONE
            if (hasMedal) {
                medalCountView.text = item.medalNums.toString()
            }
            ageDescText.visibility = if (hasDesc) View.VISIBLE else View.GONE
            if (hasDesc) {
                ageDescText.text = item.babyAgeDesc
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Later calls reuse the stored helper, so the LearnModel gaps are read only once;
        // setAutoExpand(false) keeps items in a short last row at their normal width.
        return gridLayoutHelper ?: GridLayoutHelper(LAYOUT_COLUMN_NUM).apply {
            setHGap(LearnModel.horizontalGap())
            setVGap(LearnModel.verticalGap())
            setAutoExpand(false)

            gridLayoutHelper = this
        }
    }

    override fun getLayoutId(): Int {
        return if (ScreenDimens.isTablet()) R.layout.artbox_level3_course_show_product_pad_item
        else R.layout.artbox_level3_course_show_product_item
    }

    companion object {
        /**
         * 网格布局的列数
         */
        private const val LAYOUT_COLUMN_NUM: Int = 3
    }

}
