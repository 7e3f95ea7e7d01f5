/*
 * Presenter for a follow-read course detail screen, driving a ReadAfterDetailView. loadFirstPage
 * requests the course detail and the first page of its category list together, merges them in
 * buildZipBean, and pushes the result to the view on the main thread. The presenter keeps the
 * course id, the topic id, the current page number and the last loaded detail and category list as
 * shared state. setCourseId must be called before loading or buying, since both requests read
 * courseId. buyCourse sends a purchase request for the same course and reports the outcome back to
 * the view.
 */
package mall.dorrotor.com.readafter.album;

import android.annotation.SuppressLint;
import android.content.Context;

import api.FollowReadApi;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.CommonBuyRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;
import com.dorrotor.base_lib.net.res.FollowReadCourseDetailBean;
import com.dorrotor.base_lib.net.res.ReadcategoryListBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import mall.dorrotor.com.readafter.album.bean.ReadAfterZipBean;

public class ReadAfterDetailPresenter {

    public final ReadAfterDetailView view;
    /**
     * Taken from the view once at construction and passed to every HttpRxObserver this presenter
     * creates.
     */
    public final Context context;

    public final int pageSize = 20;
    /**
     * One-based page index for the category list; it is reset to 1 on a first load and advanced
     * after each page that arrives.
     */
    public int pageNum = 1;

    public long courseId;
    public long courseTopicId;

    public FollowReadCourseDetailBean courseDetail;
    public FollowReadCategoryListRes categoryList;

    public ReadAfterDetailPresenter(ReadAfterDetailView view) {
        this.view = view;
        context = view.getContext2();
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseTopicId(long courseTopicId) {
        this.courseTopicId = courseTopicId;
    }

    public void setCourseDetail(FollowReadCourseDetailBean courseDetail) {
        this.courseDetail = courseDetail;
    }

    public FollowReadCourseDetailBean getCourseDetail() {
        return courseDetail;
    }

    public final void setCategoryList(FollowReadCategoryListRes categoryList) {
        this.categoryList = categoryList;
    }

    public final Observable<FollowReadCourseDetailBean> fetchCourseDetail() {
        return FollowReadApi.getInstance().fetchFollowReadCourseDetail(courseId,
                "followRead");
    }

    /**
     * Reads pageNum at call time, so the page requested is whatever pageNum holds when this method
     * runs.
     */
    public final Observable<FollowReadCategoryListRes> fetchCategoryList() {
        return FollowReadApi.getInstance().fetchFollowReadCategoryList(courseId, null,
                "followRead", pageSize, pageNum, 1);
    }

    /**
     * The Disposable returned by subscribe is discarded, which is why the CheckResult lint warning
     * is suppressed.
     */
    @SuppressLint("CheckResult")
    public void loadFirstPage() {
        // Must come before fetchCategoryList is called on the next line, otherwise a reload would
        // request whichever page the last load left behind.
        pageNum = 1;
        // zip waits for one value from each request before calling buildZipBean; both requests run
        // on the io scheduler and the merged result is delivered on the main thread.
        Observable.zip(fetchCourseDetail(), fetchCategoryList(),
                (followReadCourseDetailBean, categoryList) -> buildZipBean(followReadCourseDetailBean, categoryList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxObserver<ReadAfterZipBean>(context, this + "readAfterZipBean") {
                    @Override
                    public void onFail(Throwable e) {
                        view.dismissDialog();
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onValue(ReadAfterZipBean readAfterZipBean) {
                        FollowReadCourseDetailBean courseDetailBean = readAfterZipBean
                                .getFollowReadCourseDetailBean();
                        FollowReadCategoryListRes categoryListRes = readAfterZipBean.getFollowReadcategoryListRes();
                        // 展示数据之前先进行校验
                        if (courseDetailBean == null) {
                            view.showNetError();
                        } else {
                            view.showCourseData(courseDetailBean, categoryListRes);
                            // The topic id comes from the server's detail rather than from
                            // setCourseTopicId, so a load replaces any value set earlier.
                            courseTopicId = courseDetailBean.getCourseTopicId();
                            setCourseDetail(courseDetailBean);
                            view.showContent();    //数据校验正确的核心逻辑
                        }
                        if (categoryListRes != null) {
                            setCategoryList(categoryListRes);
                            // courseDetailBean can be null here when only the list arrived. After
                            // the first page pageNum becomes 2.
                            view.showCategoryData(courseDetailBean, categoryListRes);
                            pageNum++;
                        }
                    }
                });
    }

    /**
     * Marks the course as having an audition when any category item is free to play. For items
     * [paid, free, paid] the loop sets hasAudition on the second item and stops. A null list or a
     * null detail skips the marking, and both values are wrapped as they are.
     */
    public static ReadAfterZipBean buildZipBean(FollowReadCourseDetailBean followReadCourseDetailBean,
                                                FollowReadCategoryListRes followReadcategoryListRes)
            throws Exception {
        if (null != followReadcategoryListRes) {
            List<ReadcategoryListBean> list = followReadcategoryListRes.getData();

            for (ReadcategoryListBean itemBean : list) {
                if (itemBean.isPlayFree()) {
                    if (followReadCourseDetailBean != null) {
                        followReadCourseDetailBean.setHasAudition(true);
                    }
                    break;
                }
            }
        }
        return new ReadAfterZipBean(followReadCourseDetailBean, followReadcategoryListRes);
    }

    public void purchaseCourse(String postId) {
        buyCourse(postId);
    }

    /**
     * No subscribeOn or observeOn is applied, so the callbacks run on whatever thread the returned
     * Observable uses. A success hands the response to view.onBuySuccess, and a failure shows its
     * message.
     */
    public void buyCourse(String postId) {
        FollowReadApi.getInstance().buyCourse(10L, courseId, postId)
                .subscribe(new HttpRxObserver<CommonBuyRes>(context, this + "buyCourse1") {
                    @Override
                    public void onValue(CommonBuyRes commonBuyRes) {
                        view.onBuySuccess(commonBuyRes);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.showError(e.getMessage());
                    }
                });
    }
}
