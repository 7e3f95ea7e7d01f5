/*
 * Shows the food category screen as one RecyclerView whose DelegateAdapter stacks five section
 * adapters: age, pabulum, common, sick and kind. onCreate builds the views and then asks
 * FoodKindPresenter for the tag categories. The reply comes back through onTagCategoryList, which
 * switches the status pages and, on success, passes the same response to every section through
 * FoodTagMapper. The retry action reloads through the same presenter.
 */
package com.ralvavan.fushi.kind

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.food.tags.FoodTagMapper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseStatusActivity
import com.dorrotor.base_lib.net.res.dalverix.GetTagCategoryListRes
import com.dorrotor.base_lib.widget.title.TitleBar
import com.ralvavan.fushi.kind.adapter.FoodAgeAdapter
import com.ralvavan.fushi.kind.adapter.FoodCommonAdapter
import com.ralvavan.fushi.kind.adapter.FoodKindAdapter
import com.ralvavan.fushi.kind.adapter.FoodPabulumAdapter
import com.ralvavan.fushi.kind.adapter.FoodSickAdapter
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.R.id
import app.exposure2.Tracker
import dalverix.TagCategoryCallback

/**
 * 辅食分类
 */
@Route(path = "/fushi/food/kind")
class FoodKindActivity : BaseStatusActivity(), TagCategoryCallback {
    private lateinit var title:TitleBar
    private lateinit var content: FrameLayout
    private lateinit var recycler: RecyclerView
    private lateinit var vAdapter: DelegateAdapter
    private lateinit var foodAgeAdapter: FoodAgeAdapter
    private lateinit var foodPabulumAdapter: FoodPabulumAdapter
    private lateinit var foodCommonAdapter: FoodCommonAdapter
    private lateinit var foodSickAdapter: FoodSickAdapter
    private lateinit var foodKindAdapter: FoodKindAdapter
    private lateinit var presenter: FoodKindPresenter
    private var immersionBar: ImmersionBar? = null

    /**
     * Must run after setContentView, because every view here is found by id in that layout, and
     * before any reply arrives, because bindTagData writes to these lateinit adapters.
     */
    private fun initView() {
        title = findViewById(id.fushi_activity_food_kind_title)
        content = findViewById(id.fushi_activity_food_kind_content)
        recycler = findViewById(id.fushi_activity_food_kind_recycler)

        title.setLeftImg(R.drawable.fushi_activity_food_kind_back)
        title.setCenterStr("")
        title.setItemClickListener(object : TitleBar.TitleBarEmptyListener(){
            override fun onBackClick() {
                super.onBackClick()
                finish()
            }
        })

        val virtualLayoutManager = VirtualLayoutManager(this)
        recycler.layoutManager = virtualLayoutManager

        vAdapter = DelegateAdapter(virtualLayoutManager)

        //年龄
        foodAgeAdapter = FoodAgeAdapter(this)
        // Sections appear top to bottom in the order they are added, so this sequence sets the
        // on-screen order.
        vAdapter.addAdapter(foodAgeAdapter)

        foodPabulumAdapter = FoodPabulumAdapter(this)
        vAdapter.addAdapter(foodPabulumAdapter)

        foodCommonAdapter = FoodCommonAdapter(this)
        vAdapter.addAdapter(foodCommonAdapter)

        //病症
        foodSickAdapter = FoodSickAdapter(this)
        vAdapter.addAdapter(foodSickAdapter)

        //食材分类
        foodKindAdapter = FoodKindAdapter(this)
        vAdapter.addAdapter(foodKindAdapter)

        recycler.adapter = vAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fushi_activity_food_kind)

        // The content is drawn under a transparent status bar with dark icons. The reference is
        // kept only so that onDestroy can drop it.
        immersionBar = ImmersionBar.with(this)
        immersionBar?.transparentStatusBar()
            ?.fitsSystemWindows(false)
            ?.statusBarDarkFont(true)
            ?.init()

        initView()

        // loadData comes last so that the adapters and status view are ready before any reply
        // reaches onTagCategoryList.
        presenter = FoodKindPresenter(this)
        initStatusView()
        presenter.loadData()

        Tracker.CommonTracker.trackPageView("", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        immersionBar = null
    }

    /**
     * Gives the base class the content FrameLayout, not the title bar, as the area for its status
     * pages.
     */
    override fun getStatusView(): View {
        return content
    }

    override fun getRetryAction(): Runnable {
        return Runnable {
            // The base's names: hideLoading shows the loading page, dismissDialog the retry page,
            // showNetError the empty page.
            hideLoading()
            // The reply returns through onTagCategoryList, just as on the first load.
            presenter.loadData()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindTagData(res: GetTagCategoryListRes) {
        // Each mapper reads the whole response and each adapter gets only its own section's items.
        val bean = FoodTagMapper.buildAgeItems(res)
        foodAgeAdapter.setAgeItems(bean)

        val pabulums = FoodTagMapper.buildPabulumItems(res)
        foodPabulumAdapter.setPabulumItems(pabulums)

        val commons = FoodTagMapper.buildCommonItems(res)
        foodCommonAdapter.setCommonItems(commons)

        val sick = FoodTagMapper.buildSickItems(res)
        foodSickAdapter.replaceSickItems(sick)

        val kinds = FoodTagMapper.buildKindItems(res)
        foodKindAdapter.replaceKindItems(kinds)

        // This is the full refresh that the NotifyDataSetChanged suppression covers. It redraws
        // every section after all five have their new data.
        vAdapter.notifyDataSetChanged()
    }

    /**
     * A failure or a null body shows the retry page. A null or empty tagCategoryList shows the
     * empty page. Anything else shows the content and binds it. For example, a success with an
     * empty list never reaches bindTagData, so the sections keep what they already held.
     */
    override fun onTagCategoryList(isSucc: Boolean, res: GetTagCategoryListRes?) {
        if(isSucc) {
            if(res == null) {
                //show error
                dismissDialog()
            } else {
                if(res.tagCategoryList.isNullOrEmpty()) {
                    //show empty
                    showNetError()
                } else {
                    //show success
                    showContent()

                    bindTagData(res)
                }
            }
        } else {
            //show error
            dismissDialog()
        }
    }
}
