/*
 * Loads the music tied to the adapter's course and adds lyric JSON to each track, then gives the
 * list to the adapter. bind starts the chain built by getCourseRelatedMusics, which fetches the
 * list from themeService and passes each track through musicOss. Tracks that have a lyricOss value
 * get their lyrics from payService. A failed list request yields an empty list, and a failed lyric
 * request keeps the track without lyrics.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.annotation.SuppressLint
import app.ServiceManager
import app.template.BaseTemplateHolder
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.EarlyCourseRelatedMusicReq
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import io.reactivex.Observable

/**
 * 相关音乐模版数据（音乐列表、歌词）
 */
class TemplateMusicRelatedAsyncExecutor(adapter: TemplateMusicRelatedAdapter): BaseTemplateHolder<TemplateMusicRelatedAdapter>(adapter) {

    @SuppressLint("NotifyDataSetChanged")
    override fun bind() {
        // Only a non-null courseBean starts a request; otherwise the adapter is left as it is.
        adapter?.courseBean?.let { courseBean ->
            getCourseRelatedMusics(courseBean)
                .subscribe({
                    adapter?.updateMusics(it)
                    // The update can change how many rows there are, so the whole adapter is
                    // redrawn.
                    adapter?.notifyDataSetChanged()
                }, { t ->
                    t.printStackTrace()
                })
        }
    }

    /**
     * 获取课程相关音乐，及其歌词
     */
    private fun getCourseRelatedMusics(courseBean: LearnCourseBean?): Observable<List<LearnMusicBean>> {
        // concatMap handles one track at a time in server order, and toList waits until all are
        // done. If courseBean is null, an empty list is emitted instead.
        return courseBean?.let {
            ServiceManager.getInstance()
                .themeService
                .getEarlyCourseRelatedMusics(EarlyCourseRelatedMusicReq(it.courseId))
                .compose(RxHelper.handleResult())
                .concatMapIterable { musics -> musics }
                .concatMap { music -> musicOss(music) }
                .toList()
                .toObservable()
                .compose(RxHelper.applySchedulers())
                .onErrorReturn { t ->
                    t.printStackTrace()
                    // Any error in the list request or the chain becomes an empty list, so bind's
                    // error handler only sees errors raised after this point.
                    return@onErrorReturn emptyList()
                }
        } ?: Observable.just(emptyList<LearnMusicBean>())
    }

    private fun musicOss(music: LearnMusicBean): Observable<LearnMusicBean> {
        // Both null and blank lyricOss skip the network call.
        return if (music.lyricOss.isNullOrBlank()) {
            Observable.just(music)
        } else {
            ServiceManager.getInstance()
                .payService
                .getOssJson(music.lyricOss)
                .map {
                    // Sets the field on the same bean and emits that bean, so the list holds the
                    // same objects it received.
                    music.lyricOssJsonAlvin = JsonUtils.toJson2(it)

                    return@map music
                }
                .onErrorReturnItem(music)
        }
    }

}
