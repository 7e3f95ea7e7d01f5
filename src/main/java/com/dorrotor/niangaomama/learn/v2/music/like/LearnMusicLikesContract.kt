/*
 * Presenter and view contract for the liked-music list: the presenter loads the list and the like
 * count, and the view receives each, the list with a network-success flag.
 */
package com.dorrotor.niangaomama.learn.v2.music.like

import com.dorrotor.base_lib.net.res.learn.LearnMusicBean

import java.util.ArrayList

class LearnMusicLikesContract {

    interface IPresenter {
        fun obtainData()
        fun loadLikeMusicCount()
    }

    interface IView {
        fun updateMusicList(netSuccess: Boolean,
                            musicList: ArrayList<LearnMusicBean>)

        fun updateLikeMusicCount(likeCount: Int)
    }

}
