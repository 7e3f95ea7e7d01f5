/*
 * Mutable holder that bundles a course bean, its music list, teaching items and template items, so
 * one object can be passed to LearnCourseDocumentView.showCourseData. Every field starts null and
 * changes only through its setter. @Keep stops code shrinking from removing or renaming the
 * members.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.req.learn.CourseTeachItems;
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean;
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean;
import com.dorrotor.niangaomama.learn.v2.course.common.document.adapter.TemplateItemBean;

import java.util.List;

@Keep
public final class LearnCourseDocumentData {
    private LearnCourseBean courseBean;
    private List<? extends LearnMusicBean> musics;
    private CourseTeachItems teachItems;
    private List<TemplateItemBean> templateDatas;

    public final LearnCourseBean getCourseBean() {
        return this.courseBean;
    }

    /**
     * Returns the wildcard list through an unchecked cast. The stored list may hold a subtype of
     * LearnMusicBean, so callers should read from it and not add to it.
     */
    public final List<LearnMusicBean> getMusics() {
        return (List<LearnMusicBean>) this.musics;
    }

    public final CourseTeachItems getTeachItems() {
        return this.teachItems;
    }

    public final List<TemplateItemBean> getTemplateDatas() {
        return this.templateDatas;
    }

    public final void setCourseBean(LearnCourseBean courseBean) {
        this.courseBean = courseBean;
    }

    public final void setMusics(List<? extends LearnMusicBean> list) {
        this.musics = list;
    }

    public final void setTeachItems(CourseTeachItems courseTeachItems) {
        this.teachItems = courseTeachItems;
    }

    public final void setTemplateDatas(List<TemplateItemBean> list) {
        this.templateDatas = list;
    }
}
