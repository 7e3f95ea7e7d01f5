/*
 * A bottom purchase bar with a buy area and an add-teacher-or-renew area, both wired to click
 * callbacks when the layout is inflated. showPurchased fills in the joined count, picks colours
 * and shows the add-teacher area only when no one has renewed. showRenewed turns the bar into a
 * renewal prompt by hiding the buy area. Click handlers read the callback properties at click
 * time, so callbacks passed to these methods replace the defaults without rebinding.
 */
package com.dorrotor.evaluation.v2.learn.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorrotor.base_lib.net.helper.RxHelper
import com.ralvavan.niangaomama.R

class EducationChildBottomView : LinearLayout {

    val buyNumberText: TextView
    val addTeacherLayout: LinearLayout
    val buyLayout: LinearLayout
    var buyTipText: TextView
    val renewNumberText: TextView
    val leftTipText: TextView

    /**
     * Both callbacks default to doing nothing, so clicks before showPurchased or showRenewed have
     * no effect.
     */
    var buyCallback: () -> Unit = {}
    var addTeacherOrRenewCallback: () -> Unit = {}

    /**
     * All three constructors repeat the same inflation and binding because the val view fields can
     * be assigned only in a constructor or initializer, so each constructor must set them.
     */
    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.evaluation_child_education_bottom_purchase_column, this)
        buyNumberText = view.findViewById(R.id.tv_buy_number)
        addTeacherLayout = view.findViewById(R.id.lin_add_teacher)
        buyLayout = view.findViewById(R.id.lin_buy)
        buyTipText = view.findViewById(R.id.buytip)
        renewNumberText = view.findViewById(R.id.renew_number)
        leftTipText = view.findViewById(R.id.left_tip)

        // The lambda looks up the property on each click instead of keeping the value it held at
        // binding time.
        RxHelper.viewClick({ addTeacherOrRenewCallback.invoke() }, addTeacherLayout)
        RxHelper.viewClick({ buyCallback.invoke() }, buyLayout)
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.evaluation_child_education_bottom_purchase_column, this)
        buyNumberText = view.findViewById(R.id.tv_buy_number)
        addTeacherLayout = view.findViewById(R.id.lin_add_teacher)
        buyLayout = view.findViewById(R.id.lin_buy)
        buyTipText = view.findViewById(R.id.buytip)
        renewNumberText = view.findViewById(R.id.renew_number)
        leftTipText = view.findViewById(R.id.left_tip)

        RxHelper.viewClick({ addTeacherOrRenewCallback.invoke() }, addTeacherLayout)
        RxHelper.viewClick({ buyCallback.invoke() }, buyLayout)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.evaluation_child_education_bottom_purchase_column, this)
        buyNumberText = view.findViewById(R.id.tv_buy_number)
        addTeacherLayout = view.findViewById(R.id.lin_add_teacher)
        buyLayout = view.findViewById(R.id.lin_buy)
        buyTipText = view.findViewById(R.id.buytip)
        renewNumberText = view.findViewById(R.id.renew_number)
        leftTipText = view.findViewById(R.id.left_tip)

        RxHelper.viewClick({ addTeacherOrRenewCallback.invoke() }, addTeacherLayout)
        RxHelper.viewClick({ buyCallback.invoke() }, buyLayout)
    }

    /**
     * Sets only the renew callback; buyCallback keeps whatever it held.
     */
    @SuppressLint("SetTextI18n")
    fun showRenewed(renewCount: Int, addTeacherOrRenewCallback: () -> Unit) {
        this.addTeacherOrRenewCallback = addTeacherOrRenewCallback
        // A count of zero or less leaves the renew text's visibility unchanged; for example, 3
        // gives 已有3个宝贝续费了哦～.
        if (renewCount > 0) {
            renewNumberText.visibility = View.VISIBLE
            renewNumberText.text = "已有" + renewCount + "个宝贝续费了哦～"
        }

        // showPurchased never sets buyLayout visibility, so once the buy area is hidden here it
        // stays hidden.
        buyLayout.visibility = View.GONE
        leftTipText.text = "立即续费"
    }

    fun showPurchased(
        purchasedCount: Long,
        renewCount: Int,
        addTeacherOrRenewCallback: () -> Unit,
        buyCallback: () -> Unit
    ) {

        // Only the digits are bold: for 128 the text is 128个宝贝已加入, and the span covers indices 0
        // to 3.
        buyNumberText.text = SpannableString(purchasedCount.toString() + "个宝贝已加入").apply {
            setSpan(
                StyleSpan(Typeface.BOLD), 0, purchasedCount.toString().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

        }
        this.addTeacherOrRenewCallback = addTeacherOrRenewCallback
        this.buyCallback = buyCallback

        // The add-teacher area and the colour scheme below switch on the same test, whether
        // renewCount is greater than zero.
        addTeacherLayout.visibility = if (renewCount > 0) View.GONE else View.VISIBLE

        if (renewCount <= 0) {
            buyLayout.setBackgroundResource(R.drawable.evaluation_buy_bg)
            buyNumberText.setTextColor(ContextCompat.getColor(context, R.color.base_ED6850))
            buyTipText.setTextColor(ContextCompat.getColor(context, R.color.base_ED6850))
        } else {
            buyLayout.setBackgroundResource(R.drawable.evaluation_add_teacher_bg1)
            buyNumberText.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF))
            buyTipText.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF))
        }
    }

}
