/*
 * Fetches pages of a course's read-along list and hands each result to ReadAfterDirectoryView.
 * pageIndex is the shared state: loadFirstPage resets it to 1, and each non-empty response moves
 * it on by one, so loadNextPage asks for the page after the last one received. A failed or empty
 * next-page response leaves it as it was, so the next attempt asks for the same page again. Both
 * requests send the course id, the category id (null unless set), the page size and a sort type.
 */
package mall.dorrotor.com.readafter.album.directory;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;
import com.dorrotor.base_lib.utils.CollectionUtils;

import api.FollowReadApi;

public class ReadAfterDirectoryPresenter {

    /**
     * Number of items requested per page.
     */
    public final int PAGE_SIZE = 20;

    public final ReadAfterDirectoryView view;
    public final Context context;

    public int pageIndex = 1;
    public long courseId;
    /**
     * Boxed so it can stay null when no category was given.
     */
    public Long categoryId;

    public ReadAfterDirectoryPresenter(ReadAfterDirectoryView view) {
        this.view = view;
        // The context is taken once from the view when the presenter is built.
        this.context = view.getContext2();
    }

    public void incrementPage() {
        this.pageIndex += 1;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void loadFirstPage(boolean reverseOrder) {
        this.pageIndex = 1;

        // Sort type 2 asks for descending order and 1 for ascending.
        int sortType = reverseOrder ? 2 : 1;
        FollowReadApi.getInstance().fetchFollowReadCategoryList(this.courseId, this.categoryId, "followRead", this.PAGE_SIZE, this.pageIndex, sortType)
                .subscribe(new HttpRxObserver<FollowReadCategoryListRes>(this.context, this + "getFollowReadCourseDetail") {
                    @Override
                    public void onFail(Throwable e) {
                        view.hideRefresh();
                        view.dismissDialog();
                        view.showToast28(e.getMessage());
                    }

                    @Override
                    public void onValue(FollowReadCategoryListRes detail) {
                        view.hideRefresh();
                        // A missing or empty first page shows the error state rather than an empty
                        // list.
                        if (detail == null || detail.getDataList() == null || CollectionUtils.isCollectionEmpty(detail.getData())) {
                            view.showNetError();
                        } else {
                            view.showContent();
                            view.setItems(detail);
                            // After a first page, pageIndex goes from 1 to 2.
                            nextPage();
                        }
                    }
                });
    }

    public void loadNextPage(boolean reverseOrder) {
        int sortType = reverseOrder ? 2 : 1;
        FollowReadApi.getInstance().fetchFollowReadCategoryList(this.courseId, this.categoryId, "followRead", this.PAGE_SIZE, this.pageIndex, sortType)
                .subscribe(new HttpRxObserver<FollowReadCategoryListRes>(this.context, this + "getFollowReadCourseDetail") {
                    @Override
                    public void onFail(Throwable e) {
                        // Any failure of a later page is reported with the same "没有更多了~" message
                        // as an empty page.
                        view.showToast28("没有更多了~");
                    }

                    @Override
                    public void onValue(FollowReadCategoryListRes detail) {
                        if (detail == null || detail.getDataList() == null || CollectionUtils.isCollectionEmpty(detail.getData())) {
                            view.showToast28("没有更多了~");
                        } else {
                            view.appendItems(detail);
                            nextPage();
                        }
                    }
                });
    }

    private int nextPage() {
        // Post-increment: the value returned is the index before the step.
        return this.pageIndex++;
    }

}
