/*
 * Callback contract a course document screen implements to receive loaded data, load failure, sign
 * logs and the end of loading.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document;

import com.dorrotor.base_lib.net.req.learn.LearnSignlogBean;
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean;

import java.util.List;

public interface LearnCourseDocumentView {
    /**
     * Static no-op counterpart of the default showMusicList, taking the view as an explicit
     * argument.
     */
    public final class Defaults {
        public static void showMusicList(LearnCourseDocumentView learnCourseDocumentView, List<? extends LearnMusicBean> list) {
        }
    }

    void hideLoading8();

    void showCourseData(LearnCourseDocumentData data);

    void showLoadFailed();

    /**
     * Implementations that show no music list need not override this.
     */
    default void showMusicList(List<? extends LearnMusicBean> list) {
    }

    void showSignlogs(List<LearnSignlogBean> list);
}
