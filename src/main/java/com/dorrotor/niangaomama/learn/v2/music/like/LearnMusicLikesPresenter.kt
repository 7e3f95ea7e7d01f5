/*
 * Fetches the liked songs and their count from the theme service and passes each result to the
 * MusicListCallback view, on success and on failure alike.
 */
package com.dorrotor.niangaomama.learn.v2.music.like

import android.annotation.SuppressLint
import app.ServiceManager
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.base.VoidReq
import com.dorrotor.base_lib.net.req.learn.LearnMusicLikeReq
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import learn.music.MusicListCallback

class LearnMusicLikesPresenter {

    /**
     * The same list instance is reused for every load and handed to the view by reference, so what
     * the view holds is cleared and refilled by the next load.
     */
    private val musicList = ArrayList<LearnMusicBean>()
    val view: MusicListCallback?

    constructor(view: MusicListCallback?) {
        this.view = view
    }

    @SuppressLint("CheckResult")
    fun obtainData() {
        val request = LearnMusicLikeReq(1)

        ServiceManager.getInstance().themeService.getLikeMusicList(request)
            .map { it: BaseResponse<List<LearnMusicBean>> ->
                // A missing list is treated as an empty one
                if (it.data == null) {
                    it.data = ArrayList()
                }
                it
            }
            .compose(RxHelper.handleResult())
            .subscribe({
                musicList.clear()
                musicList.addAll(it)
                view?.onMusicListLoaded(true, musicList)
            }, {
                // Clearing before the failure callback means the view gets an empty list rather
                // than the previous result.
                musicList.clear()
                view?.onMusicListLoaded(false, musicList)
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun loadLikeMusicCount() {
        ServiceManager.getInstance().themeService.getLikeMusicCount(VoidReq())
            .compose(RxHelper.handleResult())
            .subscribe({
                // The count goes to onLoadFailed even on success. On error, 0 is sent, which the
                // view shows as no number.
                view?.onLoadFailed(it)
            }, {
                view?.onLoadFailed(0)
                it.printStackTrace()
            })
    }
}
