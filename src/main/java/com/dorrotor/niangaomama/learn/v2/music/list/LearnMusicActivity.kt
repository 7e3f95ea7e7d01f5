/*
 * Runs the music venue screen. LearnMusicPresenter loads the venue index and the liked count and
 * reports back through MusicVenueListener. The activity then binds the song list, the month
 * indicator and the likes entry from those results. A payment event that passes hasPelroRiaTrade
 * reloads the index, and each start reloads the like count.
 */
package com.dorrotor.niangaomama.learn.v2.music.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.trade2.TradeHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.base_lib.net.res.learn.MusicVenueIndexBean
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.niangaomama.learn.v2.music.base.LearnMusicBaseActivity
import com.dorrotor.niangaomama.learn.v2.music.base.widget.LearnMonthIndicatorView
import com.ralvavan.niangaomama.R
import app.music.venue.MusicVenueListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tracker.AnalyticsTracker

@Route(path = "/learn/music/list")
class LearnMusicActivity : LearnMusicBaseActivity(), MusicVenueListener {

    lateinit var backImg: ImageView
    lateinit var viewMonthIndicator: LearnMonthIndicatorView
    lateinit var musicContent: FrameLayout
    lateinit var rlLikeList: RelativeLayout
    lateinit var likeCountView: TextView
    lateinit var presenter: LearnMusicPresenter

    override fun getStatusView(): View = musicContent

    override fun getRetryAction(): Runnable = Runnable {
            hideLoading()
            presenter.obtainData()
        }

    /**
     * Called right after super.onCreate and before the presenter is created. This is where the
     * month indicator is tied to the inherited musicRecycler.
     */
    fun initView() {
        backImg = findViewById(R.id.learn_activity_music_playing_back)
        viewMonthIndicator = findViewById(R.id.view_switch_month)
        musicContent = findViewById(R.id.learn_music_list_content)
        rlLikeList = findViewById(R.id.rl_like_list)
        likeCountView = findViewById(R.id.tv_like_count)

        backImg.setOnClickListener {
            if (!isFinishing) {
                finish()
            }
        }

        // Records the click under this screen's source id before opening the likes page. Coming
        // back from that page runs onStart, which reloads the count shown here.
        rlLikeList.setOnClickListener {
            AnalyticsTracker.trackClick(getSourceId(), "收藏夹")
            LearnRouter.buildMusicLikes().navigation(this)
        }

        viewMonthIndicator.bindRecyclerView(musicRecycler)
    }

    override fun onVenueIndexLoaded(success: Boolean, body: MusicVenueIndexBean?, refreshMode: Boolean) {
        // In refresh mode, an empty list is still bound as content. A null body also takes the
        // content branch, binding a null list.
        if (success) {
            // Only a list that came back empty counts as empty
            if (body?.musicList?.isEmpty() == true && !refreshMode) {
                showNetError()
            } else {
                showContent()
                bindMusicList(body?.musicList, refreshMode)
            }
        } else {
            dismissDialog()
        }

        updateLocationView(body?.musicList)

        // This passes the inherited musicList, not body's list. The indicator position is set 500
        // ms later, and only when monthPhase is not null.
        viewMonthIndicator.setData(musicList, body?.monthPhase)
        body?.monthPhase?.let {
            viewMonthIndicator.postDelayed({
                viewMonthIndicator.updateIndicator(it)
            }, 500)
        }

        // INVISIBLE hides the likes entry during refresh but keeps its space in the layout.
        rlLikeList.visibility = if (refreshMode) View.INVISIBLE else View.VISIBLE
    }

    // The presenter reports the liked songs' count here; 0 (also sent on failure) shows no number.
    override fun onVenueIndexChanged(currentIndex: Int) {
        // For example, 12 shows "12", and negative values are blanked just like 0.
        likeCountView.text = if (currentIndex > 0) "$currentIndex" else ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()

        createStatusController(false)

        presenter = LearnMusicPresenter(this)

        presenter.obtainData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: TradeHolder) {
        // updateTrial(false) is called before obtainData, so the reload runs with the trial flag
        // already changed.
        if (event.hasPelroRiaTrade()) {
            presenter.updateTrial(false)
            presenter.obtainData()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRestart() {
        super.onRestart()

        // On return this only redraws the existing rows. Unlike the likes screen, the list is not
        // fetched again.
        delegateAdapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()

        presenter.loadLikeMusicCount()
    }

    override fun getLayoutId(): Int {
        return R.layout.learn_activity_music
    }

    override fun getLocationViewId(): Int {
        return R.id.view_location
    }

    override fun getRecyclerViewId(): Int {
        return R.id.learn_music_list_recycler
    }

    override fun getSourceId(): String {
        return "音乐馆"
    }
}
