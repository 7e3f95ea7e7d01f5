/*
 * Hosts the tag list screen that is opened through the router path on the class. In onCreate the
 * router injects tagId and tagName, then a page view is tracked and the status bar is configured.
 * The toolbar and container views are then bound, the title is set, and a TagListFragment is built
 * from the same tagId and tagName. initView must run before initToolBar, because toolBar is
 * lateinit and is assigned only in initView.
 */
package com.ralvavan.fushi.tag.list

import android.os.Bundle
import android.widget.FrameLayout
import app.exposure2.Tracker
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.widget.title.SimpleToolBar
import com.ralvavan.niangaomama.R
import kotlin.jvm.JvmField

/**
 * 标签列表页
 */
@Route(path = "/fushi/tag/list")
class TagListActivity : BaseActivity() {

    /**
     * Keeps 0 when the router injects no value.
     */
    @JvmField
    @Autowired
    var tagId: Long = 0

    @JvmField
    @Autowired
    var tagName: String? = ""

    private var mImmersionBar: ImmersionBar? = null
    private lateinit var toolBar: SimpleToolBar
    private lateinit var contentContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fushi_dalverix_activity_tag_list)
        // This has to run before tracking and fragment creation, because both of them read tagId
        // and tagName.
        ARouter.getInstance().inject(this);
        //曝光数据
        Tracker.CommonTracker.trackPageView(tagName ?: "", "辅食大全列表页")
        initImmersionBar13()
        initView()
        initToolBar()
        showTagListFragment()

    }

    private fun initImmersionBar13() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this)
        }
        mImmersionBar
            ?.titleBar(R.id.toolBar)
            ?.statusBarDarkFont(true)
            ?.navigationBarEnable(false)
            ?.init()
    }

    private fun initToolBar() {
        // A null or empty name gives an empty title.
        toolBar.setTitle(if (tagName.isNullOrEmpty()) "" else tagName)
        toolBar.setBackListener { closePage() }
    }

    private fun initView(){
        toolBar = findViewById(R.id.simpleToolBar)
        contentContainer = findViewById(R.id.fl_content_container)
    }

    private fun closePage(){
        finish()
    }

    /**
     * 显示tagList页
     */
    private fun showTagListFragment() {
        // Looking up the fragment by tag first means that when the fragment manager restores the
        // fragment after recreation, a second copy is not added on top.
        var newFragment = supportFragmentManager.findFragmentByTag("tagListFragment")
        if (newFragment == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            newFragment = TagListFragment.newInstance(tagId, tagName)
            fragmentTransaction.add(R.id.fl_content_container, newFragment, "tagListFragment")
            // Unlike commit, this does not throw if the activity state has already been saved, but
            // the add can then be lost.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }
}
