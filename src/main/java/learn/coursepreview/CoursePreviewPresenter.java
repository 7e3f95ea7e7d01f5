/*
 * Defines the presenter side: read intent extras, run the model query, relay load results to the
 * view, and open subject detail.
 */
package learn.coursepreview;

import android.app.Activity;
import android.content.Intent;

public interface CoursePreviewPresenter {
    void openSubjectDetail(Activity mContext,int type);

    void handleIntentExtras(Intent intent);

    void queryPreviewData();

    void onPreviewDataFailed();

    void onPreviewDataLoaded();

    void onDestroy();
}
