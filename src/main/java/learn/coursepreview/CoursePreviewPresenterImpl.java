/*
 * Links a CoursePreviewView to a CoursePreviewModelImpl that it creates itself and registers as
 * the model's callback. The intent's subjectId starts the first query. Model callbacks become view
 * page states: 1 on failure, and 2 on success followed by the preview data. Once onDestroy runs,
 * later callbacks no longer reach the view.
 */
package learn.coursepreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.niangaomama.learn.detail.preview.bean.CoursePreviewShowBean;

public class CoursePreviewPresenterImpl implements CoursePreviewPresenter{

    public Context context;

    public CoursePreviewView view;

    public CoursePreviewModel model;

    /**
     * Cleared by onDestroy so that a response arriving after teardown does not touch the view.
     */
    public boolean attached = true;

    public CoursePreviewPresenterImpl(Context context, CoursePreviewView view) {
        this.context = context;
        this.view = view;
        model = new CoursePreviewModelImpl(context, this);
    }

    @Override
    public void openSubjectDetail(Activity mContext, int type) {
        // Uses the model's current name and id; the name is "" if no preview has loaded yet.
        LearnRouter.buildShare(type,model.getSubjectName(),model.getSubjectId()).navigation();
    }

    @Override
    public void handleIntentExtras(Intent intent) {
        if (intent != null) {
            long subjectId = intent.getLongExtra("subjectId", -1);
            // A missing extra reads as -1, so no subject is set and no query is made.
            if (subjectId != -1) {
                model.setSubjectId(subjectId);
                model.queryPreviewData();
            }
        }
    }

    @Override
    public void queryPreviewData() {
        model.queryPreviewData();
    }

    @Override
    public void onPreviewDataFailed() {
        if (attached) {
            view.showPageState(1);
        }
    }

    @Override
    public void onPreviewDataLoaded() {
        if (attached) {
            view.showPageState(2);
            // Safe to read here, since this callback only runs after the model has stored a
            // response.
            CoursePreviewShowBean showBean = model.getPreviewShowBean();
            view.showPreviewData(showBean);
        }
    }

    @Override
    public void onDestroy() {
        attached = false;
    }
}
