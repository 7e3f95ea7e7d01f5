/*
 * Static converters that turn server response beans for several kinds of course content into the
 * audio player's AudioBean for one track and AudioListBean for a playlist. Each list builder fills
 * the list header from course-level fields, then runs the matching single-item converter over
 * every element. As a result, header and items carry the same bizType and bizTypeExpand1 pair.
 * Some single-item sources are wrapped into one-element lists instead. No state is kept between
 * calls. Several builders return null when their source list is null or empty, and two methods go
 * the other way, from an AudioBean back to a LearnMusicBean or a one-item list.
 */
package app.coursemap;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.net.bean.AlbumStoryBean;
import com.dorrotor.base_lib.net.bean.PlayListItemBean;
import com.dorrotor.base_lib.net.res.AlbumStoryListBean;
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;
import com.dorrotor.base_lib.net.res.FollowReadPoetryDetailRes;
import com.dorrotor.base_lib.net.res.PlayListBean;
import com.dorrotor.base_lib.net.res.ReadcategoryListBean;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeBean;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeListBean;
import com.dorrotor.base_lib.net.res.learn.BabyCareCourseDetailRes;
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes;
import com.dorrotor.base_lib.net.res.parentchild.ParentChildTaskIndexBean;
import com.dorrotor.base_lib.net.res.parentchild.SleepStoryBean;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频转换器
 */
public class AudioConverter {

    /**
     * Builds one track from a follow-read category item. Identifiers, titles, cover, duration and
     * the free-play flag come from the item, while the course id and parent name come from the
     * enclosing response, so both arguments are dereferenced and must be non-null.
     */
    public static AudioBean readCategoryToAudio(ReadcategoryListBean bean, FollowReadCategoryListRes listRes) {
        AudioBean audioBean = new AudioBean();
        // The 10/7 pair matches the codes courseToAudioList stamps on its header, so the list and
        // each of its items agree.
        audioBean.setBizType(10);
        audioBean.setBizTypeExpand1(7);
        audioBean.setRelationId(bean.getRelaId());
        audioBean.setSourceId(bean.getSourceId());
        audioBean.setCourseId(listRes.getCourseId());//courseId
        audioBean.setContentId(bean.getContentId());//contentId
        audioBean.setCategoryId(bean.getCategoryId());
        audioBean.setCategoryName(bean.getCategoryTitle());
        audioBean.setParentName(listRes.getCourseTitle());//父标题
        audioBean.setName(bean.getTitle());
        audioBean.setSubtitle(bean.getSubTitle());
        audioBean.setFrontCover(bean.getCategoryFrontCover());
        audioBean.setDuration(bean.getDuration());
        audioBean.setPlayFree(bean.isPlayFree());
        return audioBean;
    }

    /**
     * Builds the playlist for a follow-read course. The header is filled from course fields, then
     * isSystem decides whether every item is converted or only those whose relaId equals the
     * categoryId argument.
     */
    public static AudioListBean courseToAudioList(FollowReadCategoryListRes listRes, boolean isSystem, long categoryId) {
        AudioListBean audioListBean = new AudioListBean();
        audioListBean.setBizType(10);
        audioListBean.setBizTypeExpand1(7);
        audioListBean.setFrontCover(listRes.getCourseFrontCover());
        audioListBean.setCourseId(listRes.getCourseId());//courseid
        audioListBean.setName(listRes.getCourseTitle());
        audioListBean.setCourseTitle(listRes.getCourseTitle());

        List<AudioBean> dataList = new ArrayList<>();
        // With isSystem true the categoryId argument is ignored and the list keeps every item in
        // server order.
        if (isSystem) {
            for (ReadcategoryListBean bean : listRes.getData()) {
                AudioBean audioBean = AudioConverter.readCategoryToAudio(bean, listRes);
                dataList.add(audioBean);
            }
        } else {
            // 只保留relaId匹配的那一项
            for (ReadcategoryListBean bean : listRes.getData()) {
                // Compared by value. For categoryId 42 and items with relaId 41, 42, 42, the list
                // gets two tracks, with duplicates kept. When nothing matches, the result is an
                // empty list, not null.
                if (bean.getRelaId() == categoryId) {
                    AudioBean audioBean = AudioConverter.readCategoryToAudio(bean, listRes);
                    dataList.add(audioBean);
                }
            }
        }
        audioListBean.setData(dataList);
        return audioListBean;
    }

    /**
     * 单个内容，转化为单个播放
     */
    public static AudioBean weekBookNodeToAudio(WeekBookNodeListBean bean, WeekBookNodeListBean.NodeBean node) {
        // Maps one weekly-book node to a track. Course id, category id, category name and parent
        // name come from the list bean; identifiers, titles, tag, type, timing and play progress
        // come from the node.
        AudioBean audioBean = new AudioBean();
        audioBean.setBizType(5);
        audioBean.setBizTypeExpand1(4);
        audioBean.setParentName(bean.getCategoryName());//父标题
        audioBean.setCourseId(bean.getCourseId());//主课courseid
        audioBean.setCategoryId(bean.getCategoryId());//分类课程ID
        audioBean.setCategoryName(bean.getCategoryName());//分类课名称
        audioBean.setRelationId(node.getRelaId());
        audioBean.setName(node.getTitle());
        audioBean.setSubtitle(node.getSubTitle());
        audioBean.setContentId(node.getContentId());//contentId
        audioBean.setSourceId(node.getSourceId());
        audioBean.setTag(node.getTag());

        // A null or empty category cover falls back to a fixed default image, so the track never
        // gets an empty cover.
        String categoryFrontCover = bean.getCategoryFrontCover();
        if (TextUtils.isEmpty(categoryFrontCover)) {
            categoryFrontCover = "https://staticimg.dorrotor.com/a9da295fbf514b12d8e4576290356b2f-w177_h240.png";
        }
        audioBean.setFrontCover(categoryFrontCover);
        audioBean.setType(node.getType());
        audioBean.setDuration(node.getDuration());
        audioBean.setPublishDate(node.getPublishDate());
        audioBean.setCreateTime(node.getCreateTime());
        audioBean.setUpdateTime(node.getUpdateTime());
        audioBean.setPlayPercent(node.getPlayPercent());
        return audioBean;
    }

    /**
     * 详情转播放
     */
    public static AudioBean weekBookDetailToAudio(WeekBookNodeDetailBean bean) {
        // Uses the same bizType pair and category fields as weekBookNodeToAudio, but reads them
        // from a detail response. This path copies no duration or play progress, so those are left
        // unset on the track.
        AudioBean audioBean = new AudioBean();
        audioBean.setBizType(5);
        audioBean.setBizTypeExpand1(4);
        audioBean.setParentName(bean.getCategoryName());//父标题
        audioBean.setCourseId(bean.getCourseId());//主课courseId
        audioBean.setCategoryId(bean.getCategoryId());//分类课程ID
        audioBean.setCategoryName(bean.getCategoryName());//分类课名称
        audioBean.setRelationId(bean.getRelaId());
        String title = bean.getTitle();
        String tag = bean.getTag();

        // A non-empty tag is placed before the title through the content_tag_title string
        // resource, with tag as the first format argument and title as the second. A null or empty
        // tag leaves the title as it is.
        if (!TextUtils.isEmpty(tag)) {
            // Reading the resource through the application singleton lets this static method work
            // without a Context argument, but BaseApplication must already be initialised when it
            // runs.
            title = String.format(BaseApplication.getInstance().getApplicationContext().getResources().
                            getString(R.string.content_tag_title),
                    tag, title);
        }

        audioBean.setName(title);
        audioBean.setSubtitle(bean.getSubTitle());
        audioBean.setType(bean.getType());
        audioBean.setSourceId(bean.getSourceId());
        audioBean.setContentId(bean.getContentId());
        audioBean.setCreateTime(bean.getCreateTime());
        audioBean.setPublishDate(bean.getPublishDate());
        audioBean.setUpdateTime(bean.getUpdateTime());

        String categoryFrontCover = bean.getCategoryFrontCover();
        if (TextUtils.isEmpty(categoryFrontCover)) {
            categoryFrontCover = "https://staticimg.dorrotor.com/a9da295fbf514b12d8e4576290356b2f-w177_h240.png";
        }
        audioBean.setFrontCover(categoryFrontCover);

        return audioBean;
    }

    /**
     * 详情转播放List
     */
    public static AudioListBean weekBookDetailToAudioList(WeekBookNodeDetailBean bean) {
        // Wraps the single detail track into a one-element playlist whose header uses the category
        // name as both its name and its course title, and the category sub-name as course
        // subtitle.
        AudioBean detailAudio = AudioConverter.weekBookDetailToAudio(bean);
        List<AudioBean> audioBeanList = new ArrayList<>();
        audioBeanList.add(detailAudio);

        AudioListBean audioListBean = new AudioListBean();
        audioListBean.setData(audioBeanList);
        audioListBean.setBizType(5);
        audioListBean.setBizTypeExpand1(4);
        audioListBean.setCourseId(bean.getCourseId());
        audioListBean.setCategoryId(bean.getCategoryId());
        audioListBean.setFrontCover(bean.getCategoryFrontCover());

        audioListBean.setName(bean.getCategoryName());
        audioListBean.setCourseTitle(bean.getCategoryName());
        audioListBean.setCourseSubTitle(bean.getCategorySubName());
        return audioListBean;
    }

    /**
     * 节点List转播放List，无节点时返回null
     */
    public static AudioListBean weekBookListToAudioList(WeekBookNodeListBean bean) {
        // Returns null rather than an empty playlist when the node list is null or empty, so
        // callers must check the result before handing it to the player.
        List<WeekBookNodeListBean.NodeBean> dataListBeans = bean.getDataList();
        if (ListUtils.isCollectionEmpty(dataListBeans)) {
            return null;
        }

        AudioListBean audioListBean = new AudioListBean();
        audioListBean.setBizType(5);
        audioListBean.setBizTypeExpand1(4);
        audioListBean.setCourseId(bean.getCourseId());
        audioListBean.setCourseTitle(bean.getCourseTitle());
        audioListBean.setCategoryId(bean.getCategoryId());
        audioListBean.setName(bean.getCategoryName());//分类课名称
        // Same default cover as in weekBookNodeToAudio; the header and each item apply the
        // fallback separately.
        String categoryFrontCover = bean.getCategoryFrontCover();
        if (TextUtils.isEmpty(categoryFrontCover)) {
            categoryFrontCover = "https://staticimg.dorrotor.com/a9da295fbf514b12d8e4576290356b2f-w177_h240.png";
        }
        audioListBean.setFrontCover(categoryFrontCover);

        List<AudioBean> audioBeanList = new ArrayList<>();
        // Node order is kept, and each item repeats the course and category fields from the same
        // list bean.
        for (WeekBookNodeListBean.NodeBean node : dataListBeans) {
            audioBeanList.add(weekBookNodeToAudio(bean, node));
        }
        audioListBean.setData(audioBeanList);
        return audioListBean;
    }

    public static AudioBean nodeDetailToAudio(NodeDetailRes bean) {
        // Builds a track from a parent-channel node detail. The content id is the child-rearing
        // audio value and the duration comes from its matching field, while title and introduction
        // become name and subtitle. No relation, source or course id is set here.
        AudioBean audioBean = new AudioBean();
        audioBean.setBizType(5);
        audioBean.setBizTypeExpand1(5);
        audioBean.setDuration(bean.getChildRearingAudioDuration());
        audioBean.setContentId(bean.getChildRearingAudio());
        audioBean.setFrontCover(bean.getFrontCover());
        audioBean.setName(bean.getTitle());
        audioBean.setSubtitle(bean.getIntroduction());
        return audioBean;
    }

    public static AudioListBean nodeDetailToAudioList(NodeDetailRes bean) {
        // Builds a one-element playlist with the same 5/5 pair as nodeDetailToAudio, named and
        // covered from the detail's title and front cover.
        AudioListBean audioListBean = new AudioListBean();
        audioListBean.setBizType(5);
        audioListBean.setBizTypeExpand1(5);
        audioListBean.setFrontCover(bean.getFrontCover());
        audioListBean.setName(bean.getTitle());

        List<AudioBean> audioBeanList = new ArrayList<>();
        AudioBean audioBean = nodeDetailToAudio(bean);
        audioBeanList.add(audioBean);
        audioListBean.setData(audioBeanList);
        return audioListBean;
    }

    public static AudioBean albumStoryToAudio(AlbumStoryBean bean, AlbumStoryListBean listBean) {
        // The story id becomes the relation id and the album's server id becomes the course id, so
        // each story track points back to its album.
        AudioBean audioBean = new AudioBean();
        audioBean.setBizType(5);
        audioBean.setBizTypeExpand1(10002);
        audioBean.setRelationId(bean.getStoryId());
        audioBean.setSourceId(bean.getSourceId());
        audioBean.setCourseId(listBean.getServerId());//courseId
        audioBean.setContentId(bean.getContentId());//contentId
        audioBean.setParentName(listBean.getTitle());
        audioBean.setName(bean.getStoryTitle());
        audioBean.setSubtitle(bean.getStorySubTitle());
        audioBean.setFrontCover(bean.getStoryFrontCover());
        audioBean.setDuration(bean.getDuration());
        return audioBean;
    }

    public static AudioListBean albumStoryListToAudioList(AlbumStoryListBean storyListBean, ArrayList<AlbumStoryBean> dataList) {
        // Builds an album playlist in the order of dataList. The album bean supplies the header
        // and, for each track, the course id and parent name.
        AudioListBean audioListBean = new AudioListBean();
        audioListBean.setBizType(5);
        audioListBean.setBizTypeExpand1(10002);
        audioListBean.setFrontCover(storyListBean.getFrontCover());
        audioListBean.setCourseId(storyListBean.getServerId());//courseId
        audioListBean.setName(storyListBean.getTitle());

        List<AudioBean> audios = new ArrayList<>();
        for (AlbumStoryBean bean : dataList) {
            AudioBean audio = albumStoryToAudio(bean, storyListBean);
            audios.add(audio);
        }
        audioListBean.setData(audios);
        return audioListBean;
    }

    /**
     * 播放音频转换为歌曲
     */
    public static LearnMusicBean audioToLearnMusic(AudioBean data) {
        // A null track yields null instead of throwing.
        if (null == data) {
            return null;
        }
        // Copies only identifiers, title, duration, lyric location and month phase. Cover,
        // subtitle and biz codes are not carried over, so converting back through
        // learnMusicToAudio gives the 5/6 pair and that method's cover rule.
        LearnMusicBean audioBean = new LearnMusicBean();
        audioBean.setContentId(data.getContentId());
        audioBean.setCourseId(data.getCourseId());
        audioBean.setTitle(data.getName());
        audioBean.setRelaId(data.getRelationId());
        audioBean.setDuration(data.getDuration());
        audioBean.setLyricOss(data.getLyricOss());
        audioBean.setMonthPhase(data.getMonthPhase());
        return audioBean;
    }

    /**
     * Silences Android lint's WrongConstant check for this method, where the biz codes are passed
     * on from the track rather than written as literals.
     */
    @SuppressLint("WrongConstant")
    public static AudioListBean audioToAudioList(AudioBean data) {
        // Null input gives null rather than an empty playlist.
        if (null == data) {
            return null;
        }
        AudioListBean audioListBean = new AudioListBean();
        audioListBean.setBizType(data.getBizType());
        audioListBean.setBizTypeExpand1(data.getBizTypeExpand1());
        audioListBean.setCourseId(data.getCourseId());//courseId
        // The track's parent name becomes the playlist name.
        audioListBean.setName(data.getParentName());
        audioListBean.setFrontCover(data.getFrontCover());

        List<AudioBean> audios = new ArrayList<>();
        // The list holds the given instance itself, so later changes to that bean also show in the
        // playlist.
        audios.add(data);
        audioListBean.setData(audios);
        return audioListBean;
    }

    /**
     * 新生儿护理
     */
    public static AudioBean babyCareDetailToAudio(BabyCareCourseDetailRes bean) {
        // The 11/11 pair is set on both this track and the list from babyCareDetailToAudioList.
        // The node id becomes the relation id, and the parent name is a fixed literal rather than
        // a server value.
        AudioBean audioBean = new AudioBean();
        audioBean.setBizType(11);//主分类ID
        audioBean.setBizTypeExpand1(11);//子分类ID
        audioBean.setDuration(bean.getDuration());
        audioBean.setFrontCover(bean.getFrontCover());
        audioBean.setName(bean.getTitle());
        audioBean.setSubtitle(bean.getSubTitle());
        audioBean.setRelationId(bean.getNodeId());
        audioBean.setContentId(bean.getContentId());//contentId
        audioBean.setCourseId(bean.getCourseId());//courseId
        audioBean.setSourceId(bean.getSourceId());//sourceId
        audioBean.setParentName("新生儿护理");//courseTitle
        return audioBean;
    }

    public static AudioListBean babyCareDetailToAudioList(BabyCareCourseDetailRes bean) {
        AudioListBean audioListBean = new AudioListBean();
        audioListBean.setBizType(11);
        // Uses the same fixed literal as the track's parent name, so header and item show the same
        // course title.
        audioListBean.setCourseTitle("新生儿护理");
        audioListBean.setCourseId(bean.getCourseId());
        audioListBean.setBizTypeExpand1(11);

        List<AudioBean> audioBeanList = new ArrayList<>();
        audioBeanList.add(babyCareDetailToAudio(bean));
        audioListBean.setData(audioBeanList);
        return audioListBean;
    }

    /**
     * Lore items take cover, course id and parent name from the course-level response, and only
     * per-item identifiers, timing and progress from the item; playPercent is narrowed to float.
     */
    public static AudioBean loreToAudio(HomeLoreRes listRes, HomeLoreRes.LoreData loreData) {
        AudioBean audioBean = new AudioBean();
        audioBean.setBizType(5);
        audioBean.setBizTypeExpand1(1);
        audioBean.setFrontCover(listRes.getCourseFrontCover());
        audioBean.setCourseId(listRes.getCourseId());//courseid
        audioBean.setParentName(listRes.getCourseName());
        audioBean.setName(loreData.getTitle());
        audioBean.setRelationId(loreData.getRelaId());
        audioBean.setSourceId(loreData.getSourceId());//sourceId
        audioBean.setContentId(loreData.getContentId());//contentId
        audioBean.setDuration(loreData.getDuration());
        audioBean.setCreateTime(loreData.getCreateTime());
        audioBean.setUpdateTime(loreData.getUpdateTime());
        audioBean.setPlayPercent((float) loreData.getPlayPercent());
        return audioBean;
    }

    public static AudioListBean loreListToAudioList(HomeLoreRes listRes, boolean hotLore) {

        List<HomeLoreRes.LoreData> data;
        // Chooses the hot list when hotLore is true, otherwise the regular lore list. Either way
        // the result is null if the chosen list is null or empty.
        if (hotLore) {
            data = listRes.getHotLoreData();
        } else {
            data = listRes.getLoreData();
        }

        if (ListUtils.isCollectionEmpty(data)) {
            return null;
        }

        AudioListBean audioListBean = new AudioListBean();
        audioListBean.setBizType(5);
        audioListBean.setBizTypeExpand1(1);
        audioListBean.setCourseId(listRes.getCourseId());//courseid
        audioListBean.setName(listRes.getCourseName());
        audioListBean.setFrontCover(listRes.getCourseFrontCover());

        List<AudioBean> audioBeans = new ArrayList<>();
        // Items keep the chosen list's order and share the response's course fields.
        for (HomeLoreRes.LoreData bean : data) {
            AudioBean audioBean = AudioConverter.loreToAudio(listRes, bean);
            audioBeans.add(audioBean);
        }

        audioListBean.setData(audioBeans);
        return audioListBean;
    }

    /**
     * 子目录课程列表
     */
    public static AudioListBean childcareResponseToAudioList(ChildcareNodeListResponse res) {
        // Returns null for a null or empty node list. The response itself is dereferenced first,
        // so it must be non-null, unlike in the Strict variant further down.
        List<ChildcareNodeBean> data = res.getData();

        if (ListUtils.isCollectionEmpty(data)) {
            return null;
        }

        AudioListBean audioListBean = new AudioListBean();
        audioListBean.setBizType(5);
        audioListBean.setBizTypeExpand1(1);
        audioListBean.setCourseId(res.getCourseId());//courseid
        audioListBean.setName(res.getCourseTitle());
        audioListBean.setFrontCover(res.getCourseFrontCover());

        List<AudioBean> audioBeans = new ArrayList<>();
        for (ChildcareNodeBean bean : data) {
            // Each node is converted together with the response, so course id, parent name and
            // cover come from the course rather than the node.
            AudioBean audioBean = childcareNodeToAudio(res, bean);
            audioBeans.add(audioBean);
        }
        audioListBean.setData(audioBeans);
        return audioListBean;
    }

    public static AudioBean childcareNodeToAudio(ChildcareNodeListResponse listRes, ChildcareNodeBean bean) {
        // Shares the 5/1 pair with loreToAudio and with this file's list builder,
        // childcareResponseToAudioList.
        AudioBean audioBean = new AudioBean();
        audioBean.setBizType(5);
        audioBean.setBizTypeExpand1(1);
        audioBean.setCourseId(listRes.getCourseId());//courseid
        audioBean.setParentName(listRes.getCourseTitle());
        audioBean.setRelationId(bean.getRelaId());
        audioBean.setSourceId(bean.getSourceId());
        audioBean.setContentId(bean.getContentId());//contentId

        String title = bean.getTitle();
        String tag = bean.getTag();

        // A non-empty tag is joined in front of the title with the '丨' separator: tag "A" and
        // title "B" give "A丨B". A null or empty tag leaves the title unchanged.
        if (!TextUtils.isEmpty(tag)) {
            title = tag + "丨" + title;
        }

        audioBean.setName(title);
        audioBean.setSubtitle(bean.getSubTitle());

        // Every node track takes the course cover, not a per-node image.
        audioBean.setFrontCover(listRes.getCourseFrontCover());
        audioBean.setType(bean.getType());
        audioBean.setDuration(bean.getDuration());
        audioBean.setPublishDate(bean.getPublishDate());
        audioBean.setCreateTime(bean.getCreateTime());
        audioBean.setUpdateTime(bean.getUpdateTime());
        audioBean.setPlayPercent((float) bean.getPlayPercent());
        return audioBean;
    }

    public static AudioBean childcareDetailToAudio(ChildcareNodeDetailBean bean) {
        // Unlike childcareNodeToAudio, everything here comes from the single detail bean,
        // including course title and front cover, and the tag is not added to the name.
        AudioBean audioBean = new AudioBean();
        audioBean.setBizType(5);
        audioBean.setBizTypeExpand1(1);

        audioBean.setRelationId(bean.getRelaId());
        audioBean.setSourceId(bean.getSourceId());
        audioBean.setCourseId(bean.getCourseId());//courseid
        audioBean.setParentName(bean.getCourseTitle());
        audioBean.setName(bean.getTitle());
        audioBean.setSubtitle(bean.getSubTitle());
        audioBean.setFrontCover(bean.getFrontCover());
        audioBean.setType(bean.getType());
        audioBean.setContentId(bean.getContentId());//contentId
        audioBean.setDuration(bean.getDuration());
        audioBean.setPublishDate(bean.getPublishDate());
        audioBean.setCreateTime(bean.getCreateTime());
        audioBean.setUpdateTime(bean.getUpdateTime());
        audioBean.setPlayPercent((float) bean.getPlayPrecent());
        return audioBean;
    }

    public static AudioBean columnGoodsToAudio(ColumnGoodsRelationBean bean) {
        // Any exception inside becomes a null result, so callers must handle null. This includes a
        // null or non-numeric time string passed to Long.parseLong, or a null source id when
        // intValue unboxes it.
        try {
            if (null == bean) {
                return null;
            }
            AudioBean audioBean = new AudioBean();
            audioBean.setCourseId(bean.getGoodsId());
            // Goods type 2 names the track by the item and uses the goods name as parent. Type 1
            // uses the goods name as the track name, with no parent. Any other type leaves name,
            // parent and cover unset.
            if (bean.getGoodsType() == 2) {
                audioBean.setName(bean.getName());
                audioBean.setParentName(bean.getGoodsName());
                audioBean.setFrontCover(bean.getGoodsFrontCover());
            } else if (bean.getGoodsType() == 1) {
                audioBean.setName(bean.getGoodsName());
                audioBean.setFrontCover(bean.getGoodsFrontCover());
            }
            audioBean.setContentId(bean.getContentId());
            // Times arrive as strings here and are parsed as decimal longs: "12345" becomes
            // 12345L, while "" or "abc" throws and the method ends in null.
            audioBean.setCreateTime(Long.parseLong(bean.getCreateTime()));
            audioBean.setDuration(bean.getDuration());
            audioBean.setRelationId(bean.getId());
            audioBean.setPublishDate(Long.parseLong(bean.getPublishDate()));
            audioBean.setSubtitle(bean.getSubtitle());
            audioBean.setTag(bean.getTag());
            audioBean.setType(bean.getType());
            // bizType is fixed at 1 while bizTypeExpand1 copies the goods type, the same scheme
            // playListToAudioList uses.
            audioBean.setBizType(1);
            audioBean.setBizTypeExpand1(bean.getGoodsType());
            audioBean.setUpdateTime(Long.parseLong(bean.getUpdateTime()));
            audioBean.setPlayPercent(bean.getPlayPercent());
            audioBean.setSourceId(bean.getSourceId().intValue());
            return audioBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static AudioBean poetryDetailToAudio(FollowReadPoetryDetailRes bean) {
        // The whole conversion is wrapped so that any runtime failure while reading the response
        // gives null instead of an exception.
        try {
            AudioBean audioBean = new AudioBean();
            audioBean.setCourseId(bean.getCourseId());
            audioBean.setSourceId(bean.getSourceId());
            audioBean.setFrontCover(bean.getCategoryFrontCover());
            audioBean.setName(bean.getTitle());
            audioBean.setContentId(bean.getContentId());
            audioBean.setCreateTime(bean.getCreateTime());
            audioBean.setCategoryName(bean.getCategoryTitle());
            audioBean.setCategoryId(bean.getCategoryId());
            audioBean.setDuration(bean.getDuration());
            audioBean.setRelationId(bean.getRelaId());
            audioBean.setPublishDate(bean.getPublishDate());
            audioBean.setSubtitle(bean.getSubTitle());
            // The 10/10 pair is also set on the playlist built by poetryDetailToAudioList.
            audioBean.setBizType(10);
            audioBean.setBizTypeExpand1(10);
            audioBean.setUpdateTime(bean.getUpdateTime());
            audioBean.setSourceId(bean.getSourceId());
            return audioBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static AudioListBean poetryDetailToAudioList(FollowReadPoetryDetailRes bean) {
        AudioListBean audioListBeans = new AudioListBean();
        // The track may be null if poetryDetailToAudio failed, so its category id is set again
        // only when it exists. The header is taken from the category fields, with the category
        // title as both name and course title.
        AudioBean audioBean = AudioConverter.poetryDetailToAudio(bean);
        if (audioBean != null) {
            audioBean.setCategoryId(bean.getCategoryId());
        }
        audioListBeans.setCourseId(bean.getCourseId());
        audioListBeans.setCategoryId(bean.getCategoryId());
        audioListBeans.setFrontCover(bean.getCategoryFrontCover());
        audioListBeans.setCourseTitle(bean.getCategoryTitle());
        audioListBeans.setCourseSubTitle(bean.getCategorySubTitle());
        audioListBeans.setName(bean.getCategoryTitle());
        List<AudioBean> audioBeanList = new ArrayList<>();
        audioBeanList.add(audioBean);
        audioListBeans.setData(audioBeanList);
        audioListBeans.setBizType(10);
        audioListBeans.setBizTypeExpand1(10);

        return audioListBeans;
    }

    public static AudioBean learnMusicToAudio(LearnMusicBean bean) {
        AudioBean audioBean = new AudioBean();
        // Tracks get the 5/6 pair. Lyric location and month phase are copied, so audioToLearnMusic
        // can read them back from the track.
        audioBean.setBizType(5);
        audioBean.setBizTypeExpand1(6);
        audioBean.setDuration(bean.getDuration());
        // A null or empty cover URL is replaced by a fixed default image.
        if (!TextUtils.isEmpty(bean.getFrontCoverUrl())) {
            audioBean.setFrontCover(bean.getFrontCoverUrl());
        } else {
            audioBean.setFrontCover("https://staticimg.dorrotor.com/d08057748d87621f0cfb58286aa7ce99-w180_h180.png");
        }
        audioBean.setName(bean.getTitle());
        audioBean.setLyricOss(bean.getLyricOss());
        audioBean.setRelationId(bean.getRelaId());
        audioBean.setContentId(bean.getContentId());
        audioBean.setCourseId(bean.getCourseId());
        audioBean.setSourceId(bean.getSourceId());
        audioBean.setMonthPhase(bean.getMonthPhase());
        return audioBean;
    }

    public static AudioListBean learnMusicListToAudioList(List<LearnMusicBean> musicList) {
        AudioListBean audioListBean = new AudioListBean();
        audioListBean.setBizType(5);
        // The list's course id comes from the first song, and only when the list has at least one
        // element and that first one is non-null. An empty list gives a playlist with no course id
        // and no items.
        if (ListUtils.sizeOf(musicList) > 0 && musicList.get(0) != null) {
            audioListBean.setCourseId(musicList.get(0).getCourseId());
        }
        audioListBean.setBizTypeExpand1(6);

        List<AudioBean> audioBeanList = new ArrayList<>();
        for (LearnMusicBean musicBean : musicList) {
            AudioBean audioBean = AudioConverter.learnMusicToAudio(musicBean);
            audioBeanList.add(audioBean);
        }
        audioListBean.setData(audioBeanList);
        return audioListBean;
    }

    public static AudioBean sleepStoryToAudio(SleepStoryBean bean) {
        // Sleep stories share the 5/10002 pair with album stories, so both kinds of track carry
        // the same codes. Here the story's server id becomes the course id.
        AudioBean audioBean = new AudioBean();
        audioBean.setBizType(5);
        audioBean.setBizTypeExpand1(10002);
        audioBean.setName(bean.getTitle());
        audioBean.setSubtitle(bean.getSubTitle());
        audioBean.setRelationId(bean.getRelaId());
        audioBean.setContentId(bean.getContentId());
        audioBean.setCourseId(bean.getServerId());//courseId
        audioBean.setSourceId(bean.getSourceId());
        audioBean.setDuration(bean.getDuration());
        audioBean.setFrontCover(bean.getFrontCover());
        return audioBean;
    }

    //睡前故事，转化为播放列表
    public static AudioListBean sleepStoryListToAudioList(List<SleepStoryBean> dataList) {
        // The header carries only the biz codes, with no name, cover or course id. Items keep
        // dataList's order.
        AudioListBean audioListBean = new AudioListBean();
        audioListBean.setBizType(5);
        audioListBean.setBizTypeExpand1(10002);

        List<AudioBean> audios = new ArrayList<>();
        for (SleepStoryBean bean : dataList) {
            AudioBean audio = sleepStoryToAudio(bean);
            audios.add(audio);
        }
        audioListBean.setData(audios);
        return audioListBean;
    }

    public static AudioBean loreWithSubtitleToAudio(HomeLoreRes listRes, HomeLoreRes.LoreData loreData) {
        // Same mapping as loreToAudio, except for the 10 sub-code and the extra course subtitle
        // and item subtitle.
        AudioBean audioBean = new AudioBean();
        audioBean.setBizType(5);
        audioBean.setBizTypeExpand1(10);
        audioBean.setFrontCover(listRes.getCourseFrontCover());
        audioBean.setCourseId(listRes.getCourseId());//courseid
        audioBean.setParentName(listRes.getCourseName());
        audioBean.setCourseSubTitle(listRes.getCourseSubTitle());
        audioBean.setName(loreData.getTitle());
        audioBean.setSubtitle(loreData.getSubTitle());
        audioBean.setRelationId(loreData.getRelaId());
        audioBean.setSourceId(loreData.getSourceId());//sourceId
        audioBean.setContentId(loreData.getContentId());//contentId
        audioBean.setDuration(loreData.getDuration());
        audioBean.setCreateTime(loreData.getCreateTime());
        audioBean.setUpdateTime(loreData.getUpdateTime());
        audioBean.setPlayPercent((float) loreData.getPlayPercent());
        return audioBean;
    }

    /**
     * 课程列表转换为播放列表，无内容时返回null
     */
    public static AudioListBean loreListWithSubtitleToAudioList(HomeLoreRes listRes) {

        // Only the regular lore list is read, never the hot list. A null or empty list gives null.
        List<HomeLoreRes.LoreData> data = listRes.getLoreData();
        if (ListUtils.isCollectionEmpty(data)) {
            return null;
        }

        AudioListBean audioListBean = new AudioListBean();
        audioListBean.setBizType(5);
        audioListBean.setBizTypeExpand1(10);
        audioListBean.setCourseId(listRes.getCourseId());//courseid
        audioListBean.setName(listRes.getCourseName());
        audioListBean.setCourseSubTitle(listRes.getCourseSubTitle());
        audioListBean.setFrontCover(listRes.getCourseFrontCover());

        List<AudioBean> audioBeans = new ArrayList<>();
        for (HomeLoreRes.LoreData bean : data) {
            AudioBean audioBean = AudioConverter.loreWithSubtitleToAudio(listRes, bean);
            audioBeans.add(audioBean);
        }

        audioListBean.setData(audioBeans);
        return audioListBean;
    }

    public static AudioListBean childcareResponseToAudioListStrict(ChildcareNodeListResponse res) {
        // Unlike childcareResponseToAudioList, a null response also gives null, and items use the
        // 5/10 pair through childcareNodeStrictToAudio.
        if (res == null)
            return null;

        List<ChildcareNodeBean> data = res.getData();

        if (ListUtils.isCollectionEmpty(data)) {
            return null;
        }

        AudioListBean audioListBean = new AudioListBean();
        audioListBean.setBizType(5);
        audioListBean.setBizTypeExpand1(10);
        audioListBean.setCourseId(res.getCourseId());//courseid
        audioListBean.setName(res.getCourseTitle());
        audioListBean.setFrontCover(res.getCourseFrontCover());

        List<AudioBean> audioBeans = new ArrayList<>();
        for (ChildcareNodeBean bean : data) {
            // res is already known to be non-null here, so the converter's own null check never
            // fires and every list element is a bean.
            AudioBean audioBean = childcareNodeStrictToAudio(res, bean);
            audioBeans.add(audioBean);
        }
        audioListBean.setData(audioBeans);
        return audioListBean;
    }

    public static AudioBean childcareNodeStrictToAudio(ChildcareNodeListResponse listRes, ChildcareNodeBean bean) {
        // Returns null when the response is null; the node bean itself is not checked before use.
        if (listRes == null)
            return null;

        AudioBean audioBean = new AudioBean();
        audioBean.setBizType(5);
        audioBean.setBizTypeExpand1(10);
        audioBean.setCourseId(listRes.getCourseId());//courseid
        audioBean.setParentName(listRes.getCourseTitle());
        audioBean.setRelationId(bean.getRelaId());
        audioBean.setSourceId(bean.getSourceId());
        audioBean.setContentId(bean.getContentId());//contentId

        String title = bean.getTitle();
        String tag = bean.getTag();

        // Same joining rule as childcareNodeToAudio: tag "A" and title "B" give "A丨B".
        if (!TextUtils.isEmpty(tag)) {
            title = tag + "丨" + title;
        }

        audioBean.setName(title);
        audioBean.setSubtitle(bean.getSubTitle());

        audioBean.setFrontCover(listRes.getCourseFrontCover());
        audioBean.setType(bean.getType());
        audioBean.setDuration(bean.getDuration());
        audioBean.setPublishDate(bean.getPublishDate());
        audioBean.setCreateTime(bean.getCreateTime());
        audioBean.setUpdateTime(bean.getUpdateTime());
        audioBean.setPlayPercent((float) bean.getPlayPercent());
        return audioBean;
    }

    public static AudioBean childcareDetailCourseCoverToAudio(ChildcareNodeDetailBean bean) {
        // Detail variant with the 5/10 pair. The cover is the course cover rather than the
        // detail's own front cover, and no parent name is set on the track.
        AudioBean audioBean = new AudioBean();
        audioBean.setBizType(5);
        audioBean.setBizTypeExpand1(10);

        audioBean.setRelationId(bean.getRelaId());
        audioBean.setSourceId(bean.getSourceId());
        audioBean.setCourseId(bean.getCourseId());//courseid
        audioBean.setContentId(bean.getContentId());//contentId
        audioBean.setName(bean.getTitle());
        audioBean.setSubtitle(bean.getSubTitle());
        audioBean.setFrontCover(bean.getCourseFrontCover());
        audioBean.setType(bean.getType());
        audioBean.setDuration(bean.getDuration());
        audioBean.setPublishDate(bean.getPublishDate());
        audioBean.setCreateTime(bean.getCreateTime());
        audioBean.setUpdateTime(bean.getUpdateTime());
        audioBean.setPlayPercent((float) bean.getPlayPrecent());
        return audioBean;
    }

    public static AudioListBean childcareDetailToAudioListCover(ChildcareNodeDetailBean detailBean) {
        // Wraps the detail track into a one-element list with the same pair, named after the
        // course title and using the course cover.
        AudioBean audioBean = AudioConverter.childcareDetailCourseCoverToAudio(detailBean);
        AudioListBean audioListBean = new AudioListBean();
        audioListBean.setBizType(5);
        audioListBean.setBizTypeExpand1(10);
        audioListBean.setCourseId(detailBean.getCourseId());
        audioListBean.setFrontCover(detailBean.getCourseFrontCover());
        audioListBean.setName(detailBean.getCourseTitle());

        List<AudioBean> audios = new ArrayList<>();
        audios.add(audioBean);
        audioListBean.setData(audios);
        return audioListBean;
    }

    public static AudioBean taskToAudio(ParentChildTaskIndexBean bean, ParentChildTaskIndexBean.TaskBean taskBean) {
        // Audio and video tasks become a bean (a video task's card reads its course fields from
        // it); any other task gives null. Callers that collect results into a list must skip nulls.
        if (taskBean.isAudio() || taskBean.isVideo()) {
            // The task index bean supplies the parent name and course id, the task's lore id
            // becomes the relation id, and its detail text becomes the subtitle.
            AudioBean audioBean = new AudioBean();
            audioBean.setBizType(5);
            audioBean.setBizTypeExpand1(10001);
            audioBean.setParentName(bean.getTitle());
            audioBean.setCourseId(bean.getCourseId());//courseId
            audioBean.setRelationId(taskBean.getLoreId());//loreId
            audioBean.setName(taskBean.getTitle());
            audioBean.setSubtitle(taskBean.getDetail());
            audioBean.setSourceId(taskBean.getSourceId());//sourceId
            audioBean.setContentId(taskBean.getContentId());//contentId
            audioBean.setDuration(taskBean.getDuration());
            audioBean.setFrontCover(taskBean.getFrontCover());
            return audioBean;
        } else {
            return null;
        }
    }

    @SuppressLint("WrongConstant")
    public static AudioListBean playListToAudioList(PlayListBean playListBean) {
        // Builds a goods playlist in which the header and every item share the goods id as course
        // id. All of them use bizType 1, with the goods type as sub-code.
        AudioListBean audioListBean = new AudioListBean();
        ArrayList<AudioBean> dataList = new ArrayList<>();
        audioListBean.setCourseId(playListBean.getGoodsId());
        audioListBean.setFrontCover(playListBean.getGoodsFrontCover());
        audioListBean.setName(playListBean.getGoodsName());
        audioListBean.setBizType(1);
        audioListBean.setBizTypeExpand1(playListBean.getGoodsType());
        for (PlayListItemBean bean : playListBean.getData()) {
            AudioBean audioBean = new AudioBean();
            audioBean.setCourseId(playListBean.getGoodsId());
            // For example, goods "G" with type 1 and three items gives three tracks all named "G".
            // With type 2 each track uses its item name and has "G" as parent. Other types leave
            // name and cover unset.
            if (playListBean.getGoodsType() == 2) {
                audioBean.setName(bean.getName());
                audioBean.setParentName(playListBean.getGoodsName());
                audioBean.setFrontCover(playListBean.getGoodsFrontCover());
            } else if (playListBean.getGoodsType() == 1) {
                audioBean.setName(playListBean.getGoodsName());
                audioBean.setFrontCover(playListBean.getGoodsFrontCover());
            }
            audioBean.setContentId(bean.getContentId());
            audioBean.setCreateTime(bean.getCreateTime());
            audioBean.setDuration(bean.getDuration());
            audioBean.setRelationId(bean.getId());
            audioBean.setPublishDate(bean.getPublishDate());
            audioBean.setSubtitle(bean.getSubtitle());
            audioBean.setTag(bean.getTag());
            audioBean.setType(bean.getType());
            audioBean.setBizType(1);
            audioBean.setBizTypeExpand1(playListBean.getGoodsType());
            audioBean.setUpdateTime(bean.getUpdateTime());
            audioBean.setPlayPercent(bean.getPlayPercent());
            // Unlike columnGoodsToAudio, times and source id are passed straight through without
            // string parsing, and nothing here is caught, so an exception reaches the caller.
            audioBean.setSourceId(bean.getSourceId());
            dataList.add(audioBean);
        }
        audioListBean.setData(dataList);
        return audioListBean;
    }
}
