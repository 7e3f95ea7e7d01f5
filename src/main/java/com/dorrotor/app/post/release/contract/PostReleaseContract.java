/*
 * Declares the three interfaces of the post-release screen's model-view-presenter split. View
 * holds the UI operations a presenter can drive: toasts, loading state, the post button, period
 * tips and dialog, and closing. Presenter holds lifecycle and click entry points plus success and
 * failure callbacks for the permission check, article creation, article update and image upload.
 * Model exposes the permission check and publishing. No behavior lives here, so call order is up
 * to the implementations.
 */
package com.dorrotor.app.post.release.contract;

import com.dorrotor.app.post.release.bean.ArticleSuccessBean;
import com.dorrotor.app.post.release.bean.PeriodItemBean;
import com.dorrotor.base_lib.bean.PostRelatedCurseBean;

import java.util.List;

public class PostReleaseContract {
    public interface View {
        void showToastMessage(String message);

        void showPermissionGuideDialog();

        /**
         * messages is varargs, so callers may pass no text at all.
         */
        void updateLoading(boolean isShow, String... messages);

        void updatePostRelatedCurse(PostRelatedCurseBean curseBean);

        void updatePostButton(boolean enable);

        void updatePeriodDesc();

        void showImgListTips();

        void updatePeriodSelectTips(boolean hasSuitYearMth);

        void showPeriodSelectDialog();

        void notifyDataChanged();

        void close();
    }

    public interface Presenter {
        void init();

        void initSuitPeriodData();

        void checkUserPostPermissionSuccess(boolean post);

        void checkUserPostPermissionFail(String errorMssage);

        void updateArticleSuccess(String articleId, String title, String content, long period);

        void updateArticleFail(String errorMssage);

        void uploadImgToOssFail();

        void createArticleFail(String errorMessage);

        void createArticleSuccess(ArticleSuccessBean articleId);

        void onArticlePostClick();

        void gotoEditPage(int position);

        void openAlbumPage(int canAddSize);

        void onResume();

        void onPeriodItemSelected(int position, String periodLabel);

        List<PeriodItemBean> getPeriodItemList();
    }

    public interface Model {
        void checkUserPostPermission();

        void publishPost(boolean isNew);
    }
}
