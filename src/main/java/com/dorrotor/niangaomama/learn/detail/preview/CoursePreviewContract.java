/*
 * Contract linking the course preview screen's model, view and presenter. The presenter starts a
 * query on the model, and the model reports back through queryPreviewDataSuccess or
 * queryPreviewDataFail. The presenter then pushes a load state and a CoursePreviewShowBean to the
 * view.
 */
package com.dorrotor.niangaomama.learn.detail.preview;

import android.app.Activity;
import android.content.Intent;

import com.dorrotor.niangaomama.learn.detail.preview.bean.CoursePreviewShowBean;

public class CoursePreviewContract {
    public static final int STATE_FAIL = 1;
    public static final int STATE_SUCCESS = 2;
    /**
     * Sentinel meaning no subject id has been set.
     */
    public static final long WRONG_SUBJECT_ID = -1;

    public interface IModel{
        void updateSubjectId(long subjectId);
        //课程id
        long getSubjectId();
        String getSubjectName();
        void queryPreviewData();

        CoursePreviewShowBean getShowBean();
    }


    public interface IView{
        void updateUI(CoursePreviewShowBean showBean);
        void updateLoadState(int state);
        void updateTitleStyle(boolean isShowBottomNavigation);
    }

    public interface IPresenter{
        void onCreate(Intent intent);
        void onDestroy();
        void queryPreviewData();
        void queryPreviewDataSuccess();
        void queryPreviewDataFail();

        void dorveNix(Activity activity, int shareType);
    }


}
