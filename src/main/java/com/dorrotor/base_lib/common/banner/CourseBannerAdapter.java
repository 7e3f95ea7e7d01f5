/*
 * Shows at most one banner image as a vlayout section on a course or article page. updateBanner
 * stores the page id, parses the banner's JSON value and keeps the first app banner that fits the
 * source type, the current time, the image rule and the course rule. That choice alone decides
 * whether the section has one item or none. A click on the view opens the chosen banner's link
 * and, when a track tag is set, records a banner event. sourceType is fixed at construction and
 * decides both the channel match and whether the knowledge or the education id lists are checked.
 */
package com.dorrotor.base_lib.common.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.type.KnowledgeSourceCode;
import com.dorrotor.base_lib.knowledge.banner.KnowledgeBannerBean;
import com.dorrotor.base_lib.knowledge.banner.KnowledgeBannerManager;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import app.trace.BannerTracker;
import media.glide.ImageLoader;

import java.util.List;

public class CourseBannerAdapter extends DelegateAdapter.Adapter<CourseBannerViewHolder> {
    public final LayoutInflater inflater;
    public final Context context;
    public final int sourceType;
    /**
     * Id of the current page, compared as a string against comma-separated black and white id
     * lists.
     */
    public long courseId;
    public BannerBean banner;
    /**
     * Banner chosen by updateBanner, or null when none qualifies; getItemCount, binding and the
     * click handler all read it.
     */
    public KnowledgeBannerBean.AppBannerBean appBanner;
    public String trackTag;

    public CourseBannerAdapter(Context context, int sourceType){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.sourceType = sourceType;
    }

    public void updateBanner(long courseId, BannerBean banner) {
        this.courseId = courseId;
        this.banner = banner;
        // The previous choice is cleared first, so an absent, zero-status or unparsable banner
        // leaves the section empty.
        this.appBanner = null;

        if(this.banner == null || this.banner.getStatus() == 0) {
            return;
        }
        try {
            // The banner value holds JSON; any parse or selection exception is caught below and
            // logged, leaving appBanner null.
            KnowledgeBannerBean knowledgeBannerBean = JsonUtils.fromJson2(banner.getValue(),
                    KnowledgeBannerBean.class);

            if(knowledgeBannerBean == null){
                return;
            }

            //取有权限的第一个
            KnowledgeBannerBean.AppBannerBean appBannerBean = findValidBanner(knowledgeBannerBean);

            if(appBannerBean != null) {
                this.appBanner = appBannerBean;
            }

        }catch (Exception e){
            NLog.e(e);
        }
    }

    public void setTrackTag(String trackTag) {
        this.trackTag = trackTag;
    }

    @Override
    public int getItemCount() {
        if(appBanner == null) {
            return 0;
        }
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull CourseBannerViewHolder holder, int position) {
        try {
            if(appBanner == null){
                return;
            }
            String url = appBanner.getImage();

            // The image is loaded only when the single row is bound.
            ImageLoader.with(context).load(url).into(holder.getBannerImage());

        }catch (Exception e){
            NLog.e(e);
        }
    }

    @NonNull
    @Override
    public CourseBannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.base_course_banner_item, parent,false);
        // The listener is attached once per created view but reads appBanner at click time, so it
        // follows later updateBanner calls.
        RxHelper.viewClick(() -> reportExposure(), view);
        return new CourseBannerViewHolder(view);
    }

    /**
     * Opens the current banner's link and records a track event only when trackTag is not empty.
     */
    private void reportExposure(){
        KnowledgeBannerManager.openBannerLink(this.appBanner);
        if (!TextUtils.isEmpty(this.trackTag)) {
            BannerTracker.INSTANCE.trackBanner(this.trackTag);
        }
    }

    /**
     * Walks the app banners in order and returns the first that passes every check, or null.
     * Example: with sourceType VIDEO, mapApplyType gives 1, so a banner whose applyRange is [2] is
     * skipped. A banner with applyRange [1, 2], a time window that holds now, an image and
     * applyCourse 3 is returned only when courseId is in whiteEducation, since VIDEO is not a
     * knowledge type.
     */
    public final KnowledgeBannerBean.AppBannerBean findValidBanner(KnowledgeBannerBean bannerBean) {

        if(bannerBean.getData() == null || CollectionUtils.isCollectionEmpty(bannerBean.getData().getApp())) {
            return null;
        }

        for(KnowledgeBannerBean.AppBannerBean appBannerBean : bannerBean.getData().getApp()) {
            // 判断是否命中渠道
            boolean hitChannel = false;
            // A sourceType of -1 never hits a channel, so every banner is skipped and null is
            // returned.
            if(this.sourceType != -1) {
                if (appBannerBean.getApplyRange() != null
                        && containsInt(mapApplyType(this.sourceType), appBannerBean.getApplyRange())){
                    hitChannel = true;
                }
            }

            if(!hitChannel){
                continue;
            }

            // 检验时间
            Long now = System.currentTimeMillis();
            // Both bounds are required and inclusive: a banner whose startTime or endTime equals
            // now still passes.
            if(appBannerBean.getStartTime() == null || appBannerBean.getEndTime() == null
                    || appBannerBean.getStartTime() > now || appBannerBean.getEndTime() < now){
                continue;
            }

            //检验是否有图片
            if(TextUtils.isEmpty(appBannerBean.getImage())){
                continue;
            }

            // applyCourse 1 fits every course, 2 all but a blacklist, 3 only a whitelist; any
            // other value skips the banner.
            Integer applyCourse = appBannerBean.getApplyCourse();
            if(applyCourse == null) {
                continue;
            }

            if(applyCourse == 1){
                return appBannerBean;
            }

            //如果是黑名单，当前文章id不在黑名单里
            if(applyCourse == 2 &&
                    !(isKnowledgeType() ? containsId(String.valueOf(courseId), appBannerBean.getBlackKnowledge()) :
                            containsId(String.valueOf(courseId), appBannerBean.getBlackEducation()))){
                return appBannerBean;
            }

            //如果是白名单，当前文章id在白名单里
            if(applyCourse == 3 &&
                    (isKnowledgeType() ? containsId(String.valueOf(courseId), appBannerBean.getWhiteKnowledge()) :
                            containsId(String.valueOf(courseId), appBannerBean.getWhiteEducation()))){
                return appBannerBean;
            }
        }
        return null;
    }

    /**
     * Returns false for a null or empty list; each element is unboxed and compared to value.
     */
    public final boolean containsInt(int value, List<Integer> array) {
        if(CollectionUtils.isCollectionEmpty(array)) {
            return false;
        }
        for(Integer intValue : array) {
            if(value == intValue) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits on commas and compares each piece exactly, so spaces break a match: "12, 34" matches
     * "12" but not "34".
     */
    public final boolean containsId(String id, String ids){
        try {
            if(TextUtils.isEmpty(ids)){
                return false;
            }
            String[] knowledgeIds = ids.split(",");
            for(String knowledgeId : knowledgeIds){
                if(knowledgeId.equals(id)){
                    return true;
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return false;
    }

    /**
     * ALL and VIDEO are not knowledge types, so they use the education lists.
     */
    public final boolean isKnowledgeType() {
        return this.sourceType == KnowledgeSourceCode.ARTICLE
                || this.sourceType == KnowledgeSourceCode.AUDIO;
    }

    /**
     * Every source type other than ARTICLE and VIDEO, including ALL and AUDIO, maps to 2.
     */
    public final int mapApplyType(int sourceType) {
        // 图文&视频对应的applyType是1
        if(sourceType == KnowledgeSourceCode.ARTICLE || sourceType == KnowledgeSourceCode.VIDEO) {
            return 1;
        }
        return 2;
    }
}
