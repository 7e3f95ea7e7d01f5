/*
 * Base activity for the music-list screens, driven by subclass overrides for the layout, the
 * recycler and location view ids and a source id. onCreate inflates the layout, registers on the
 * event bus, records the source id and wires one VirtualLayoutManager into both the recycler and
 * the location view. bindMusicList then numbers the items and rebuilds the DelegateAdapter from
 * the helper's adapters. Audio change events redraw every row and the location view. The lateinit
 * fields are set only in onCreate, so bindMusicList and updateLocationView must not run before it.
 */
package com.dorrotor.niangaomama.learn.v2.music.base

import tracker.AnalyticsTracker
import android.annotation.SuppressLint
import android.os.Bundle
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.base_lib.base.BaseStatusActivity
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent
import com.dorrotor.niangaomama.learn.v2.music.playing.widget.LearnMusicLocationView
import app.eventbus.EventBusHelper
import app.musiclist.MusicListAdapterHelper
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

abstract class LearnMusicBaseActivity : BaseStatusActivity() {

    lateinit var musicRecycler: androidx.recyclerview.widget.RecyclerView
    var delegateAdapter: DelegateAdapter? = null
    lateinit var layoutManager: VirtualLayoutManager
    lateinit var adapterProvider: MusicListAdapterHelper

    lateinit var viewLocation: LearnMusicLocationView

    /**
     * Keeps the list from the last bindMusicList call so onAudioChange can pass it to the location
     * view again.
     */
    var musicList: List<LearnMusicBean>? = null

    override fun isNavBarHidden(): Boolean {
        return true
    }

    abstract fun getLayoutId(): Int

    abstract fun getRecyclerViewId(): Int

    abstract fun getLocationViewId(): Int

    abstract fun getSourceId(): String

    fun updateLocationView(musicList: List<LearnMusicBean>?){
        viewLocation.updateMusicList(musicList)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bindMusicList(musicList: List<LearnMusicBean>?,playStatus:Boolean){
        this.musicList = musicList
        // Writes each item's position into indexInAndroid before the helper gets the list, so the
        // first bean gets 0 and the third gets 2.
        musicList?.forEachIndexed { index, learnMusicBean ->
            run {
                learnMusicBean.indexInAndroid = index
            }
        }
        // A fresh DelegateAdapter is built on every call, which replaces the old sections instead
        // of adding to them.
        delegateAdapter = DelegateAdapter(layoutManager)
        // Both setters run before buildAdapters, so the adapters are built from this call's flag
        // and list.
        adapterProvider.setVisible(playStatus)
        adapterProvider.setMusicList(musicList)
        delegateAdapter?.addAdapters(adapterProvider.buildAdapters())
        musicRecycler.adapter = delegateAdapter
        delegateAdapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioChange(event: AudioChangeEvent) {
        // Actions 2 to 5 and 10 to 12 do the same refresh, and any other action is ignored.
        when (event.action) {
            2, 3, 4, 5 -> {
                // Redraws every row without rebuilding the adapters; when nothing is bound yet the
                // safe call skips it entirely.
                delegateAdapter?.notifyItemRangeChanged(0, delegateAdapter?.itemCount ?: 0)
                viewLocation.updateMusicList(musicList)
            }
            10, 11, 12 -> {
                delegateAdapter?.notifyItemRangeChanged(0, delegateAdapter?.itemCount ?: 0)
                viewLocation.updateMusicList(musicList)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Paired with unregisterIfPresent in onDestroy, so onAudioChange only fires while the
        // activity lives.
        EventBusHelper.registerIfAbsent(this)

        // 埋点
        AnalyticsTracker.instance.trackSource(getSourceId())

        musicRecycler = findViewById<androidx.recyclerview.widget.RecyclerView>(getRecyclerViewId())
        viewLocation = findViewById<LearnMusicLocationView>(getLocationViewId())

        adapterProvider = MusicListAdapterHelper()

        adapterProvider.context = this
        adapterProvider.setTitle(getSourceId())

        // bindMusicList builds each DelegateAdapter from this layoutManager, so it must exist
        // first.
        layoutManager = VirtualLayoutManager(this)
        musicRecycler.layoutManager = layoutManager
        viewLocation.setRecyclerView(musicRecycler)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregisterIfPresent(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRestart() {
        super.onRestart()
        // Rebinds all rows when the user returns; does nothing if no list was ever bound.
        delegateAdapter?.notifyDataSetChanged()
    }


}
