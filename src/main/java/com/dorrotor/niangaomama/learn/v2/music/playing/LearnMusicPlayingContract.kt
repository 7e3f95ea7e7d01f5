/*
 * Presenter and view contract for the music playing screen: the presenter loads the track by
 * relation id and content id, along with related courses, like count, like status and trial
 * status, and it toggles likes. The view receives each result through a matching update call. Only
 * reset accepts a null content id.
 */
package com.dorrotor.niangaomama.learn.v2.music.playing

import com.dorrotor.base_lib.net.myBean.EarlyMusicRelatedCourseBean

class LearnMusicPlayingContract {

    interface IPresenter {
        fun initLearnMusicBean(relaId: Long,contentId: String )

        fun resetLearnMusicBean(relaId: Long,contentId: String?)

        fun loadRelatedCourse(relaId: Long)

        fun loadLikeMusicCount()

        fun likeMusic(courseId: Long,relaId: Long,like: Boolean)

        fun loadLikeMusicStatus(courseId: Long,relaId: Long)

        fun loadTrialStatus()

        fun setTrial(isTrial: Boolean)

    }

    interface IView {

        fun updateRelatedCourse(courses: List<EarlyMusicRelatedCourseBean>)

        fun updateLikeMusicCount(likeCount: Int)

        fun updateLikeMusicStatus(isLike: Boolean)

        fun updateTrialStatus(isTrial: Boolean)
    }

}
