/*
 * One tab of the audition indicator. It inflates its layout into itself on construction, and bind
 * fills the icon name, title and optional marketing corner, and shows or hides the side arrows.
 * The navigator's selection callbacks are mapped onto the view's selected state.
 */
package com.dorrotor.alnefen.audition.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean
import com.ralvavan.niangaomama.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class AuditionIndicatorItemView : CommonPagerTitleView{

    var rela: SeriesAuditionBean.RelaBean? = null

    var ivArrowLeft: ImageView? = null
    var ivArrowRight: ImageView? = null

    var tvName: TextView? = null
    var tvTitle: TextView? = null
    var tvTip: TextView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    fun initView(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.series_widget_audition_indicator_item, this)
        ivArrowLeft = findViewById(R.id.iv_arrow_left)
        ivArrowRight = findViewById(R.id.iv_arrow_right)
        tvName = findViewById(R.id.tv_icon_name)
        tvTitle = findViewById(R.id.tv_icon_title)
        tvTip = findViewById(R.id.tv_tip)
    }

    public fun bind(data: SeriesAuditionBean.RelaBean?, hideLeftArrow: Boolean, hideRightArrow: Boolean) {
        rela = data
        // INVISIBLE rather than GONE keeps the arrow's space, so the text stays in the same place
        // whether or not an arrow shows.
        ivArrowLeft?.visibility = if(hideLeftArrow) View.INVISIBLE else View.VISIBLE
        ivArrowRight?.visibility = if(hideRightArrow) View.INVISIBLE else View.VISIBLE
        // The tip is removed from layout when the marketing corner is null or empty; null fields
        // become empty text.
        tvTip?.visibility = if(TextUtils.isEmpty(data?.marketingCorner)) View.GONE else View.VISIBLE
        tvName?.text = data?.iconName ?: ""
        tvTitle?.text = data?.iconTitle ?: ""
        tvTip?.text = data?.marketingCorner ?: ""
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        // setSelected on a ViewGroup is also dispatched to its children, so the arrows and text
        // views change their selected state together.
        setSelected(false)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setSelected(true)
    }

}
