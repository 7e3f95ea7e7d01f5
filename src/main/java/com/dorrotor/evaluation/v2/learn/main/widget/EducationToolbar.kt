/*
 * Manages a toolbar with back, share, course, mother and renew buttons. Clicks on each button's
 * views go through RxHelper.d to runnables that call the listener registered with
 * setClickListener. updateStatus decides which buttons are visible from a UserStatusBean, and
 * expand(), collapse() and onScrolled() switch every button between a light highlighted look and a
 * dark plain one. The state field lets expand() and collapse() skip work when nothing changed, and
 * renewalStroke, set by updateStatus, picks the renew button's background.
 */
package com.dorrotor.evaluation.v2.learn.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.neweducation.UserStatusBean
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationHomeToolbarBinding
import com.ralvavan.niangaomama.R

class EducationToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : Toolbar(context, attrs, defStyleAttr) {
    private val binding: EvaluationChildEducationHomeToolbarBinding
    private var listener: ClickListener? = null
    /**
     * Null until the first expand(), collapse() or onScrolled(), so the first call to either
     * expand() or collapse() always applies its styles.
     */
    private var state: CollapsingToolbarLayoutState? = null
    //标记是否是描边
    private var renewalStroke = true

    init {
        binding = EvaluationChildEducationHomeToolbarBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // The listener is read when the runnable runs, and the safe call means nothing happens
        // until setClickListener has been called.
        RxHelper.d(Runnable { listener?.onBackClick() }, binding.containerBack)
        RxHelper.d(Runnable { listener?.onShareClick() }, binding.containerShare)
        // Both the course container and the gift image get the same runnable.
        RxHelper.d(
            Runnable { listener?.onEducationClick() },
            binding.containerEducation,
            binding.imgGift
        )
        RxHelper.d(Runnable { listener?.onMotherClick() }, binding.containerMother)
        RxHelper.d({ listener?.onRenewClick() }, binding.containerRenew, binding.imgRenew)
    }

    fun updateStatus(status: UserStatusBean) {
        if (status.isBuy) {
            //已经购买年课
            binding.containerEducation.visibility = VISIBLE
            // The gift image shows only for a buyer who is a user and whose hasGetGift is 0.
            binding.imgGift.visibility = if (status.hasGetGift == 0 && status.buyUser) VISIBLE else GONE
            if (status.buyUser) {
                //是用户
                val renewalStatus = status.renewalStatus
                // renewalStroke must be set before updateRenewBackground runs below and before any
                // later highlight call, since both read it to choose between the stroke and plain
                // background.
                renewalStroke = renewalStatus == 2 || renewalStatus == 3
                // Status 1 shows the renew button without its gift image; 2 and 3 show both; any
                // other value hides both.
                when (renewalStatus) {
                    1 -> {
                        //续费中
                        binding.containerRenew.visibility = VISIBLE
                        binding.imgRenewGift.visibility = GONE
                        updateRenewBackground()
                    }
                    2, 3 -> {
                        //可以续费
                        binding.containerRenew.visibility = VISIBLE
                        binding.imgRenewGift.visibility = VISIBLE
                        updateRenewBackground()
                    }
                    else -> {
                        binding.containerRenew.visibility = GONE
                        binding.imgRenewGift.visibility = GONE
                    }
                }
            } else {
                //不是用户
                binding.containerRenew.visibility = GONE
            }
        } else {
            //未购买年课
            binding.containerEducation.visibility = GONE
        }
    }

    fun collapse() {
        // Skips restyling when already collapsed; onScrolled sets the intermediate state so a
        // following collapse() or expand() is applied again.
        if (state !== CollapsingToolbarLayoutState.COLLAPSED) {
            //后退图标
            setBackIcon(false)
            //分享按钮
            setShareHighlight(false)
            //育儿课程
            setEducationHighlight(false)
            //我是妈妈
            setMotherHighlight(false)
            setRenewHighlight(false)
            state = CollapsingToolbarLayoutState.COLLAPSED
        }
    }

    private fun setMotherHighlight(highlight: Boolean) {
        val view = binding.containerMother
        updateItemStyle(view, binding.tvMother, highlight)
        if (highlight) {
            binding.imgMother.setBackgroundResource(R.drawable.evaluation_mother)
        } else {
            binding.imgMother.setBackgroundResource(R.drawable.evaluation_mother_black)
        }
    }

    fun expand() {
        if (state !== CollapsingToolbarLayoutState.EXPANDED) {
            //后退图标
            setBackIcon(true)
            //分享按钮
            setShareHighlight(true)
            //育儿课程
            setEducationHighlight(true)
            //我是妈妈
            setMotherHighlight(true)
            setRenewHighlight(true)
            state = CollapsingToolbarLayoutState.EXPANDED
        }
    }

    private fun setBackIcon(highlight: Boolean) {
        if (highlight) {
            binding.imgBack.setImageResource(R.drawable.child_education_back_white)
        } else {
            binding.imgBack.setImageResource(R.drawable.evaluation_arrow_back)
        }
    }

    /**
     * 根据当前的高亮状态显示item的样式
     */
    private fun updateItemStyle(containerView: View, text: TextView?, highlight: Boolean) {
        // Highlighted items get white text; plain items get black text and no background.
        if (highlight) {
            //高亮
            if (text != null) {
                text.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF))
            }
            // The renew container keeps its stroke-or-plain background from updateRenewBackground
            // instead of the shared highlight background.
            if (containerView == binding.containerRenew) {
                updateRenewBackground()
            } else {
                containerView.setBackgroundResource(R.drawable.evaluation_toolbar_expand_bg)
            }
        } else {
            if (text != null) {
                text.setTextColor(ContextCompat.getColor(context, R.color.base_black000))
            }
            // Resource 0 removes the background, including the renew button's, so in the plain
            // look no button has one.
            containerView.setBackgroundResource(0)
        }
    }

    private fun setEducationHighlight(highlight: Boolean) {
        val view = binding.containerEducation
        updateItemStyle(view, binding.tvEducation, highlight)
        if (highlight) {
            binding.imgEducation.setBackgroundResource(R.drawable.evaluation_education)
        } else {
            binding.imgEducation.setBackgroundResource(R.drawable.evaluation_education_black)
        }
    }

    private fun setRenewHighlight(highlight: Boolean) {
        val view = binding.containerRenew
        updateItemStyle(view, binding.tvRenew, highlight)
        if (highlight) {
            binding.imgRenew.setBackgroundResource(R.drawable.child_education_renew)
        } else {
            binding.imgRenew.setBackgroundResource(R.drawable.child_education_renew_black)
        }
    }

    private fun setShareHighlight(highlight: Boolean) {
        val view = binding.containerShare
        updateItemStyle(view, null, highlight)
        if (highlight) {
            binding.imgShare.setBackgroundResource(R.drawable.evaluation_share)
        } else {
            binding.imgShare.setBackgroundResource(R.drawable.evaluation_share_black)
        }
    }

    fun setClickListener(clickListen: ClickListener) {
        this.listener = clickListen
    }

    interface ClickListener {
        /**
         * 点击返回
         */
        fun onBackClick()

        /**
         * 点击分享
         */
        fun onShareClick()

        /**
         * 点击宝宝课程
         */
        fun onEducationClick()

        /**
         * 点击我是妈妈
         */
        fun onMotherClick()

        /**
         * 点击续费
         */
        fun onRenewClick()
    }

    /**
     * 当用户滑动列表时的回调
     *
     * @param distanceToTop 滑动后item距离顶部的距离
     * @param expandHeight  展开状态下的高度
     */
    fun onScrolled(distanceToTop: Int, expandHeight: Int) {
        // Example: with expandHeight 200 the cut-off is 100, so distanceToTop 100 gives the
        // highlighted look and 101 the plain one.
        val expand = distanceToTop <= expandHeight / 2
        //后退图标
        setBackIcon(expand)
        //分享按钮
        setShareHighlight(expand)
        //育儿课程
        setEducationHighlight(expand)
        //我是妈妈
        setMotherHighlight(expand)
        setRenewHighlight(expand)
        // Set after every scroll, even when the look matches expanded or collapsed, so later
        // expand() and collapse() calls are never skipped.
        state = CollapsingToolbarLayoutState.INTERNEDIATE

    }

    private fun updateRenewBackground() {

        // True only when the last updateStatus saw renewalStatus 2 or 3; before any updateStatus
        // call it defaults to true.
        if (renewalStroke) {
            binding.containerRenew.setBackgroundResource(R.drawable.evaluation_toolbar_expand_stroke_bg)
        } else {
            binding.containerRenew.setBackgroundResource(R.drawable.evaluation_toolbar_expand_bg)
        }
    }

    /**
     * Only the mother container's visibility changes; its highlight styling is still applied by
     * expand, collapse and onScrolled.
     */
    fun setPromptVisiable(visiable: Boolean) {
        binding.containerMother.visibility = if (visiable) VISIBLE else GONE
    }
}
