/*
 * Presenter and view contract for the music venue list: the presenter loads the index and like
 * count and takes a trial flag, and the view receives a network-success flag, a nullable index and
 * the trial flag together.
 */
package com.dorrotor.niangaomama.learn.v2.music.list

import com.dorrotor.base_lib.net.res.learn.MusicVenueIndexBean

class LearnMusicContract {

    interface IPresenter {
        fun obtainData()
        fun loadLikeMusicCount()
        fun setTrial(isTrial: Boolean)

    }

    interface IView {
        fun updateMusicList(netSuccess: Boolean,
                            indexBean: MusicVenueIndexBean?,
                            isTrial: Boolean
        )

        fun updateLikeMusicCount(likeCount: Int)
    }

}
