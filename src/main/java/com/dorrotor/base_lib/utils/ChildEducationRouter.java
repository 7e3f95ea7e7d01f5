/*
 * Builds ARouter Postcards for the child-education pages, putting into each one the extra keys its
 * target page reads; callers then navigate with the returned Postcard. Each transition variant
 * starts from the plain builder or a plain route. It adds a scene-transition
 * ActivityOptionsCompat, the image URL and hasTransition=true only when an image URL, an Activity
 * and a shared View are all present. The audio mom-course builder runs the same check against its
 * AudioItem's cover URL.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.net.alnefen.neweducation.AudioItem;
import com.ralvavan.niangaomama.R;

/**
 * 儿教ARouter路由构建辅助类
 * 封装带参数的ARouter路由调用
 */
public class ChildEducationRouter {

    /**
     * 构建儿教课程详情路由
     */
    public static Postcard buildCourseDetailRoute(long alneFenId, long courseId, long categoryId, long relateId, String channelCode) {
        // hasTransition starts false here, and the transition variant reuses this Postcard and
        // overwrites the same key with true. The relateId argument travels under the key relaId,
        // the name the receiving page must read.
        return ARouter.getInstance()
                .build("/child_education/course_detail")
                .withLong("alneFenId", alneFenId)
                .withLong("categoryId", categoryId)
                .withLong("courseId", courseId)
                .withLong("relaId", relateId)
                .withBoolean("hasTransition", false)
                .withString("channelCode", channelCode);
    }

    /**
     * 构建儿教课程详情路由（带页面转场）
     */
    public static Postcard buildCourseDetailWithTransitionRoute(long alneFenId, long courseId, long categoryId, long relateId, String imageUrl, Activity activity, View view, String channelCode) {
        Postcard postcard = buildCourseDetailRoute(alneFenId, courseId, categoryId, relateId, channelCode);
        // An empty URL, a null Activity or a null View skips the shared-element setup, so the
        // plain Postcard comes back with hasTransition still false.
        if (!TextUtils.isEmpty(imageUrl) && activity != null && view != null) {
            // Every transition builder here takes the shared-element name from this one string
            // resource, so the target page's view must carry that same name.
            String viewName = activity.getString(R.string.base_child_education_detail_transition_name);
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, viewName);
            postcard.withString("transitionImageUrl", imageUrl)
                    .withOptionsCompat(optionsCompat)
                    .withBoolean("hasTransition", true);
        }
        return postcard;
    }

    /**
     * 构建儿教首页路由
     */
    public static Postcard buildHomeRoute(long courseId, String bizSymbol, int bizType, String channelCode) {
        return ARouter.getInstance()
                .build("/child_education/home")
                .withLong("courseId", courseId)
                .withString("bizSymbol", bizSymbol)
                .withInt("bizType", bizType)
                .withString("channelCode", channelCode);
    }

    /**
     * 构建妈课详情路由
     */
    public static Postcard buildMomCourseDetailRoute(long id) {
        return ARouter.getInstance()
                .build("/child_education/mom_course_detail")
                .withLong("courseId", id)
                .withBoolean("hasTransition", false);
    }

    /**
     * 构建妈课详情路由（带页面转场）
     */
    public static Postcard buildMomCourseDetailWithTransitionRoute(long id, String imageUrl, Activity activity, View view) {
        // Same shape as the course-detail variant: the plain route comes first, and the transition
        // extras are added only when image, Activity and View are all present.
        Postcard postcard = buildMomCourseDetailRoute(id);
        if (!TextUtils.isEmpty(imageUrl) && activity != null && view != null) {
            String viewName = activity.getString(R.string.base_child_education_detail_transition_name);
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, viewName);
            postcard.withString("transitionImageUrl", imageUrl)
                    .withOptionsCompat(optionsCompat)
                    .withBoolean("hasTransition", true);
        }
        return postcard;
    }

    /**
     * 构建音频妈课详情路由（封面存在时带页面转场）
     */
    public static Postcard buildAudioMomCourseRoute(AudioItem audioItem, Activity activity, View view, long alneFenId) {
        Postcard postcard = ARouter.getInstance()
                .build("/child_education/mom_course_detail")
                .withParcelable("audioItem", audioItem)
                .withLong("alneFenId", alneFenId);
        // Unlike the other detail builders, this one never writes hasTransition=false. The key is
        // set only when the AudioItem is non-null with a cover URL, and that URL also becomes
        // transitionImageUrl.
        if (audioItem != null && !TextUtils.isEmpty(audioItem.getFrontCoverUrl()) && activity != null && view != null) {
            String viewName = activity.getString(R.string.base_child_education_detail_transition_name);
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, viewName);
            postcard.withString("transitionImageUrl", audioItem.getFrontCoverUrl())
                    .withOptionsCompat(optionsCompat)
                    .withBoolean("hasTransition", true);
        }
        return postcard;
    }

    /**
     * 构建妈妈课程页路由
     */
    public static Postcard buildMotherCourseRoute() {
        // No extras are attached, so the target page receives only the path.
        return ARouter.getInstance()
                .build("/child_education/mother_course");
    }
}
