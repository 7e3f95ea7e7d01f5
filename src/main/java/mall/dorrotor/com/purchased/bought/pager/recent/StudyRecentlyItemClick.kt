/*
 * Turns a tapped recently-studied item into an action: either opening a course, category, game or
 * web page, or loading a play list into the shared audio player and showing the playing screen.
 * navigateByBizType is the entry point; it switches on bizType, and for bizType 1 also on
 * sourceType and courseType, then hands the audio cases to playColumnAudio, playSingleAudio or
 * playReadAfterAudio. Each play method fetches data asynchronously, converts it to AudioBean
 * objects, replaces the player's list, starts playback and navigates from inside its success
 * callback. On failure the error is only printed and no screen opens. buildAudioBean,
 * findReadCategoryByContentId and isSameAudioPlaying support those play paths.
 */
package mall.dorrotor.com.purchased.bought.pager.recent

import android.content.Context
import android.text.TextUtils
import api.ContentRepository
import api.FollowReadApi
import app.ServiceManager
import app.coursemap.AudioConverter
import audio.player.AudioPlayerClient
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.ColumnGoodsRelationReq
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes
import com.dorrotor.base_lib.net.res.ReadcategoryListBean
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes
import com.dorrotor.base_lib.utils.ChildEducationRouter
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.MathRouter
import com.dorrotor.base_lib.utils.RouterPostcards
import com.dorrotor.base_lib.utils.SeriesPostRouteUtils
import com.dorrotor.base_lib.utils.SessionHelper
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean
import com.dorrotor.lib.audioplayer.widget.playing.audioplay2.AudioListConverter
import io.reactivex.disposables.Disposable

object StudyRecentlyItemClick {
    /**
     * Maps a column-goods relation to a player AudioBean. A null input returns null, and any
     * exception raised while converting fields is printed and turned into null. That includes a
     * null goodsType or sourceId reaching the !! operators and a failing toLong conversion.
     */
    fun buildAudioBean(bean: ColumnGoodsRelationBean?): AudioBean? {
        if (bean == null) {
            return null
        }
        return try {
            AudioBean().apply {
                this.courseId = bean.goodsId.toLong()
                // goodsType 2 uses the item name and keeps the goods name as parentName, while 1
                // uses the goods name itself. Any other value leaves name, parentName and
                // frontCover unset.
                when (bean.goodsType?.toInt()) {
                    2 -> {
                        name = bean.name
                        parentName = bean.goodsName
                        frontCover = bean.goodsFrontCover
                    }

                    1 -> {
                        name = bean.goodsName
                        frontCover = bean.goodsFrontCover
                    }
                }

                contentId = bean.contentId
                createTime = bean.createTime.toLong()
                duration = bean.duration
                relationId = bean.id.toLong()
                publishDate = bean.publishDate.toLong()
                subtitle = bean.subtitle
                tag = bean.tag
                type = bean.type

                // bizType is always 1 here, and bizTypeExpand1 carries the goods type so the
                // converted bean still records which branch above applied.
                bizType = 1
                bizTypeExpand1 = bean.goodsType!!.toInt()

                updateTime = bean.updateTime.toLong()
                playPercent = bean.playPercent

                sourceId = bean.sourceId!!.toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Matches on contentId alone and returns the first hit. It returns null when dataList or its
     * data is null or no entry matches; playReadAfterAudio passes that null on unchanged.
     */
    fun findReadCategoryByContentId(bean: StudyRecentlyRes.ListBean, res: FollowReadCategoryListRes): ReadcategoryListBean? {
        return res.dataList?.data?.find { it.contentId == bean.contentId }
    }

    // Opens the page matching the item's business type, or starts audio playback
    fun navigateByBizType(context: Context, listBean: StudyRecentlyRes.ListBean) {
        // A null bizType, or a null sourceType under bizType 1, returns at once. A value with no
        // branch below also does nothing.
        when (listBean.bizType ?: return) {
            1 -> {
                when(listBean.sourceType?: return){
                    // sourceType 1 and 3 build the same knowledge route, with missing ids replaced
                    // by 0 and an empty last argument.
                    1->{
                        RouterPostcards.navigateKnowledgeByType(
                               listBean.courseType?:0,
                               listBean.sourceType?:0,
                               listBean.courseId?:0L,
                               listBean.relaId?:0L,""
                        ).navigation(context)
                    }
                    // sourceType 2 is audio. courseType 3 fetches one goods relation and plays it;
                    // every other course type, null included, loads the whole column play list.
                    2->{
                        when(listBean.courseType){
                            3 -> playSingleAudio(context, listBean)
                            else -> playColumnAudio(context, listBean)
                        }
                    }
                    3 ->{
                        RouterPostcards.navigateKnowledgeByType(
                            listBean.courseType?:0,
                            listBean.sourceType?:0,
                            listBean.courseId?:0L,
                            listBean.relaId?:0L,""
                        ).navigation(context)
                    }
                }
            }

            3 -> {
                LearnRouter.buildCourseDetailWithCourse(
                    listBean.courseId?:0L,
                    listBean.relaId?:0L,
                ).navigation(context)
            }

            4 -> {
                // The category page opens only when both courseId and categoryId are present. A
                // missing topicId is sent as -1.
                if(listBean.courseId!=null && listBean.categoryId!=null){
                    MathRouter.buildCategoryPostcard(
                        listBean.courseId?:0L,
                        listBean.categoryId?:0L,
                        0,
                        listBean.topicId?:-1L
                    ).navigation(context)
                }
            }
            9 -> {
                RouterPostcards.navigateNewCellCourseDetail(
                    listBean.courseId?:0L,
                    listBean.relaId?:0L,
                    listBean.sourceId?:0L
                ).navigation(context)
            }
            8 -> {
                MathRouter.buildMathGamePostcard(listBean.courseId?:0L).navigation(context)
            }

            13->{
                // A non-empty link goes to the H5 dispatcher; otherwise the series postcard is
                // used, and a null postcard means nothing opens. This uses isNullOrEmpty, whereas
                // bizType 14 uses isNullOrBlank, so a whitespace-only link is dispatched here but
                // falls back to the route there.
                if (!listBean.linkURL.isNullOrEmpty()) {
                    H5LinkSkipper.getInstance().dispatchUrl(listBean.linkURL)
                } else {
                    val postcard = SeriesPostRouteUtils.seriesLevel3(
                        listBean.alneFenId,
                        listBean.courseId ?: -1,
                        listBean.relaId ?: -1,
                        listBean.bizSymbol
                    )
                    postcard?.navigation(context)
                }
            }

            14->{
                if (!listBean.linkURL.isNullOrBlank()) {
                    H5LinkSkipper.getInstance()
                        .dispatchUrl(listBean.linkURL)
                } else {
                    ChildEducationRouter.buildCourseDetailRoute(
                        listBean.alneFenId,
                        listBean.courseId ?: -1L,
                        listBean.categoryId ?: -1L,
                        listBean.relaId ?: -1L,
                        ""
                    )
                        ?.navigation(context)
                }
            }

            // Follow-read items go to playReadAfterAudio instead of a page.
            10 -> playReadAfterAudio(context, listBean)
        }
    }

    /**
     * True only when the player has a current audio with the same courseId and a non-empty
     * contentId equal to the argument. Calling it with "" therefore always returns false.
     */
    fun isSameAudioPlaying(courseId: Long, contentId: String): Boolean {
        val currentBean = AudioPlayerClient.getInstance().currentAudio

        return currentBean != null &&
                currentBean.courseId == courseId &&
                !TextUtils.isEmpty(currentBean.contentId) &&
                currentBean.contentId == contentId
    }

    /**
     * Fetches the column's play list, using 0 when courseId is null, converts it and replaces the
     * player's list before looking up the tapped item.
     */
    fun playColumnAudio(context: Context, bean: StudyRecentlyRes.ListBean) {
        ContentRepository.getPlayList(bean.courseId ?: 0)
            .map { AudioConverter.playListToAudioList(it) }
            .subscribe({ list ->
                AudioPlayerClient.getInstance().setPlayList(list)

                val firstAudio = list.findAudioBean(
                    bean.courseId ?: 0,
                    bean.contentId,
                    1
                )
                // If no matching audio is found, nothing new starts, yet the playing screen below
                // still opens.
                if (firstAudio != null) {
                    AudioPlayerClient.getInstance().play(firstAudio)
                }

                RouterPostcards.navigateAudioPlayingV2().navigation(context)
            }, {
                it.printStackTrace()
            })
    }

    fun playReadAfterAudio(context: Context, bean: StudyRecentlyRes.ListBean) {
        // The fixed request values are passed through as they are. Only a successful response
        // leads to playback.
        FollowReadApi.getInstance()
            .fetchFollowReadCategoryList(
                bean.courseId ?: 0,
                bean.categoryId,
                "followRead",
                100,
                1,
                1
            )
            .subscribe(object : HttpRxObserver<FollowReadCategoryListRes>(context, "$this" + "playReadAfterAudio") {
                override fun onFail(it: Throwable) {
                    it.printStackTrace()
                }

                override fun onSubscribed(d: Disposable) {
                    // Do-nothing
                }

                override fun onValue(t: FollowReadCategoryListRes) {
                    // A null conversion result skips both playback and navigation.
                    val audioPlayList = AudioConverter.courseToAudioList(t, true, -1)

                    if (audioPlayList != null) {
                        // 如果当前播放的跟读音频与要播放的音频相同，则不用更新播放列表
                        if (!isSameAudioPlaying(
                                bean.courseId ?: 0,
                                bean.contentId ?: ""
                            )
                        ) {
                            AudioPlayerClient.getInstance().setPlayList(audioPlayList)
                        }
                        // Playback of the entry matching the item's contentId runs whether or not
                        // the list was replaced above.
                        AudioPlayerClient.getInstance()
                            .play(
                                AudioConverter.readCategoryToAudio(
                                    findReadCategoryByContentId(bean, t),
                                    t
                                )
                            )
                        RouterPostcards.navigateAudioPlayingV2().navigation(context)
                    }
                }
            })
    }

    fun playSingleAudio(context: Context, bean: StudyRecentlyRes.ListBean) {
        // The request pairs the item's courseId and relaId with the current session user id.
        val req = ColumnGoodsRelationReq().apply {
            goodsId = bean.courseId
            relationId = bean.relaId
            userId = SessionHelper.getUserId()
        }

        ServiceManager.getInstance().themeService.fetchColumnGoodsRelation(req)
            .compose(RxHelper.applySchedulers())
            .subscribe(object : HttpRxObserver<ColumnGoodsRelationBean>(context, "$this" + "playSingleAudio") {
                override fun onFail(throwable: Throwable) {
                    throwable.printStackTrace()
                }

                override fun onSubscribed(d: Disposable) {
                    // Do-nothing
                }

                override fun onValue(t: ColumnGoodsRelationBean) {
                    // If the bean cannot be built or the list conversion returns null, nothing
                    // plays and no screen opens.
                    buildAudioBean(t)?.let {
                        AudioListConverter.toAudioList(it, false)?.let { list ->
                            AudioPlayerClient.getInstance().setPlayList(list)
                            // Plays the first element, cast to AudioBean, so this relies on the
                            // converted list holding at least one entry.
                            AudioPlayerClient.getInstance().play(list.data[0] as AudioBean)
                            RouterPostcards.navigateAudioPlayingV2().navigation(context)
                        }
                    }
                }
            })
    }
}
