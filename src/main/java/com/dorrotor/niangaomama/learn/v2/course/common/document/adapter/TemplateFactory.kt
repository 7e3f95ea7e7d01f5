/*
 * Turns a course's TemplateItemBean records into an ordered list of RecyclerView adapters, one per
 * recognised template type, and converts template audio data into audio player beans.
 * createTemplateAdapters drives the flow: it first parses every audio item into one shared list,
 * then builds each adapter through createTemplateAdapter. Along the way it inserts divider and
 * title adapters before the teach-item and music-related sections. An item whose type matches none
 * of the TemplateType_ constants produces no adapter and is dropped.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.utils.JSONUtils
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean

class TemplateFactory {
    companion object {

        fun createTemplateAdapters(context: Context, courseBean: LearnCourseBean?, templateDatas: MutableList<TemplateItemBean>?): List<TemplateBaseAdapter<out RecyclerView.ViewHolder>> {


            var adapters = emptyList<TemplateBaseAdapter<out RecyclerView.ViewHolder>>()

            // Null or empty input returns an empty list, never null.
            if (templateDatas == null || templateDatas.isEmpty()) {
                return adapters
            }

            //提取所有音频模块
            var audioDatas = filterAudioItemDatas(templateDatas)


            // audioDatas is parsed once, and the same list goes to every audio adapter, so each
            // one sees all audio items of the course in document order. For example, [body,
            // teachItem, musicRelated] yields [Body, Divider, TeachItem, Divider, Title,
            // MusicRelated].
            templateDatas.forEach { templateItemBean ->
                val adapter = createTemplateAdapter(context, courseBean, templateItemBean)
                adapter?.let {
                    when (adapter) {
                        is TemplateAudioAdapter -> {
                            adapter.audioItemDatas = audioDatas
                        }
                        is TemplateTeachItemAdapter -> {
                            adapters = adapters + TemplateDividerAdapter(context, courseBean)//教学目标增加线条分割
                        }
                        is TemplateMusicRelatedAdapter -> {
                            adapters = adapters + TemplateDividerAdapter(context, courseBean)//课程音乐增加线条分割
                            adapters = adapters + TemplateTitleAdapter(context, courseBean).apply { setData(
                                TemplateTitleData("课程音乐")
                            ) }
                        }
                    }
                    // The adapter is appended after any extras added above, so the dividers and
                    // the title come before their section.
                    adapters = adapters + adapter
                }
            }

            return adapters

        }

        /**
         * 创建常规的模板适配器
         */
        private fun createTemplateAdapter(context: Context, courseBean: LearnCourseBean?, item: TemplateItemBean): TemplateBaseAdapter<out RecyclerView.ViewHolder>? {
            // Each content type parses item.data as JSON into its own data class. teachItem and
            // musicRelated ignore item.data and instead get an async executor bound to the new
            // adapter, which is why wrrapperDocumentData can add them with null data.
            return when(item.templateType){
                TemplateType_body -> {//正文
                    var providerData = JSONUtils.parseObject(item.data, TemplateBodyData::class.java)
                    TemplateBodyAdapter(context, courseBean)?.apply { setData(providerData) }
                }
                TemplateType_title -> {//标题
                    var providerData =JSONUtils.parseObject(item.data, TemplateTitleData::class.java)
                    TemplateTitleAdapter(context, courseBean)?.apply { setData(providerData) }
                }
                TemplateType_boxWord -> {//框线文字
                    var providerData = JSONUtils.parseObject(item.data, TemplateBoxWordData::class.java)
                    TemplateBoxWordAdapter(context, courseBean)?.apply { setData(providerData) }
                }
                TemplateType_image -> {//图片
                    var providerData = JSONUtils.parseObject(item.data, TemplateImageData::class.java)
                    TemplateImageAdapter(context, courseBean)?.apply { setData(providerData) }
                }
                TemplateType_audio -> {//音频
                    var providerData = JSONUtils.parseObject(item.data, TemplateAudioData::class.java)
                    TemplateAudioAdapter(context, courseBean)?.apply { setData(providerData) }
                }
                TemplateType_musicRelated -> {//配套音乐
                    TemplateMusicRelatedAdapter(context, courseBean)?.apply { setAsyncExecutor(TemplateMusicRelatedAsyncExecutor(this)) }
                }
                TemplateType_teachItem ->{//教学目标等栏目
                    TemplateTeachItemAdapter(context, courseBean)?.apply { setAsyncExecutor(TemplateTeachItemAsyncExecutor(this)) }
                }
                else -> null
            }
        }

        /**
         * 筛选全部音频模块
         */
        private fun filterAudioItemDatas(temps: MutableList<TemplateItemBean>): List<TemplateAudioData>{
            // Keeps only TemplateType_audio items and parses each one's data the same way
            // createTemplateAdapter does, keeping document order.
            var audioDatas = temps.filter { it.templateType == TemplateType_audio }
                .map {
                    JSONUtils.parseObject(it.data, TemplateAudioData::class.java)
                }
                .toList()
            return  audioDatas
        }

        /**
         * 模板数据 转 课程音频数据
         */
        fun convertLearnCourseTemplateAudios(courseBean: LearnCourseBean?, audioDatas: MutableList<TemplateAudioData> ): AudioListBean{
            // When course info is missing, courseId and subjectId become -1 and the cover is
            // empty. The bizType and bizTypeExpand1 values match the ones set on each item in
            // convertLearnCourseTemplateAudio.
            var audioListBean = AudioListBean()
            audioListBean.setBizType(3)
            audioListBean.setCourseId(courseBean?.courseId ?: -1)
            audioListBean.setBizTypeExpand1(10003)
            audioListBean.setSubjectId(courseBean?.subjectId ?: -1)
            audioListBean.setFrontCover(courseBean?.frontCover ?: "")

            var audioBeans = mutableListOf<AudioBean>()
            // Items for which the single conversion returns null are skipped, so the result can be
            // shorter than audioDatas.
            audioDatas.forEach {
                var audioBean= convertLearnCourseTemplateAudio(courseBean, it)
                audioBean?.let {
                    audioBeans.add(it)
                }
            }

            audioListBean.setData(audioBeans)
            return audioListBean
        }

        /**
         * 模板音频数据 转 课程音频数据
         */
        fun convertLearnCourseTemplateAudio(courseBean: LearnCourseBean?, audioData: TemplateAudioData?): AudioBean? {
            // Returns null only when audioData is null. Otherwise it copies contentId and name
            // from the template and the course fields from courseBean, using the same -1 and
            // empty-cover defaults as the list conversion.
            return audioData?.let {
                var audioBean = AudioBean();
                audioBean?.apply {
                    setBizType(3)
                    setBizTypeExpand1(10003)
                    setCourseId(courseBean?.courseId ?: -1)
                    setSubjectId(courseBean?.subjectId ?: -1)
                    setContentId(audioData?.contentId)
                    setName(audioData?.name)
                    setFrontCover(courseBean?.frontCover ?: "")
                }
                audioBean
            }
        }
    }
}
