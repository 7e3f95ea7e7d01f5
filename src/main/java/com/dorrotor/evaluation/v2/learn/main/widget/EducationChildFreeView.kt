/*
 * Shows a free-trial status block: update() takes the trial count, course total and a one-free
 * flag and picks which texts, buy button and experience image are visible. Views are inflated once
 * in init and only reconfigured afterwards, so update() can be called repeatedly for the same
 * view.
 */
package com.dorrotor.evaluation.v2.learn.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralvavan.niangaomama.R

class EducationChildFreeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Store the last values passed to update(); the view's display is rebuilt from the arguments,
     * not from these fields.
     */
    private var freeCount = 0
    private var totalCount = 0

    private val numberText: TextView
    private val tipText: TextView
    private val buyContainer: FrameLayout
    private val experienceImg: ImageView
    private val buyText: TextView
    private var oneFreeTip: Boolean = false

    init {
        // Inflates with attachToRoot true, so the returned view is this FrameLayout and the
        // lookups below search the inflated children.
        val view = LayoutInflater.from(context).inflate(
            R.layout.evaluation_child_education_item_free_tip,
            this,
            true
        )

        numberText = view.findViewById(R.id.tv_number)
        tipText = view.findViewById(R.id.tv_tip)
        buyContainer = view.findViewById(R.id.container_buy)
        experienceImg = view.findViewById(R.id.img_experience)
        buyText = view.findViewById(R.id.tv_buy)
    }

    /**
     *
     * @param freeCount 已免费体验次数
     * @param totalCount 总课程数
     */
    fun update(freeCount: Int, totalCount: Int, oneFreeTip: Boolean) {
        this.freeCount = freeCount
        this.totalCount = totalCount
        this.oneFreeTip = oneFreeTip
        // Trials used up covers both equality and overshoot, so update(3, 3, …) and update(4, 3,
        // …) both show the buy container.
        if (freeCount >= totalCount) {
            //已经没有免费课程了
            buyContainer.visibility = VISIBLE
            numberText.visibility = VISIBLE
            numberText.text =
                String.format(context.getString(R.string.evaluation_free_tip_number), freeCount, totalCount)
            // With the flag set, the buy text replaces the experience image and the tip gets both
            // counts; without it, the image shows and the tip is formatted with freeCount only.
            if (oneFreeTip) {
                buyText.visibility = VISIBLE
                experienceImg.visibility = GONE
                tipText.text = context.getString(R.string.evaluation_free_tip_one, totalCount, freeCount)
            } else {
                buyText.visibility = GONE
                experienceImg.visibility = VISIBLE
                tipText.text = String.format(context.getString(R.string.evaluation_free_tip_no), freeCount)
            }
        } else {
            // Trials remain, so the buy container and image are hidden; both are set here because
            // a previous exhausted call may have made them visible.
            buyContainer.visibility = GONE
            experienceImg.visibility = GONE
            numberText.visibility = VISIBLE
            numberText.text =
                String.format(context.getString(R.string.evaluation_free_tip_number), freeCount, totalCount)
            // Example: update(0, 5, …) formats the two-trial tip with 5, while update(2, 5, …)
            // uses the one-trial string with 5 and 2.
            if (freeCount == 0) {
                tipText.text = String.format(context.getString(R.string.evaluation_free_tip_two), totalCount)
            } else {
                tipText.text = context.getString(R.string.evaluation_free_tip_one, totalCount, freeCount)
            }
        }
    }
}
