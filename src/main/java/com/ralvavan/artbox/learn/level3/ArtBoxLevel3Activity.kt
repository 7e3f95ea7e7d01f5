/*
 * Adapts the shared level-3 course page to the art-box series: it returns fixed identifiers and a
 * product tag, reads ids and a background resource from the launching intent, and shows fragments
 * through a Level3FragmentSwitcher. attachContentView uses bgResId as handleIntent stored it, and
 * ensureHelper creates the switcher once, then reuses it.
 */
package com.ralvavan.artbox.learn.level3

import android.content.Intent
import android.view.View
import series.level3.switcher.Level3FragmentSwitcher
import app.artbox.level2.ArtBoxLevel2Resources
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean
import com.dorrotor.alnefen.learn.state3.SeriesLevel3Activity
import com.ralvavan.niangaomama.R
import alnefen.fragment.SeriesLevel3FragmentHolder

/**
 * 艺术盒子课程详情页
 */
@Route(path = "/artbox/level3")
class ArtBoxLevel3Activity : SeriesLevel3Activity() {

    override fun getCourseId3(): String {
        return "艺术盒子课程详情页"
    }

    override fun getSeriesId(): String {
        return "艺术盒子"
    }

    override fun getProductTag(): String {
        return "artbox_show_product"
    }

    override fun ensureHelper(): SeriesLevel3FragmentHolder {
        if (helper == null) {
            helper = Level3FragmentSwitcher()
        }
        return helper!!
    }

    override fun handleIntent(intent: Intent?) {
        // A null intent leaves every field unchanged.
        intent?.let {
            // Absent long extras become -1; an absent bgResId becomes 0, which attachContentView
            // replaces with a random level-2 background.
            alneFenId = it.getLongExtra("alneFenId", -1)
            courseId = it.getLongExtra("courseId", -1)
            relaId = it.getLongExtra("relaId", -1)
            bizSymbol = it.getStringExtra("bizSymbol") ?: "art_boxes"
            bgResId = it.getIntExtra("bgResId", 0)
        }
    }


    override fun attachContentView(contentView: View) {
        contentView?.let {
            // 未指定背景时随机选一个
            val resId = if (bgResId == 0) ArtBoxLevel2Resources.level2Backgrounds.random() else bgResId
            contentView.setBackgroundResource(resId)
        }
    }

    override fun addFragment(tag: String, level3DataBean: AlneFenLevel3DataBean) {
        // If helper holds any other type, nothing is shown.
        if (helper is Level3FragmentSwitcher) {
            (helper as Level3FragmentSwitcher).showFragment2(R.id.fl_container, tag, level3DataBean, supportFragmentManager, this)
        }
    }

}
