package com.dorrotor.niangaomama.learn.v2.music

import android.text.TextUtils
import android.util.LruCache

import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.niangaomama.learn.v2.music.playing.OssWordsInfo

import app.ServiceManager
import io.reactivex.Observable

class LearnMusicDataManager private constructor() {
    private val tag: String = "LearnMusicDataManager"

    private val musicList: ArrayList<LearnMusicBean> = ArrayList()

    /**
     * Holds at most 20 lyric strings keyed by content id; the least recently used entry is dropped
     * beyond that.
     */
    private val lyricsCache = LruCache<String, String>(20)

    /**
     * Replaces rather than appends, so lookups only see the most recent list.
     */
    fun replaceMusicList(dataList: List<LearnMusicBean>) {
        musicList.clear()
        musicList.addAll(dataList)
    }

    fun getLearnMusicLyricsByContentId(contentId: String, ossUrl: String)
            : Observable<OssWordsInfo> {

        // This local hides the field; inside the network map the field is reached as
        // this.lyricsCache.
        val lyricsCache = lyricsCache.get(contentId)

        // TextUtils.isEmpty is true for null and "", so both a cache miss and a cached empty
        // string lead to a network fetch.
        return (if (TextUtils.isEmpty(lyricsCache)) {
            ServiceManager.getInstance()
                .payService
                .getOssJson(ossUrl)
                .map { json ->
                    val lyrics = JsonUtils.toJson2(json)
                    NLog.info(tag, "从网络获取： $lyrics")
                    this.lyricsCache.put(contentId, lyrics)
                    lyrics
                }
        } else {
            Observable.just(lyricsCache)
                .doOnNext { lyrics ->
                    NLog.info(tag, "从缓存中获取: $lyrics")
                }
        }).map { lyrics ->
            if (lyrics.isEmpty()) {
                // An empty string from either path reaches the subscriber as an error instead of
                // an empty OssWordsInfo.
                throw Throwable("获取歌词为空")
            } else {
                OssWordsInfo(contentId).apply {
                    ossWords = lyrics
                }
            }
        }.compose(RxHelper.io2MainThread())
    }

    /**
     * An item matches only if both contentId and relaId are equal; the first match is returned,
     * and null if none matches or the list is empty.
     */
    fun findLearnMusic(relaId: Long, contentId: String): LearnMusicBean? {
        if (musicList.size > 0) {
            musicList.forEach {
                if (it.contentId == contentId && it.relaId == relaId) {
                    return it
                }
            }
            return null
        } else {
            return null
        }
    }

    companion object {
        fun requireInstance(): LearnMusicDataManager {
            return getOrCreateInstance()!!
        }

        var instance: LearnMusicDataManager? = null

        /**
         * The first call creates the instance and later calls return the same one; requireInstance
         * relies on this never being null.
         */
        fun getOrCreateInstance(): LearnMusicDataManager? {
            if (instance == null) {
                instance = LearnMusicDataManager()
            }
            return instance
        }
    }
}
