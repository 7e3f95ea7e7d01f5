/*
 * Passes each series-course route request straight to SeriesRouter and returns its Postcard,
 * adding no logic of its own.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean;
import com.dorrotor.base_lib.net.alnefen.SeriesBabyBean;

/**
 * 系列课（打卡、宝宝、三级页）的路由，路径同 SeriesRouter。
 */
public class SeriesPostRouteUtils {

    /** 系列课三级页：系列课 id、课程 id、关联 id */
    public static Postcard seriesLevel3(long alneFenId, long courseId, long relaId, String bizSymbol) {
        return SeriesRouter.seriesLevel3(alneFenId, courseId, relaId, bizSymbol);
    }

    public static Postcard seriesBaby(SeriesBabyBean seriesBabyBean) {
        return SeriesRouter.seriesBaby(seriesBabyBean);
    }

    public static Postcard seriesPost() {
        return SeriesRouter.seriesPost();
    }

    /** 艺术盒子：从一级页进入某一级别的课程页（一级页的 getBabyName() 交出的是 bizSymbol） */
    public static Postcard buildCoursePostcard(AlneFenLevel1Bean levelBean, String bizSymbol) {
        // Maps to SeriesRouter.artLevel2 despite the different name. levelBean and bizSymbol are
        // passed through as given.
        return SeriesRouter.artLevel2(levelBean, bizSymbol);
    }
}
