/*
 * Floating widget that sits over a vlayout-backed music list and shows two badges: one for the
 * learn-music song now playing and one for the last song recorded by AudioPlayRecordStore. Tapping
 * either badge scrolls the RecyclerView to that song. updateMusicList is the entry point: it
 * stores the list, runs updatePlayingState (which uses findIndexInList), and falls back to
 * showLastRecord only when the playing badge is hidden. setRecyclerView must be called before
 * scrollToMusic can do anything. The last-record badge can appear only on the first check, because
 * lastRecordChecked then stays true.
 */
package com.dorrotor.niangaomama.learn.v2.music.playing.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.animation2.FrameAnimationLoader
import app.coursemap.AudioConverter
import anim.HighlightAnimator
import app.audio4.AudioPlayRecordStore
import audio.player.AudioPlayerClient
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean
import com.dorrotor.niangaomama.learn.v2.music.LearnMusicDataManager
import com.dorrotor.niangaomama.learn.v2.music.list.recycler.MusicItemAdapter
import com.ralvavan.niangaomama.R

class LearnMusicLocationView : FrameLayout {
    private var recyclerView: RecyclerView? = null

    private lateinit var contentView: View
    private var playingLayout: FrameLayout? = null

    private var playingIcon: ImageView? = null
    private var indexText: TextView? = null
    /**
     * indexInAndroid of the playing song, or -1 when no learn music is playing; updatePlayingState
     * compares against it to skip repeat updates.
     */
    private var playingIndex = -1
    private var lastRecordIndex = -1
    /**
     * Once true, showLastRecord hides the last-record badge instead of looking it up again.
     */
    private var lastRecordChecked = false
    private var lastRecordLayout: ViewGroup? = null
    private var lastRecordNameLayout: ViewGroup? = null

    private var lastRecordNameText: TextView? = null
    private var lastRecordIndexText: TextView? = null

    private var musicList: List<LearnMusicBean>? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Finds the MusicItemAdapter whose index range holds the song and turns the index into an
     * absolute position: the start of that sub-adapter's layout-helper range plus the offset
     * inside its range. For example, with a helper range starting at 3, a music range lower bound
     * of 10 and an index of 12, it scrolls to position 5. A negative index does nothing.
     */
    fun scrollToMusic(index: Int) {
        if (index >= 0) {
            try {
                // If recyclerView or its adapter is null, or of another type, this cast throws and
                // the catch below only prints the error.
                val delegateAdapter = recyclerView?.adapter as DelegateAdapter
                val adapterCount = delegateAdapter.adaptersCount
                for (i in 0 until adapterCount) {
                    val adapter = delegateAdapter.findAdapterByIndex(i)
                    if (adapter is MusicItemAdapter) {
                        val musicIndexRange = adapter.getIndexRange()
                        if (musicIndexRange != null && musicIndexRange.contains(index)) {
                            (recyclerView?.layoutManager as (VirtualLayoutManager)).scrollToPositionWithOffset(
                                delegateAdapter
                                    .layoutHelpers[i].range.lower.toInt() + (index - musicIndexRange
                                    .lower),
                                0
                            )
                            // Stops at the first sub-adapter whose range contains the index.
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Matches on contentId, relation id and monthPhase together, and returns the bean's
     * indexInAndroid rather than its list position. The result is -1 for a null audio, an empty
     * contentId, a null or empty list, or no match.
     */
    fun findIndexInList(list: List<LearnMusicBean>?, audioBean: AudioBean?): Int {
        var index = -1
        if (audioBean != null) {
            try {
                if (!TextUtils.isEmpty(audioBean.contentId) && list != null && !list.isEmpty()) {
                    for (musicBean in list) {
                        if (musicBean.contentId == audioBean.contentId && musicBean.relaId == audioBean.relationId && musicBean.monthPhase == audioBean.monthPhase) {
                            index = musicBean.indexInAndroid
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return index
    }

    fun initView(context: Context) {
        // Inflating with this as the root attaches the layout directly to the widget.
        val view = LayoutInflater.from(context).inflate(R.layout.learn_widget_music_location, this)
        contentView = view
        playingLayout = view.findViewById(R.id.fl_playing)
        playingIcon = view.findViewById(R.id.iv_playing)
        indexText = view.findViewById(R.id.tv_index)
        lastRecordNameLayout = view.findViewById(R.id.ll_name_last_record)
        lastRecordNameText = view.findViewById(R.id.tv_name_last_record)
        lastRecordIndexText = view.findViewById(R.id.tv_index_last_record)
        lastRecordLayout = view.findViewById(R.id.fl_last_record)
        loadPlayingIcon()
        playingLayout?.setOnClickListener {
            scrollToMusic(playingIndex)
        }
        lastRecordLayout?.let {
            it.setOnClickListener {
                // If the name strip is still expanded, it shrinks first, then the list jumps to
                // the song.
                if (lastRecordNameLayout?.getVisibility() == VISIBLE) {
                    collapseLastRecord()
                }
                scrollToMusic(lastRecordIndex)
                // The song is looked up by indexInAndroid, the same key findIndexInList produced.
                var lastRecordMusic: LearnMusicBean? = null
                musicList?.let { list ->
                    lastRecordMusic = list.firstOrNull { it.getIndexInAndroid() == lastRecordIndex }
                }
                lastRecordMusic?.let { lmusic ->
                    musicList?.let { list ->
                        if (list.isNotEmpty()) {
                            // Starts the recorded song, then makes the whole current list the
                            // player's playlist and hands it to LearnMusicDataManager.
                            AudioPlayerClient.getInstance()
                                .play(AudioConverter.learnMusicToAudio(lmusic))
                            AudioPlayerClient.getInstance()
                                .setPlayList(AudioConverter.learnMusicListToAudioList(list))
                            LearnMusicDataManager.requireInstance().replaceMusicList(list)
                        }
                    }
                }
            }
        }
    }

    // Reloads itself once the frame animation has finished loading
    fun loadPlayingIcon() {
        FrameAnimationLoader.loadAndPlay(
            R.drawable.learn_music_item_playing,
            playingIcon,
            null,
            { loadPlayingIcon() }
        )
    }

    fun startPlayingAnimation() {
        // Two looping 13-step alpha tracks over 6 seconds take turns: the index text is visible in
        // the early steps and again at the end, and the playing icon is visible in the middle
        // steps.
        HighlightAnimator.animate(playingIcon).alpha(0f, 0f, 0f, 0f, 0f, 0f, 1f, 1f, 1f, 1f, 1f, 0f, 0f)
            .repeatCount(-1).duration(6000).andAnimate(indexText)
            .alpha(1f, 1f, 1f, 1f, 1f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 1f)
            .repeatCount(-1).duration(6000).start()
    }

    fun stopAnimations() {
        playingIcon?.clearAnimation()
        indexText?.clearAnimation()
    }

    /**
     * Pins the name text to its measured width so it does not reflow as its container shrinks.
     * Then it animates the container's width from its measured width (0 if absent) to 50dp over
     * 500 ms and hides it at the end.
     */
    fun collapseLastRecord() {
        if (lastRecordNameText != null) {
            lastRecordNameText!!.getLayoutParams()?.width = lastRecordNameText!!.getMeasuredWidth()
            lastRecordNameText!!.requestLayout()
        }
        val lastRecordNameLayout = this.lastRecordNameLayout
        val animator = ValueAnimator.ofInt(
            *intArrayOf(
                if (lastRecordNameLayout != null) lastRecordNameLayout.getMeasuredWidth() else 0,
                ScreenUtils.intDpToPx(50)
            )
        )
        animator.setDuration(500)
        animator.addUpdateListener { it ->
            val value = it.getAnimatedValue()
            if (value is Int) {
                lastRecordNameLayout?.getLayoutParams()?.width = value
                lastRecordNameLayout?.requestLayout()
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@LearnMusicLocationView.lastRecordNameLayout?.setVisibility(GONE)
            }
        })
        animator.start()
    }

    fun updatePlayingState(list: List<LearnMusicBean>?) {
        // Only a song that is playing and flagged as learn music counts; otherwise the index is -1
        // and the badge is hidden.
        val currentAudio = AudioPlayerClient.getInstance().currentAudio
        val index = if (AudioPlayerClient.getInstance().isPlaying() && currentAudio != null && currentAudio.isLearnMusic) {
            findIndexInList(list, currentAudio)
        } else {
            -1
        }
        // Returning early on an unchanged index keeps a running animation from being restarted.
        if (index == playingIndex) {
            return
        }
        playingIndex = index

        // Two-digit, 1-based label: index 0 gives "01", 8 gives "09" and 9 gives "10".
        val text = if (index < 9) "0" + (1 + playingIndex) else {
            (1 + index).toString()
        }
        indexText?.text = text
        val isShowing = playingIndex >= 0
        playingLayout?.visibility = if (isShowing) {
            startPlayingAnimation()
            VISIBLE
        } else {
            stopAnimations()
            GONE
        }
    }

    fun showLastRecord(list: List<LearnMusicBean>?) {
        if (!lastRecordChecked) {
            lastRecordChecked = true
            // Matches the stored last learn-music item against the current list, so a record that
            // is not in this list leaves the badge hidden.
            val lastLearnMusic = AudioPlayRecordStore.getLastLearnMusic()
            lastRecordIndex = findIndexInList(list, lastLearnMusic)
            if (lastRecordIndex >= 0) {
                lastRecordNameText?.text = lastLearnMusic?.name
                lastRecordIndexText?.text =
                    if (lastRecordIndex < 9) "0" + (1 + lastRecordIndex) else {
                        (1 + lastRecordIndex).toString()
                    }
                lastRecordLayout?.visibility = VISIBLE
            } else {
                lastRecordLayout?.visibility = GONE
            }
        } else {
            lastRecordLayout?.visibility = GONE
        }
    }

    fun updateMusicList(list: List<LearnMusicBean>?) {
        musicList = list
        updatePlayingState(list)
        // When nothing is playing, the last-record badge gets its one chance to show. When a song
        // is playing, the badge is hidden and marked as checked, so it cannot appear later.
        if (playingLayout == null || playingLayout!!.getVisibility() != VISIBLE) {
            showLastRecord(list)
        } else {
            lastRecordLayout?.visibility = GONE
            lastRecordChecked = true
        }
    }

    /**
     * Reports true in every context, so any isInEditMode check on this view takes the edit-mode
     * branch.
     */
    override fun isInEditMode(): Boolean {
        return true
    }
}
