/*
 * Maps course beans to an int free-try code and clears trial labels from tag text. Each
 * getCourseFreeTryType overload returns COURSE_FREE_TRY_TYPE_DEFAULT_ERROR for null input or when
 * no relevant flag is set. checkCourseFreeTryType then treats AUDITION and HAS_BUY as true and
 * every other value as false.
 */
package com.dorrotor.base_lib.common.freetry;

import android.text.TextUtils;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.KnowledgeConciseBean;
import com.dorrotor.base_lib.net.feedstream.check.FeedSourceCheckBean;
import com.dorrotor.base_lib.net.res.ReadcategoryListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;

public class CourseFreeTryInfoHelper {

    /**
     * -101 is returned both for null input and for "no free try", so callers cannot tell those two
     * cases apart.
     */
    public static final int COURSE_FREE_TRY_TYPE_DEFAULT_ERROR = -101;
    public static final int COURSE_FREE_TRY_TYPE_AUDITION = 101;
    public static final int COURSE_FREE_TRY_TYPE_HAS_BUY = 102;


    /**
     * Only the try flag is read, so this overload never returns HAS_BUY.
     */
    public static int getCourseFreeTryType(KnowledgeConciseBean courseData) {
        if (courseData == null) {
            return COURSE_FREE_TRY_TYPE_DEFAULT_ERROR;
        }

        if (courseData.isTryFlag()) {
            return COURSE_FREE_TRY_TYPE_AUDITION;
        }

        return COURSE_FREE_TRY_TYPE_DEFAULT_ERROR;
    }

    /**
     * Only isPlayFree is read, so this overload never returns HAS_BUY.
     */
    public static int getCourseFreeTryType(ReadcategoryListBean courseData) {
        if (courseData == null) {
            return COURSE_FREE_TRY_TYPE_DEFAULT_ERROR;
        }

        if (courseData.isPlayFree()) {
            return COURSE_FREE_TRY_TYPE_AUDITION;
        }

        return COURSE_FREE_TRY_TYPE_DEFAULT_ERROR;
    }


    public static int getCourseFreeTryType(FeedSourceCheckBean checkBean) {
        if (checkBean == null) {
            return COURSE_FREE_TRY_TYPE_DEFAULT_ERROR;
        }

        // Purchase is checked first, so an item that is both bought and flagged for trial reports
        // HAS_BUY.
        if (checkBean.isBuy()) {
            return COURSE_FREE_TRY_TYPE_HAS_BUY;
        } else if (checkBean.isTryFlag()) {
            return COURSE_FREE_TRY_TYPE_AUDITION;
        } else {
            return COURSE_FREE_TRY_TYPE_DEFAULT_ERROR;
        }
    }


    /**
     * 过滤试看/试听
     */
    public static void filterFreeTryTag(ArrayList<KnowledgeConciseBean> dataList){
        // Changes the beans in place. Any tag that contains 试听 or 试看 anywhere becomes an empty
        // string, not null, and other tags stay as they are.
        if (CollectionUtils.size(dataList) > 0) {
            for (KnowledgeConciseBean dataBean : dataList) {
                if (!TextUtils.isEmpty(dataBean.getTag())) {
                    if (dataBean.getTag().contains("试听") || dataBean.getTag().contains("试看")) {
                        dataBean.setTag("");
                    }
                }
            }
        }
    }


    /**
     * 过滤试看/试听
     */
    public static void filterFreeTryTag(ColumnGoodsRelationBean dataBean){
        if (null != dataBean) {
            if (!TextUtils.isEmpty(dataBean.getTag())) {
                if (dataBean.getTag().contains("试听") || dataBean.getTag().contains("试看")) {
                    dataBean.setTag("");
                }
            }
        }
    }


    /**
     * True for 101 (AUDITION) or 102 (HAS_BUY). -101 and any other value give false.
     */
    public static boolean checkCourseFreeTryType(int tryType){
        return tryType == COURSE_FREE_TRY_TYPE_AUDITION || tryType == COURSE_FREE_TRY_TYPE_HAS_BUY;
    }

}
