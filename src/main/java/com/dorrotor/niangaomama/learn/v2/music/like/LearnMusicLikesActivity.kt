/*
 * Shows the user's liked songs. The activity builds its views and creates a
 * LearnMusicLikesPresenter with itself as the callback. The presenter reports the list through
 * onMusicListLoaded and the like count through onLoadFailed. The list is fetched on create and on
 * every restart, and the count on every start, so coming back to this screen refreshes both.
 */
package com.dorrotor.niangaomama.learn.v2.music.like

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.niangaomama.learn.v2.music.base.LearnMusicBaseActivity
import com.ralvavan.niangaomama.R
import learn.music.MusicListCallback

@Route(path = "/learn/music/likes")
class LearnMusicLikesActivity : LearnMusicBaseActivity(), MusicListCallback {

    lateinit var backImg: ImageView
    lateinit var tvTitle: TextView
    lateinit var musicContent: FrameLayout
    lateinit var presenter: LearnMusicLikesPresenter

    /**
     * Called right after super.onCreate and before the presenter exists, so these views are set
     * before any presenter callback writes to them.
     */
    fun initView() {
        backImg = findViewById(R.id.learn_activity_music_playing_back)
        tvTitle = findViewById(R.id.tv_title)
        musicContent = findViewById(R.id.learn_music_list_content)

        backImg.setOnClickListener {
            if (!isFinishing) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        presenter = LearnMusicLikesPresenter(this)
        createStatusController(false)
        presenter.obtainData()
    }

    override fun onRestart() {
        super.onRestart()

        presenter.obtainData()
    }

    override fun onStart() {
        super.onStart()

        presenter.loadLikeMusicCount()
    }

    override fun getStatusView(): View = musicContent

    /**
     * A successful but empty list shows the same status view as a network error. A failure only
     * dismisses the dialog and leaves the current view as it was. The location view is updated in
     * every case; after a failure it gets the presenter's emptied list.
     */
    override fun onMusicListLoaded(success: Boolean, musicList: ArrayList<LearnMusicBean>) {
        if (success) {
            if (musicList.isNotEmpty()) {
                showContent()
                super.bindMusicList(musicList, false)
            } else {
                showNetError()
            }
        } else {
            dismissDialog()
        }

        updateLocationView(musicList)
    }

    /**
     * Despite its name, this receives the liked count. A count of 3 gives the title "收藏音乐 · 3",
     * while 0, which is also sent when the count request fails, leaves the plain title.
     */
    override fun onLoadFailed(size: Int) {
        tvTitle.text = if (size > 0) "收藏音乐 · $size" else "收藏音乐"
    }

    /**
     * Hides the loading state before fetching the list again.
     */
    override fun getRetryAction(): Runnable = Runnable {
            hideLoading()
            presenter.obtainData()
        }

    override fun getStatusLoadingLayoutId(): Int = R.layout.learn_layout_music_empty

    override fun getLayoutId(): Int {
        return R.layout.learn_activity_music_likes
    }

    override fun getLocationViewId(): Int {
        return R.id.view_location
    }

    override fun getRecyclerViewId(): Int {
        return R.id.learn_music_list_recycler
    }

    override fun getSourceId(): String {
        return "收藏夹页"
    }
}
