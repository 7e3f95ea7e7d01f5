/*
 * Holds the subject id and the last preview response for the course preview screen.
 * queryPreviewData sends the stored id through LearnModel, keeps the response and calls the
 * presenter back. getShowBean and getSubjectName then read that stored response, so getShowBean
 * must run only after a success callback, which is how the presenter calls it.
 */
package com.dorrotor.niangaomama.learn.detail.preview;

import android.content.Context;

import com.dorrotor.base_lib.model.LearnModel;
import com.dorrotor.base_lib.net.req.learn.SubjectPreviewReq;
import com.dorrotor.base_lib.net.res.learn.SubjectPreviewResponse;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.detail.preview.bean.CoursePreviewShowBean;

import io.reactivex.functions.Consumer;

public class CoursePreviewModel implements CoursePreviewContract.IModel {
    private  static  final String LOG_TAG = "CoursePreviewModel";
    private Context mContext;
    public CoursePreviewContract.IPresenter mPresenter;

    /**
     * Starts as -1, so a query made before updateSubjectId sends -1.
     */
    private long mSubjectId = CoursePreviewContract.WRONG_SUBJECT_ID ;
    public SubjectPreviewResponse mSubjectPreviewResponse;

    public CoursePreviewModel(Context context, CoursePreviewContract.IPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    @Override
    public void updateSubjectId(long subjectId) {
        mSubjectId = subjectId;
    }

    @Override
    public long getSubjectId(){
        return  mSubjectId;
    }

    @Override
    public String getSubjectName(){
        if( mSubjectPreviewResponse != null){
            return mSubjectPreviewResponse.getSubjectName();
        }
        // Empty until a preview has loaded, so callers such as the share route get a blank name
        // rather than null.
        return  "";
    }


    @Override
    public void queryPreviewData(){
        SubjectPreviewReq subjectPreviewReq = new SubjectPreviewReq();
        subjectPreviewReq.setSubjectId(mSubjectId);

        LearnModel.newInstance().subjectPreview(subjectPreviewReq)
                .subscribe(new Consumer<SubjectPreviewResponse>() {
                    @Override
                    public void accept(SubjectPreviewResponse subjectPreviewResponse) throws Exception {
                        // Stored before notifying the presenter, because the success handler reads
                        // it straight back through getShowBean.
                        mSubjectPreviewResponse  =  subjectPreviewResponse;
                        mPresenter.queryPreviewDataSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        NLog.info(LOG_TAG, "queryPreviewDataFail"+throwable.toString());
                        NLog.info(LOG_TAG, "queryPreviewDataFail"+throwable.getMessage());

                        // A failure leaves any earlier response in place; only the presenter is
                        // told.
                        mPresenter.queryPreviewDataFail();
                    }
                });

    }

    @Override
    public CoursePreviewShowBean getShowBean(){
        CoursePreviewShowBean showBean = new CoursePreviewShowBean();
        // mSubjectPreviewResponse is null until the first success, so calling this earlier throws
        // NullPointerException.
        showBean.setSubjectName(mSubjectPreviewResponse.getSubjectName());
        showBean.setSubjectFontCoverUrl(mSubjectPreviewResponse.getFrontCover());
        showBean.setPreviewVideoPath(mSubjectPreviewResponse.getPreVideo());
        showBean.setDetailDesc(mSubjectPreviewResponse.getDetailId());
        // Any count of one or more means video is present: 0 gives false, while 1 or 3 give true.
        if(mSubjectPreviewResponse.getContainsVideo() >= 1 ) {
            showBean.setContainsVideo(true);
        }else{
            showBean.setContainsVideo(false);
        }

        return  showBean;

    }
}
