/*
 * Builds a list of display adapters from a course document's template items, and turns template
 * audio data into player beans. createAdapters is the entry point. It first gathers every type-5
 * audio item, then calls createAdapter for each item, which picks an adapter class by templateType
 * and parses the item's JSON into that template's data class. Audio adapters then get the full
 * audio list, and teach-item and music-related adapters get extra divider and title adapters
 * placed just before them. The course bean is handed unchanged to every adapter it builds.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean

class TemplateAdapterFactory {
    companion object {
        /**
         * Returns null only when data is null. Missing courseBean fields become -1 for both ids
         * and an empty cover.
         */
        fun toAudioBean(
            courseBean: LearnCourseBean?,
            data: TemplateAudioData?,
        ): AudioBean? {
            data?.let {
                return AudioBean().apply {
                    // These two fixed values match the ones set on the list in toAudioListBean, so
                    // change them together.
                    bizType = 3
                    bizTypeExpand1 = 10003
                    courseId = courseBean?.courseId ?: -1
                    subjectId = courseBean?.subjectId ?: -1
                    name = data.name
                    contentId = data.contentId

                    frontCover = courseBean?.frontCover ?: ""
                }
            }
            return null
        }

        /**
         * List-level course fields mirror those on each item. Entries are converted in order, and
         * any that toAudioBean returns null for are dropped.
         */
        fun toAudioListBean(
            courseBean: LearnCourseBean?,
            audioDatas: List<TemplateAudioData>,
            ): AudioListBean {
            return AudioListBean().apply {
                bizType = 3
                courseId = courseBean?.courseId ?: -1
                bizTypeExpand1 = 10003
                subjectId = courseBean?.subjectId ?: -1
                frontCover = courseBean?.frontCover ?: ""

                val datas :MutableList<AudioBean> = mutableListOf()
                audioDatas.forEach {
                    toAudioBean(courseBean, it)?.let {
                        datas.add(it)
                    }
                }
                data = datas
            }
        }

        /**
         * Types 1 to 5 parse model.data into their own data class before handing it over. Types 6
         * and 7 take no parsed data and get an async executor as host instead. Any other type
         * yields null, and createAdapters drops that item.
         */
        fun createAdapter(
            context: Context,
            bean: LearnCourseBean?,
            model: TemplateItemBean,
        ): TemplateBaseAdapter<out RecyclerView.ViewHolder>? {
            when (model.templateType) {
                1 -> {
                    val bodyData =
                        JsonUtils.fromJsonObject(model.data, TemplateBodyData::class.java)
                    return TemplateBodyAdapter(context, bean).apply {
                        setData(bodyData)
                    }
                }
                2 -> {
                    val titleData =
                        JsonUtils.fromJsonObject(model.data, TemplateTitleData::class.java)
                    return TemplateTitleAdapter(context, bean).apply {
                        setTitleData(titleData)
                    }
                }

                3 -> {
                    val boxData =
                        JsonUtils.fromJsonObject(model.data, TemplateBoxWordData::class.java)
                    return TemplateBoxWordAdapter(context, bean).apply {
                        setData(boxData)
                    }
                }

                4 -> {
                    val imageData =
                        JsonUtils.fromJsonObject(model.data, TemplateImageData::class.java)
                    return TemplateImageAdapter(context, bean).apply {
                        setImageData(imageData)
                    }
                }

                5 -> {
                    val audioData =
                        JsonUtils.fromJsonObject(model.data, TemplateAudioData::class.java)
                    return TemplateAudioAdapter(context, bean).apply {
                        data = audioData
                    }
                }

                6 -> {
                    return TemplateTeachItemAdapter(context, bean).apply {
                        // The executor holds this adapter so it can fill in teach items and
                        // refresh it once they arrive.
                        host = TemplateTeachItemAsyncExecutor(this)
                    }
                }

                7 -> {
                    return TemplateMusicRelatedAdapter(context, bean).apply {
                        host = TemplateMusicRelatedAsyncExecutor(this)
                    }
                }

                else -> return null
            }
        }

        /**
         * For example, models of types 2, 5, 6, 5, 7 give Title, Audio, Divider, TeachItem, Audio,
         * Divider, Title, MusicRelated, and both audio adapters get the same two-entry list. A
         * null or empty input returns an empty list.
         */
        fun createAdapters(
            context: Context,
            bean: LearnCourseBean?,
            models: List<TemplateItemBean>?,
        ): List<TemplateBaseAdapter<out RecyclerView.ViewHolder>> {
            var adapters: List<TemplateBaseAdapter<out RecyclerView.ViewHolder>> = emptyList()

            if (models.isNullOrEmpty()) {
                return adapters
            }

            // This is gathered before the loop so each audio adapter sees every audio item in the
            // document, not only those before it.
            val audios :List<TemplateAudioData> = extractAudioData(models)

            models.forEach {
                createAdapter(context, bean, it)?.let { adapter ->
                    when(adapter) {
                        is TemplateAudioAdapter -> {
                            adapter.loadAudioList(audios)
                        }
                    }
                    when(adapter) {
                        is TemplateTeachItemAdapter -> {
                            // This lands before the teach-item adapter because the adapter itself
                            // is appended only after these checks.
                            adapters += TemplateDividerAdapter(context, bean)
                        }
                    }
                    when(adapter) {
                        is TemplateMusicRelatedAdapter -> {
                            adapters += TemplateDividerAdapter(context, bean)
                            // A fixed heading sits between the divider and the music-related
                            // adapter.
                            adapters += TemplateTitleAdapter(context, bean).apply {
                                setTitleData(TemplateTitleData("课程音乐"))
                            }

                        }
                    }

                    adapters += adapter
                }
            }

            return adapters
        }

        /**
         * Keeps document order. Each type-5 item's JSON is parsed here separately from the parse
         * in createAdapter.
         */
        fun extractAudioData(models: List<TemplateItemBean>): List<TemplateAudioData> {
            return models.filter { it.templateType == 5 }
                .map {
                    JsonUtils.fromJsonObject(it.data, TemplateAudioData::class.java)
                }.toList()
        }
    }
}
