/*
 * Fetches a subject's preview through LearnApi and stores the response. It then tells the
 * presenter whether the load succeeded or failed. getPreviewShowBean maps the stored response to a
 * display bean. setSubjectId must run before queryPreviewData, or -1 is sent. getPreviewShowBean
 * reads the response without a null check, so it belongs after onPreviewDataLoaded; getSubjectName
 * instead returns "" until a response arrives.
 */
package learn.coursepreview;

import android.content.Context;

import com.dorrotor.base_lib.net.req.learn.SubjectPreviewReq;
import com.dorrotor.base_lib.net.res.learn.SubjectPreviewResponse;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.detail.preview.bean.CoursePreviewShowBean;

import api.LearnApi;

import io.reactivex.functions.Consumer;

public class CoursePreviewModelImpl implements CoursePreviewModel{

    public Context context;

    public CoursePreviewPresenter presenter;

    /**
     * -1 means no subject has been set yet, and it is sent as-is if a query runs first.
     */
    public long subjectId = -1;

    /**
     * Null until the first successful query; each later success replaces it.
     */
    public SubjectPreviewResponse previewResponse;

    public CoursePreviewModelImpl(Context context, CoursePreviewPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void queryPreviewData() {
        SubjectPreviewReq subjectPreviewReq = new SubjectPreviewReq();
        subjectPreviewReq.setSubjectId(subjectId);
        LearnApi.getInstance().getSubjectPreview(subjectPreviewReq)
                .subscribe(new Consumer<SubjectPreviewResponse>() {
                    @Override
                    public void accept(SubjectPreviewResponse response) throws Exception {
                        // Stored before notifying, because the presenter's onPreviewDataLoaded
                        // immediately calls getPreviewShowBean, which reads this field.
                        previewResponse = response;
                        presenter.onPreviewDataLoaded();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure previewResponse is left unchanged, so data from an earlier
                        // success stays readable after onPreviewDataFailed.
                        NLog.info("CoursePreviewModel","queryPreviewDataFail" + throwable.toString());
                        NLog.info("CoursePreviewModel","queryPreviewDataFail" + throwable.getMessage());
                        presenter.onPreviewDataFailed();
                    }
                });
    }

    @Override
    public CoursePreviewShowBean getPreviewShowBean() {
        CoursePreviewShowBean showBean = new CoursePreviewShowBean();
        showBean.setSubjectName(previewResponse.getSubjectName());
        showBean.setSubjectFontCoverUrl(previewResponse.getFrontCover());
        showBean.setPreviewVideoPath(previewResponse.getPreVideo());
        showBean.setDetailDesc(previewResponse.getDetailId());
        // Any count of 1 or more means video is present; for example, 2 gives true, while 0 or a
        // negative value gives false.
        if (previewResponse.getContainsVideo() >= 1) {
            showBean.setContainsVideo(true);
        }else {
            showBean.setContainsVideo(false);
        }
        return showBean;
    }

    @Override
    public long getSubjectId() {
        return subjectId;
    }

    @Override
    public String getSubjectName() {
        // Guarded so the detail navigation can still run before any data has loaded.
        if (previewResponse != null) {
            return previewResponse.getSubjectName();
        }
        return "";
    }

    @Override
    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }
}
