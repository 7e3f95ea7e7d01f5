/*
 * Fills a RecyclerView with a list of level-two course entries, using each entry's itemType to
 * choose a holder kind and, for content rows, filling in the cover, numbered title, badges, lock
 * state and a progress area. setItems stores the list and redraws every row. getItemViewType and
 * onCreateViewHolder then pick the holder, with a tablet or phone layout for each type, and
 * onBindViewHolder fills it. Row clicks go to the listener. The click actions read the listener
 * field only when a click happens, so it can be set before or after the items.
 */
package com.dorrotor.alnefen.learn.state2.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import app.dimen.ScreenDimens
import series.level2.util.SeriesLevel2Utils
import series.level2.util.SeriesLevel2View

// View types: 101 navigator to next course, 103 content, 104 cross gap, anything else error
class SeriesLevel2CourseListAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setItems is called; the count, the view type and the lookups treat null as an
     * empty list.
     */
    private var items: List<AlneFenLevel2RelaBean>? = null

    /**
     * Every call on the listener uses a safe call, so clicks do nothing while it is null.
     */
    private var listener: SeriesLevel2View? = null

    /**
     * The annotation only silences the lint warning about calling a full notifyDataSetChanged;
     * every visible row is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<AlneFenLevel2RelaBean>?) {
        this.items = items

        this.notifyDataSetChanged()
    }

    fun setListener(listener: SeriesLevel2View?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // Returns 0 until a list has been set.
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry maps to 105, which onCreateViewHolder does not match, so it falls into the
        // empty error holder.
        return getItem(position)?.itemType ?: 105
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean: AlneFenLevel2RelaBean? = getItem(position)
        // Null entries are left unbound.
        if (bean == null) {
            return
        }

        // Only types 101 and 103 are bound; cross-gap and error holders keep their layouts as
        // inflated.
        when (holder.itemViewType) {
            101 -> {
                // The cast holds because onCreateViewHolder builds this holder class for type 101.
                val viewHolder: SeriesLevel2CourseListNavigatorViewHolder = holder as SeriesLevel2CourseListNavigatorViewHolder
                // A navigator click hands the entry's nextChapter to the listener's
                // setRelaLoading.
                RxHelper.viewClick({
                               listener?.setRelaLoading(bean.nextChapter)
                           }, viewHolder.navigatorLay)
            }
            103 -> {
                val viewHolder: SeriesLevel2CourseListContentViewHolder = holder as SeriesLevel2CourseListContentViewHolder

                // The cover URL is resized to the width from SeriesLevel2Utils before it is
                // loaded.
                ImageLoader.with(mContext).load(ImageUrlUtils.resizeImageWidth(bean.frontCoverUrl, SeriesLevel2Utils.getLevel2ItemWidth())).into(viewHolder.coverImage)

                // Pads single-digit numbers to two digits: 7 gives "07", 12 stays "12", so the
                // title reads like "07 <title>".
                val indexStr: String = if (bean.itemNumberIndex > 9) {
                    bean.itemNumberIndex.toString()
                } else {
                    "0${bean.itemNumberIndex}"
                }
                viewHolder.titleText.text = "$indexStr ${bean.title}"

                // The last-learned tag is shown only when lastLearn and hasBuy are both 1.
                viewHolder.lastLearnTag.visibility = if (bean.lastLearn == 1 && bean.hasBuy == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Each visibility below is set in both directions because a recycled holder still
                // shows the previous row's state.
                viewHolder.medalIcon.visibility = if (bean.medal > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                if (bean.medal > 0) {
                    viewHolder.medalIcon.setBackgroundResource(R.drawable.series_level2_list_medal_icon)
                }

                // A course is playable when it is bought or its onTrailStatus is 3 or 4, and its
                // saleStatus is 1. For example, hasBuy 0 with trial status 3 and sale status 1 is
                // playable, but hasBuy 1 with sale status 2 is not.
                val canListen: Boolean = (bean.hasBuy == 1 || bean.onTrailStatus == 3 || bean.onTrailStatus == 4) && bean.saleStatus == 1

                viewHolder.lockIcon.visibility = if (canListen) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                viewHolder.grayCover.visibility = if (canListen) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // The progress area has four states: not started, finished, in progress, and
                // locked. Each state sets the tip, the bar, the background and the full icon, so
                // no value is left from a recycled row.
                if (canListen) {
                    // Not started: the tip fills the area on the full background, with different
                    // text for bought and trial courses.
                    if (bean.playPercent == 0.0f) {
                        viewHolder.progressTip.visibility = View.VISIBLE
                        viewHolder.progressTip.text = if (bean.hasBuy == 1) {
                            "去学习"
                        } else {
                            "免费试看"
                        }
                        viewHolder.levelProgress.visibility = View.GONE
                        viewHolder.progressLay.setBackgroundResource(getProgressFullBg())
                        viewHolder.progressFullIcon.visibility = View.GONE
                    } else if (bean.hasFinished == 1) {
                        // A bought, finished course shows only the completion icon. A finished
                        // trial course keeps the trial tip instead.
                        if (bean.hasBuy == 1) {
                            viewHolder.progressTip.visibility = View.GONE
                            viewHolder.levelProgress.visibility = View.GONE
                            viewHolder.progressLay.setBackgroundResource(getProgressOriginalBg())
                            viewHolder.progressFullIcon.visibility = View.VISIBLE
                        } else {
                            viewHolder.progressTip.visibility = View.VISIBLE
                            viewHolder.progressTip.text = "免费试看"
                            viewHolder.levelProgress.visibility = View.GONE
                            viewHolder.progressLay.setBackgroundResource(getProgressFullBg())
                            viewHolder.progressFullIcon.visibility = View.GONE
                        }
                    } else {
                        // In progress: the bar and tip are shown together on the original
                        // background.
                        viewHolder.progressTip.visibility = View.VISIBLE
                        viewHolder.progressTip.text = if (bean.hasBuy == 1) {
                            "继续学习"
                        } else {
                            "免费试看"
                        }
                        viewHolder.levelProgress.visibility = View.VISIBLE
                        // playPercent is a fraction, so 0.456 becomes 45.
                        viewHolder.levelProgress.progress = (bean.playPercent * 100).toInt()
                        viewHolder.progressLay.setBackgroundResource(getProgressOriginalBg())
                        viewHolder.progressFullIcon.visibility = View.GONE
                    }
                } else {
                    // Locked rows always show the same tip, whatever their progress.
                    viewHolder.progressTip.visibility = View.VISIBLE
                    viewHolder.progressTip.text = "去学习"
                    viewHolder.levelProgress.visibility = View.GONE
                    viewHolder.progressLay.setBackgroundResource(getProgressOriginalBg())
                    viewHolder.progressFullIcon.visibility = View.GONE
                }

                // Playable rows open the course. Otherwise an unbought course (hasBuy 0) is passed
                // to onRelaCourseLoaded, while a bought but locked course only shows a toast: sale
                // status 2 means taken down, and 3 means it will appear at the formatted
                // onSaleTime. Any other sale status does nothing.
                RxHelper.viewClick({
                               if (canListen) {
                                   listener?.onRelaCourseClicked(bean)
                               } else {
                                   when (bean.hasBuy) {
                                       0 -> {
                                           listener?.onRelaCourseLoaded(bean)
                                       }

                                       else -> {
                                           when (bean.saleStatus) {
                                               2    -> {
                                                   ToastUtils.toast("课程已下架~")
                                               }
                                               3    -> {
                                                   ToastUtils.toast("本节课程将在${SeriesLevel2Utils.formatOnSaleTime(bean.onSaleTime)}更新，敬请期待~")
                                               }
                                           }
                                       }
                                   }
                               }
                           }, viewHolder.content)
            }
        }
    }

    /**
     * The view type comes from getItemViewType, so each itemType value decides the holder class
     * and its layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            101 -> {
                // Each known type has a tablet and a phone layout. Inflating with attachToRoot
                // false leaves attaching the view to the RecyclerView.
                val view: View = LayoutInflater.from(mContext).inflate(if (ScreenDimens.isTablet()) R.layout.series_activity_level2_adapter_pad_navigator_item else R.layout.series_activity_level2_adapter_navigator_item,
                                                                      parent,
                                                                      false)

                SeriesLevel2CourseListNavigatorViewHolder(view)
            }
            103 -> {
                val view: View = LayoutInflater.from(mContext).inflate(if (ScreenDimens.isTablet()) R.layout.series_activity_level2_adapter_pad_content_item else R.layout.series_activity_level2_adapter_content_item,
                                                                      parent,
                                                                      false)

                SeriesLevel2CourseListContentViewHolder(view)
            }
            104 -> {
                val view: View = LayoutInflater.from(mContext).inflate(if (ScreenDimens.isTablet()) R.layout.series_activity_level2_adapter_pad_cross_gap_item else R.layout.series_activity_level2_adapter_cross_gap_item,
                                                                      parent,
                                                                      false)

                SeriesLevel2CourseListCrossGapViewHolder(view)
            }
            else -> {
                // Unknown types get an empty plain View, so an odd itemType shows a blank row
                // instead of failing.
                val view: View = View(mContext)

                SeriesLevel2CourseListErrorViewHolder(view)
            }
        }

        return viewHolder
    }

    fun getItem(position: Int): AlneFenLevel2RelaBean? {
        // Returns null only when no list is set. Positions come from the RecyclerView within
        // getItemCount.
        return items?.get(position)
    }

    /**
     * Background used when the tip fills the progress area: a not-started course, or a finished
     * trial course.
     */
    fun getProgressFullBg(): Int {
        return if (ScreenDimens.isTablet()) {
            R.drawable.series_level2_adapter_item_progress_lay_pad_full_bg
        } else {
            R.drawable.series_level2_adapter_item_progress_lay_full_bg
        }
    }

    /**
     * Background used when the bar, the completion icon or the locked tip is shown.
     */
    fun getProgressOriginalBg(): Int {
        return if (ScreenDimens.isTablet()) {
            R.drawable.series_level2_adapter_item_progress_lay_pad_original_bg
        } else {
            R.drawable.series_level2_adapter_item_progress_lay_original_bg
        }
    }

    fun getItems(): List<AlneFenLevel2RelaBean>? {
        // Returns the same list reference passed to setItems, or null.
        return items
    }

}
