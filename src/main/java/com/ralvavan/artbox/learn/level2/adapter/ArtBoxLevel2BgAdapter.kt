/*
 * Holds the decorative resources for the level 2 chapters and the adapter that draws them. Three
 * stage tables list chapter backgrounds, gap pictures and picture pairs, grouped by stage into
 * three public lists. setItems replaces the rows, and setBgHeight applies one height to all of
 * them; both redraw every row. Each bind sizes its frame to the row's own width and that shared
 * height. It then sets the background, the one or two pictures at the start and the gap picture at
 * the end.
 */
package com.ralvavan.artbox.learn.level2.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ScreenDimens
import com.ralvavan.niangaomama.R

/**
 * Description:数据资源
 */

private val ART_BOX_LEVEL2_STAGE1_BG_LIST = arrayListOf(R.drawable.artbox_level2_chapter_pink_bg, R.drawable.artbox_level2_chapter_brown_bg, R.drawable.artbox_level2_chapter_yellow_bg,
        R.drawable.artbox_level2_chapter_light_green_bg, R.drawable.artbox_level2_chapter_green_bg, R.drawable.artbox_course_level2_l1_chapter_qinzi_bg)
/**
 * The last two gap entries of stage 1 are the same picture; stage 2 and stage 3 also repeat their
 * last gap entry.
 */
private val ART_BOX_LEVEL2_STAGE1_CROSS_RES_LIST = arrayListOf(R.drawable.artbox_course_level2_gap_pink, R.drawable.artbox_course_level2_gap_brown, R.drawable.artbox_course_level2_gap_yellow,
        R.drawable.artbox_course_level2_gap_light_green, R.drawable.artbox_course_level2_gap_l1_qinzi, R.drawable.artbox_course_level2_gap_l1_qinzi)
/**
 * Each group is a pair of pictures shown side by side. The final group's second id is -1, which
 * the bind treats as "no second picture".
 */
private val ART_BOX_LEVEL2_STAGE1_IMAGE_LIST = arrayListOf(ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image1, R.drawable.artbox_course_level2_stage1_image2), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image3, R.drawable.artbox_course_level2_stage1_image4),
        ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image5, R.drawable.artbox_course_level2_stage1_image6), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image7, R.drawable.artbox_course_level2_stage1_image8), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage1_image9, R.drawable.artbox_course_level2_stage1_image10),
        ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_l1_chapter_qinzi, -1))   //根据布局来 二张为一组
/**
 * Stage 2 has 7 entries in each of its three lists, while stages 1 and 3 have 6 each. Unlike the
 * other stage tables, this background list is public.
 */
val ART_BOX_LEVEL2_STAGE2_BG_LIST = arrayListOf(R.drawable.artbox_level2_chapter_yellow_bg, R.drawable.artbox_level2_chapter_light_green_bg, R.drawable.artbox_level2_chapter_green_bg,
        R.drawable.artbox_level2_chapter_light_blue_bg, R.drawable.artbox_level2_chapter_blue_bg, R.drawable.artbox_level2_chapter_pink_bg, R.drawable.artbox_course_level2_l2_chapter_qinzi_bg)
private val ART_BOX_LEVEL2_STAGE2_CROSS_RES_LIST = arrayListOf(R.drawable.artbox_course_level2_gap_yellow, R.drawable.artbox_course_level2_gap_light_green,
        R.drawable.artbox_course_level2_gap_green, R.drawable.artbox_course_level2_gap_light_blue, R.drawable.artbox_course_level2_gap_blue,
        R.drawable.artbox_course_level2_gap_l2_qinzi, R.drawable.artbox_course_level2_gap_l2_qinzi)
private val ART_BOX_LEVEL2_STAGE2_IMAGE_LIST = arrayListOf(ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image1, R.drawable.artbox_course_level2_stage2_image2), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image3, R.drawable.artbox_course_level2_stage2_image4),
        ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image5, R.drawable.artbox_course_level2_stage2_image6), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image7, R.drawable.artbox_course_level2_stage2_image8),
        ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image9, R.drawable.artbox_course_level2_stage2_image10), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage2_image11, R.drawable.artbox_course_level2_stage2_image12),
        ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_l2_chapter_qinzi, -1))   //根据布局来 二张为一组
private val ART_BOX_LEVEL2_STAGE3_BG_LIST = arrayListOf(R.drawable.artbox_level2_chapter_blue_bg, R.drawable.artbox_level2_chapter_pink_bg, R.drawable.artbox_level2_chapter_brown_bg,
        R.drawable.artbox_level2_chapter_yellow_bg, R.drawable.artbox_level2_chapter_light_green_bg, R.drawable.artbox_course_level2_l3_chapter_qinzi_bg)
private val ART_BOX_LEVEL2_STAGE3_CROSS_RES_LIST = arrayListOf(R.drawable.artbox_course_level2_gap_blue, R.drawable.artbox_course_level2_gap_pink, R.drawable.artbox_course_level2_gap_brown,
        R.drawable.artbox_course_level2_gap_yellow, R.drawable.artbox_course_level2_gap_l3_qinzi, R.drawable.artbox_course_level2_gap_l3_qinzi)
private val ART_BOX_LEVEL2_STAGE3_IMAGE_LIST = arrayListOf(ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image1, R.drawable.artbox_course_level2_stage3_image2), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image3, R.drawable.artbox_course_level2_stage3_image4),
        ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image5, R.drawable.artbox_course_level2_stage3_image6), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image7, R.drawable.artbox_course_level2_stage3_image8),
        ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_stage3_image9, R.drawable.artbox_course_level2_stage3_image10), ArtBoxLevel2ImageGroupBean(R.drawable.artbox_course_level2_l3_chapter_qinzi, -1))   //根据布局来 二张为一组
/**
 * Ordered stage 1, 2, 3, so index 0 holds stage 1. Each inner list holds that stage's chapter
 * backgrounds.
 */
val ART_BOX_LEVEL2_BG_LIST = arrayListOf(ART_BOX_LEVEL2_STAGE1_BG_LIST, ART_BOX_LEVEL2_STAGE2_BG_LIST, ART_BOX_LEVEL2_STAGE3_BG_LIST)
/**
 * Gap pictures, grouped by stage in the same order as the backgrounds.
 */
val ART_BOX_LEVEL2_GAP_IMAGE_LIST = arrayListOf(ART_BOX_LEVEL2_STAGE1_CROSS_RES_LIST, ART_BOX_LEVEL2_STAGE2_CROSS_RES_LIST, ART_BOX_LEVEL2_STAGE3_CROSS_RES_LIST)
/**
 * Picture pairs, grouped by stage in the same order; each stage's last pair has a single picture.
 */
val ART_BOX_LEVEL2_IMAGE_LIST = arrayListOf(ART_BOX_LEVEL2_STAGE1_IMAGE_LIST, ART_BOX_LEVEL2_STAGE2_IMAGE_LIST, ART_BOX_LEVEL2_STAGE3_IMAGE_LIST)               //图片资源

/**
 * The backgrounds behind the level 2 course list, one per chapter, scrolled in step with it: each
 * spans its chapter's width with the chapter background, its two pictures at the start and the
 * gap picture at the end.
 */
class ArtBoxLevel2BgAdapter(private val context: Context) : RecyclerView.Adapter<ArtBoxLevel2BgAdapter.BgViewHolder>() {

    // setItems copies the caller's elements into this list, so later changes to the caller's list
    // are not seen until setItems runs again.
    private val items: MutableList<ArtBoxLevel2BgItemBean> = mutableListOf()
    // MATCH_PARENT until setBgHeight supplies a measured height.
    private var bgHeight = ViewGroup.LayoutParams.MATCH_PARENT

    // The children are built in code on top of the inflated frame. The picture row is pinned to
    // the start and the gap picture to the end; both fill the height and wrap their width.
    class BgViewHolder(val root: FrameLayout) : RecyclerView.ViewHolder(root) {
        val pictures = LinearLayout(root.context)
        val image1 = ImageView(root.context)
        val image2 = ImageView(root.context)
        val gap = ImageView(root.context)

        init {
            pictures.addView(image1)
            pictures.addView(image2)
            root.addView(pictures, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START))
            root.addView(gap, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<ArtBoxLevel2BgItemBean>?) {
        items.clear()
        // A null list leaves the adapter empty, with zero rows.
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * The list's measured height, applied to every background.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setBgHeight(height: Int) {
        // Every row uses this one height, so all rows are redrawn.
        bgHeight = height
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BgViewHolder {
        val layoutId = if (ScreenDimens.isTablet()) R.layout.artbox_level2_bg_pad_item else R.layout.artbox_level2_bg_item
        // Both item layouts must have a FrameLayout as their root; any other root makes this cast
        // throw ClassCastException.
        return BgViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false) as FrameLayout)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BgViewHolder, position: Int) {
        val item = items[position]
        // The width comes from each item, so rows of different widths sit next to each other.
        // Reassigning the params makes the view lay itself out again at the new size.
        holder.root.layoutParams = holder.root.layoutParams.apply {
            width = item.width
            height = bgHeight
        }
        holder.root.setBackgroundResource(item.bgResId)
        // The first picture is always set; only the second can be absent.
        holder.image1.setImageResource(item.imageGroup.iv1ResId)
        // -1 marks a chapter with a single picture.
        if (item.imageGroup.iv2ResId == -1) {
            // Clearing the image stops a recycled holder from still showing the second picture of
            // the chapter it showed before.
            holder.image2.setImageDrawable(null)
        } else {
            holder.image2.setImageResource(item.imageGroup.iv2ResId)
        }
        // The gap picture sits at the end edge of the row.
        holder.gap.setImageResource(item.gapResId)
    }
}
