/*
 * Supplies a fixed debug module address and a helper that adds the teach-item and music-related
 * templates to loaded course document data.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document

import com.dorrotor.niangaomama.learn.v2.course.common.document.adapter.TemplateItemBean
import com.dorrotor.niangaomama.learn.v2.course.common.document.adapter.TemplateType_musicRelated
import com.dorrotor.niangaomama.learn.v2.course.common.document.adapter.TemplateType_teachItem

class LeanrCourseDocumentDebugUtil {

    companion object {
        fun debugModuleAddress(): String {
            return "http://debug-assets.example/NCnLz3oXN5lr9rCvXsbvUVJ22cdDV9xQ.json"
        }

        /**
         * Changes and returns the same object. The two extra templates, both with null data, are
         * appended after any existing templateDatas, or become the whole list when it is null or
         * empty. Calling it twice appends them twice.
         */
        fun wrrapperDocumentData(it: LearnCourseDocumentData): LearnCourseDocumentData {
            var listItems = emptyList<TemplateItemBean>()

            //追加教学目标和配套音乐模板
            listItems += TemplateItemBean(TemplateType_teachItem, null)
            listItems += TemplateItemBean(TemplateType_musicRelated, null)

            val templates =if (it.templateDatas.isNullOrEmpty() ) listItems else it.templateDatas?.plus(listItems)


            it.templateDatas = templates
            return it
        }
    }

}
