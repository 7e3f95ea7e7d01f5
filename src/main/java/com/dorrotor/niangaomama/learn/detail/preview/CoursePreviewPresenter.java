/*
 * Drives the course preview screen. onCreate reads the subject id from the launch intent and
 * starts the model's query, and the model's callbacks become view updates. A flag cleared in
 * onDestroy stops callbacks that arrive later from touching the view.
 */
package com.dorrotor.niangaomama.learn.detail.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.niangaomama.learn.detail.preview.bean.CoursePreviewShowBean;

public class CoursePreviewPresenter implements CoursePreviewContract.IPresenter {

    private Context mContext;
    private CoursePreviewContract.IView mView;
    private CoursePreviewContract.IModel mModel;

    /**
     * Set to false in onDestroy; both result callbacks check it before using mView.
     */
    private boolean mCanUpdateView = true;
    public CoursePreviewPresenter(Context context, CoursePreviewContract.IView view){
        mContext =  context;
        mView = view;
        mModel = new CoursePreviewModel(context, this);
    }

    @Override
    public void onCreate(Intent intent){
        if( intent != null){
            long subjectId = intent.getLongExtra("subjectId", -1);
            // -1 is the default when the extra is missing, so no query is made without an id.
            if(subjectId != -1){
                mModel.updateSubjectId(subjectId);
                mModel.queryPreviewData();
            }
        }
    }
    @Override
    public  void onDestroy(){
        mCanUpdateView = false;
    }

    @Override
    public void queryPreviewData(){
        mModel.queryPreviewData();
    }

    @Override
    public void queryPreviewDataSuccess(){
        if( mCanUpdateView ) {
            mView.updateLoadState(CoursePreviewContract.STATE_SUCCESS);
            CoursePreviewShowBean showBean = mModel.getShowBean();
            mView.updateUI(showBean);
        }
    }
    @Override
    public  void queryPreviewDataFail(){
        if( mCanUpdateView) {
            mView.updateLoadState(CoursePreviewContract.STATE_FAIL);
        }
    }

    public void dorveNix(Activity activity, int shareType){
        // Name and id come from the model; the name is empty if the preview has not loaded.
        ARouterEx.Learn.skipToShareActivity(shareType, mModel.getSubjectName(), mModel.getSubjectId()).navigation();

    }

}
