/*
 * Presenter for the category page. It loads the category course, the topic posts and course
 * unlocks through CourseApi2 and reports back through CategoryView. The last loaded course is
 * cached in categoryCourse. The activity reads names and outline data from it, and unlock results
 * read the next category from it. A successful unlock always calls loadCategoryCourse again, so
 * the page refreshes.
 */
package com.dorrotor.niangaomama.math.category;

import android.content.Context;

import app.eventbus.EventBusHelper;

import api.CourseApi2;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.bean.CategoryCourseBean;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.dorrotor.base_lib.net.req.CourseUnLockReq;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.base_lib.utils.TopicRouter;

import time.EndTimeHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MathCategoryPresenter {
    public CategoryCourseBean categoryCourse;
    public final long courseId;
    public final long categoryId;
    public final CategoryView view;
    /**
     * Posts from the last successful loadTopics; null until one succeeds.
     */
    public ArrayList<TopicPostListItemBean> topicList;
    public final Context context;
    /**
     * Set by loadTopics even when no request follows; openTopicDetail and both show methods read
     * it.
     */
    public long topicId;

    public MathCategoryPresenter(CategoryView view, long courseId, long categoryId) {
        this.view = view;
        // The context is taken from the view once and reused as the HttpRxObserver context for
        // every request.
        this.context = view.getContext2();
        this.courseId = courseId;
        this.categoryId = categoryId;
    }

    /**
     * Creates an empty bean when nothing is cached, so callers never get null before the first
     * successful load.
     */
    public CategoryCourseBean getCategoryCourse() {
        if (categoryCourse == null) {
            categoryCourse = new CategoryCourseBean();
        }
        return categoryCourse;
    }

    /**
     * Passes a null list to the view instead of an empty one.
     */
    public void showEmptyTopics() {
        view.showTopics(topicId, null);
    }

    public void showTopicList() {
        view.showTopics(topicId, topicList);
    }

    public void loadCategoryCourse() {
        // On failure, loading is hidden and the error dialog opens with an empty message. On
        // success, the view is filled before the bean is cached, so getCategoryCourse still
        // returns the previous value during showCategoryCourse.
        CourseApi2.getCategoryCourse(courseId, categoryId)
                .subscribe(new HttpRxObserver<CategoryCourseBean>(context, this + "getCategoryCourse") {
            @Override
            public void onFail(Throwable e) {
                view.setLoading(false);
                view.showResult(true, "");
            }

            @Override
            public void onValue(CategoryCourseBean categoryCourseBean) {
                view.showCategoryCourse(categoryCourseBean);
                setCategoryCourse(categoryCourseBean);
                view.setLoading(false);
            }
        });
    }

    /**
     * topicId is stored first. Only ids other than -1 and 0 request page 1 with 10 posts; for
     * those two ids nothing is shown. A failed request falls back to empty topics.
     */
    public void loadTopics(long topicId) {
        this.topicId = topicId;
        if (topicId != -1 && topicId != 0) {
            CourseApi2.getTopicPostList(topicId, 1, 10)
                    .subscribe(new HttpRxObserver<ArrayList<TopicPostListItemBean>>(context, this + "MathCategoryPresenter initTopicListData") {
                @Override
                public void onFail(Throwable e) {
                    showEmptyTopics();
                }

                @Override
                public void onValue(ArrayList<TopicPostListItemBean> topicPostListItemBeans) {
                    topicList = topicPostListItemBeans;
                    showTopicList();
                }
            });
        }
    }

    public void openTopicDetail() {
        TopicRouter.buildTopicDetailRoute(topicId).navigation();
    }

    /**
     * Type 2 carries a relaId; on success the learn page opens directly.
     */
    public void unlockRelatedCourse(long courseId, long relaId, long categoryId, int position, int levelType) {
        unlockCourse(courseId, categoryId, 2, relaId, position, levelType);
    }

    /**
     * Type 1 with no relaId unlocks the category that the given course reports as next.
     */
    public void unlockNextCategory(CategoryCourseBean categoryCourse, int position) {
        unlockCourse(categoryCourse.getCourseId(), categoryCourse.getNextCategory().getCategoryId(), 1, 0, position, categoryCourse.getLevelType());
    }

    /**
     * A relaId of 0 means none, so it stays unset on the request. The request runs on the io
     * scheduler and results arrive on the main thread, where the view is touched.
     */
    public final void unlockCourse(long courseId, long categoryId, int type, long relaId, int position, int levelType) {
        CourseUnLockReq courseUnLockReq = new CourseUnLockReq();
        courseUnLockReq.setCourseId(courseId);
        courseUnLockReq.setCategoryId(categoryId);
        courseUnLockReq.setType(type);
        if (relaId != 0) {
            courseUnLockReq.setRelaId(relaId);
        }
        CourseApi2.unlockCourse(courseUnLockReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxObserver<Boolean>(context, this + "MathCategoryPresenter MathModel.unlock") {
            @Override
            public void onFail(Throwable e) {
                // Shows the exception message as a toast; a null throwable shows nothing.
                if (e != null) {
                    view.showToast(e.getMessage());
                }
            }

            @Override
            public void onValue(Boolean success) {
                // Type 2 opens the learn page with the cached course's name. Type 1 posts an
                // EndTimeHolder with the unlocked category id and shows the success dialog for the
                // cached course's next category. Both types then reload the course; a false result
                // shows a fixed failure toast.
                if (success) {
                    if (type == 2) {
                        MathRouter.buildLearnPostcard(courseId, relaId, categoryId, levelType, position, categoryCourse.getCategoryName()).navigation(view.getContext2());
                    } else if (type == 1) {
                        EventBusHelper.post(new EndTimeHolder(categoryId));
                        view.showUnlockSuccess(true, categoryCourse.getNextCategory(), position);
                    }
                    loadCategoryCourse();
                } else {
                    view.showToast("解锁失败");
                }
            }
        });
    }

    public void setCategoryCourse(CategoryCourseBean categoryCourse) {
        this.categoryCourse = categoryCourse;
    }
}
