/*
 * Builds Postcards for the series course screens at three levels and picks the route family from
 * bizSymbol. "art_boxes" goes to the artbox routes built by the art helpers below, and
 * "assembling_blocks" goes to the seriesCourse routes. Any other value, including null or empty,
 * yields null, so callers must check the result before calling navigation(). Level 2 and 3 routes
 * set the same right-slide transition; the remaining methods build fixed routes for audition,
 * posting and the baby list.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.net.alnefen.SeriesBabyBean;
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean;
import com.ralvavan.niangaomama.R;

public class SeriesRouter {

    public static Postcard seriesLevel1(long courseId, String bizSymbol) {
        // The isEmpty check runs first because a switch on a null string would throw.
        if(TextUtils.isEmpty(bizSymbol)){
            return null;
        }
        switch (bizSymbol) {
            case "art_boxes":
                return SeriesRouter.artLevel1(courseId, bizSymbol);
            case "assembling_blocks":
                return ARouter.getInstance()
                        .build("/seriesCourse/level1")
                        .withString("bizSymbol", bizSymbol)
                        .withLong("courseId", courseId);
        }
        return null;
    }

    public static Postcard seriesLevel2(AlneFenLevel1Bean levelBean, String bizSymbol) {
        if(TextUtils.isEmpty(bizSymbol)){
            return null;
        }
        switch (bizSymbol) {
            case "art_boxes":
                return SeriesRouter.artLevel2(levelBean, bizSymbol);
            case "assembling_blocks":
                // Same extras and transition as artLevel2 but on the seriesCourse route; the level
                // 1 bean goes in as an object extra under "level1Bean".
                return ARouter.getInstance()
                        .build("/seriesCourse/level2")
                        .withString("bizSymbol", bizSymbol)
                        .withObject("level1Bean", levelBean)
                        .withTransition(R.anim.base_slide_right_in_400, R.anim.base_slide_right_out_400);
        }
        return null;
    }

    public static Postcard seriesLevel3(long courseId, long levelOrStage, long unitId, String bizSymbol) {
        // Passes 0, which Android never assigns as a resource id, so the receiver gets no real
        // drawable.
        return seriesLevel3WithBg(courseId, levelOrStage, unitId, bizSymbol, 0);
    }

    public static Postcard seriesLevel3WithBg(long courseId, long levelOrStage, long unitId, String bizSymbol, @DrawableRes int bgResId) {
        if(TextUtils.isEmpty(bizSymbol)){
            return null;
        }
        switch (bizSymbol) {
            case "art_boxes":
                return SeriesRouter.artLevel3(courseId, levelOrStage, unitId, bizSymbol, bgResId);
            case "assembling_blocks":
                // Parameters are renamed on the way: courseId goes under "alneFenId",
                // levelOrStage under "courseId", and unitId under "relaId". artLevel3 uses the
                // same mapping.
                return ARouter.getInstance()
                        .build("/seriesCourse/level3")
                        .withLong("alneFenId", courseId)
                        .withLong("courseId", levelOrStage)
                        .withLong("relaId", unitId)
                        .withString("bizSymbol", bizSymbol)
                        .withInt("bgResId", bgResId)
                        .withTransition(R.anim.base_slide_right_in_400, R.anim.base_slide_right_out_400);
        }
        return null;
    }

    public static Postcard auditionRoute(long courseId,int bizType,String bizSymbol) {
        // Unlike the level routes, this always builds "/alneFen/audition", whatever bizSymbol is,
        // including null.
        return ARouter.getInstance()
                .build("/alneFen/audition")
                .withString("bizSymbol", bizSymbol)
                .withInt("bizType", bizType)
                .withLong("courseId", courseId);
    }

    public static Postcard seriesPost() {
        return ARouter.getInstance().build("/alneFen/post");
    }

    public static Postcard seriesBaby(SeriesBabyBean seriesBabyBean) {
        // Reuses the baby list route, marks it as the series variant and adds the bean as a
        // Serializable extra.
        return PostcardRouter.buildBabyListRoute()
                .withBoolean("isSeriesBaby", true)
                .withSerializable("seriesBabyBean", seriesBabyBean);
    }

    public static Postcard artLevel1(long courseId, String bizSymbol) {
        // seriesLevel1 calls this for "art_boxes", but the method is public and builds the artbox
        // route for any bizSymbol passed in directly.
        return ARouter.getInstance().build("/artbox/level1").withString("bizSymbol", bizSymbol).withLong("courseId", courseId);
    }

    public static Postcard artLevel2(AlneFenLevel1Bean levelBean, String bizSymbol) {
        return ARouter.getInstance().build("/artbox/level2")
                .withString("bizSymbol", bizSymbol)
                .withObject("level1Bean", levelBean)
                .withTransition(R.anim.base_slide_right_in_400, R.anim.base_slide_right_out_400);
    }

    public static Postcard artLevel3(long courseId, long levelOrStage, long unitId, String bizSymbol, @DrawableRes int bgResId) {
        return ARouter.getInstance().build("/artbox/level3")
                .withLong("alneFenId", courseId)
                .withLong("courseId", levelOrStage)
                .withLong("relaId", unitId)
                .withString("bizSymbol", bizSymbol)
                .withInt("bgResId", bgResId)
                .withTransition(R.anim.base_slide_right_in_400, R.anim.base_slide_right_out_400);
    }
}
