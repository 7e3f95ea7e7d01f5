/*
 * Prefetches the math home page's layout and data before ElsaRixActivity needs them.
 * loadCategoryData starts inflating the home layout on a background thread and requests the
 * course's category list. That reply's topic id then drives a request for the topic's posts. Both
 * replies are written into the shared ElsaRixModelItemBean without a null check, so
 * resetModelItemBean must have run before a load starts. The activity takes the view through
 * getCachedView and clears it after use. The view is held only weakly and may be collected before
 * then.
 */
package com.dorrotor.niangaomama.math.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.BoxCategoryListBean;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.ralvavan.niangaomama.R;

import api.CourseApi2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import threads.NamedThread;

public class ElsaRixDataManager {

    /**
     * Shared result holder. resetModelItemBean replaces it, and the two request callbacks fill it.
     */
    public ElsaRixModelItemBean modelItemBean;
    /**
     * Weak, so the prefetched View, built with the application context, can be collected if no
     * activity claims it.
     */
    public WeakReference<View> cachedView;

    public static ElsaRixDataManager instance;

    /**
     * Creates the single instance lazily, taking the lock only while none exists yet.
     */
    public static ElsaRixDataManager getInstance() {
        if (instance == null) {
            synchronized (ElsaRixDataManager.class) {
                if (instance == null) {
                    instance = new ElsaRixDataManager();
                }
            }
        }
        return instance;
    }

    @SuppressLint("InflateParams")
    public final void inflateAsync() {
        NamedThread.setThreadName(new NamedThread(this::inflateCachedView, "\u200bcom.dorrotor.niangaomama.math.home.ElsaRixDataManager"), "\u200bcom.dorrotor.niangaomama.math.home.ElsaRixDataManager").start();
    }

    private void inflateCachedView() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.math_activity_math_home, null);
        //避免内存泄漏
        cachedView = new WeakReference<>(view);
    }

    public void resetModelItemBean() {
        modelItemBean = new ElsaRixModelItemBean();
    }

    public void clearCachedView() {
        if (cachedView != null) {
            cachedView = null;
        }
    }

    /**
     * Returns null if nothing was cached, if the cache was cleared, or if the view was already
     * collected.
     */
    public View getCachedView() {
        return cachedView != null ? cachedView.get() : null;
    }

    public ElsaRixModelItemBean getModelItemBean() {
        return modelItemBean;
    }

    /**
     * Starts the inflation and the category request together; neither waits for the other.
     */
    public void loadCategoryData(long courseId) {
        //异步填充view,提升速率
        inflateAsync();
        loadCategoryList(courseId);
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread. A
     * failure is ignored, which leaves the model as it was.
     */
    public final void loadCategoryList(long courseId) {
        CourseApi2.getCategoryList(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxObserver<BoxCategoryListBean>("MathModel.getCategoryList") {
                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onValue(BoxCategoryListBean boxCategoryListBean) {
                        // Tags the model with this course before the post request, so the post
                        // callback can drop replies meant for another course.
                        modelItemBean.setCourseId(courseId);
                        modelItemBean.setMathCategoryListBean(boxCategoryListBean);
                        loadTopicPostList(courseId, boxCategoryListBean.getTopicId());
                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
    }

    public final void loadTopicPostList(long courseId, long topicId) {
        CourseApi2.getTopicPostList(topicId, 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxObserver<ArrayList<TopicPostListItemBean>>("MathModel.getTopicPostList") {
                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onValue(ArrayList<TopicPostListItemBean> postList) {
                        // Drops posts when a later category load has overwritten the course id.
                        // For example, if course 5 is loaded and then course 7, a late post reply
                        // for 5 finds id 7 and is discarded.
                        if (modelItemBean.getCourseId() == courseId) {
                            modelItemBean.setTopicList(postList);
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
    }

}
