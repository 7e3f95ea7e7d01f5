/*
 * Loads and holds the state behind the read-after category detail screen and reports results to
 * ReadAfterDetailCategoryView. The requests read courseId and relaId, so setCourseId and setRelaId
 * must be called before refresh or buyCourse. refresh resets paging, fetches the detail and the
 * first list page together on the IO scheduler, and observes them on the main thread.
 * zipCategoryData flags the detail as having a trial when any listed item is free, and the result
 * is pushed to the view. buyCourse requests a purchase with biz type 10 and reports success or the
 * error message.
 */
package mall.dorrotor.com.readafter.category;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.CommonBuyRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryDetailRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;
import com.dorrotor.base_lib.net.res.ReadcategoryListBean;

import api.FollowReadApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mall.dorrotor.com.readafter.category.bean.ReadAfterCategoryZipBean;

public class ReadAfterDetailCategoryPresenter {

    /**
     * relaId and courseId stay 0 until their setters are called.
     */
    public        long                            relaId;
    public        long                            courseId;
    public        FollowReadCategoryDetailRes     detail;
    public        FollowReadCategoryListRes       categoryList;
    /**
     * The next list page to request. refresh sets it to 1, and it becomes 2 once the first page
     * arrives.
     */
    public        int                             pageNum = 1;
    public final ReadAfterDetailCategoryView      view;
    public final Context                          context;

    public ReadAfterDetailCategoryPresenter(ReadAfterDetailCategoryView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    public void buyCourse(String source) {
        // The observer tag is the presenter's toString followed by "buyCourse2".
        FollowReadApi.getInstance()
                .buyCourse(10L, courseId, source)
                .subscribe(new HttpRxObserver<CommonBuyRes>(context, ReadAfterDetailCategoryPresenter.this + "buyCourse2") {
                    @Override
                    public void onFail(Throwable e) {
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onValue(CommonBuyRes commonBuyRes) {
                        view.onBuySuccess(commonBuyRes);
                    }
                });
    }

    public FollowReadCategoryDetailRes getDetail() {
        return detail;
    }

    //获取页面详情Observable
    public final Observable<FollowReadCategoryDetailRes> fetchDetail() {
        return FollowReadApi.getInstance().fetchFollowReadCategoryDetail(courseId, relaId, "followRead");
    }

    //获取课程list
    public final Observable<FollowReadCategoryListRes> fetchCategoryList() {
        // Requests pages of 20 items, using whatever pageNum holds at the moment this is called.
        return FollowReadApi.getInstance().fetchFollowReadCategoryList(courseId, relaId, "followRead", 20, pageNum, 1);
    }

    //刷新数据
    public void refresh() {
        // Must come before the call to fetchCategoryList below, because that method reads pageNum
        // when it builds the request.
        pageNum = 1;
        // zip emits only after both requests succeed; if either one errors, onFail runs and
        // nothing is shown.
        Observable.zip(fetchDetail(), fetchCategoryList(), (followReadCategoryDetailRes, followReadCategoryListRes) -> zipCategoryData(followReadCategoryDetailRes, followReadCategoryListRes))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxObserver<ReadAfterCategoryZipBean>(context, ReadAfterDetailCategoryPresenter.this + "readAfterCategoryZipBean") {
                    @Override
                    public void onFail(Throwable e) {
                        view.dismissDialog();
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onValue(ReadAfterCategoryZipBean readAfterCategoryZipBean) {
                        FollowReadCategoryDetailRes followDetail = readAfterCategoryZipBean.getFollowReadCategoryDetailRes();
                        FollowReadCategoryListRes categoryList = readAfterCategoryZipBean.getFollowReadCategoryListRes();
                        // A null detail shows the network error state, but a non-null list is
                        // still stored and appended.
                        if (followDetail == null) {
                            view.showNetError();
                        } else {
                            view.showDetailAndList(followDetail, categoryList);
                            setDetail(followDetail);
                            view.showContent();
                        }
                        if (categoryList != null) {
                            setCategoryList(categoryList);
                            // followDetail may be null here when the detail was missing.
                            view.appendCategoryList(followDetail, categoryList);
                            pageNum++;
                        }
                    }
                });
    }

    //处理请求回来的数据
    public static ReadAfterCategoryZipBean zipCategoryData(FollowReadCategoryDetailRes followDetailRes, FollowReadCategoryListRes categoryListRes) throws Exception {
        //以课程列表为基础判断课程是否可试看
        if (null != categoryListRes) {
            for (ReadcategoryListBean bean : categoryListRes.getData()) {
                //如果有试听权限,跳出循环直接修改课程详情
                if (bean.isPlayFree()) {
                    if (null != followDetailRes) {
                        followDetailRes.setHasAudition(true);
                    }
                    break;
                }
            }
        }
        return new ReadAfterCategoryZipBean(followDetailRes, categoryListRes);
    }

    public void onBuyClick(final String source) {
        buyCourse(source);
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setDetail(FollowReadCategoryDetailRes detail) {
        this.detail = detail;
    }

    public final void setCategoryList(FollowReadCategoryListRes categoryList) {
        this.categoryList = categoryList;
    }
}
