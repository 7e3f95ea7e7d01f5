/*
 * Fetches follow-read recordings for a course one page at a time and hands the results to the
 * view. pageNum is shared between both loaders and holds the page the next request will ask for.
 * loadFirstPage resets it to 1, and each non-empty response raises it by one, so loadNextPage
 * carries on after the last page received. Both requests use the fixed type string "followRead"
 * and a page size of 20.
 */
package mall.dorrotor.com.readafter.mylist;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.res.MyFollowReadListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import api.FollowReadApi;

public class MyReadAfterListPresenter {

    public final MyReadAfterListView view;
    public final Context context;
    /**
     * Number of rows asked for per request; it is sent unchanged on every call.
     */
    public int pageSize = 20;
    /**
     * Next page to request. For example, after page 1 loads it becomes 2, and after one load-more
     * it becomes 3.
     */
    public int pageNum = 1;

    public MyReadAfterListPresenter(MyReadAfterListView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    /**
     * 加载第一页数据
     */
    public void loadFirstPage(long courseId) {
        // Reset before the request, so a refresh always starts over at page one whatever was
        // loaded before.
        pageNum = 1;

        FollowReadApi.getInstance().fetchMyFollowReadList("followRead", courseId, pageSize, pageNum)
                .subscribe(new HttpRxObserver<BaseListResponse<MyFollowReadListBean>>(context, this + "myFollowReadList") {
                    @Override
                    public void onFail(Throwable e) {
                        view.dismissDialog();
                        view.showToast29(e.getMessage());
                    }

                    @Override
                    public void onValue(BaseListResponse<MyFollowReadListBean> response) {
                        if (response == null) {
                            view.dismissDialog();
                            return;
                        }

                        // An empty or missing first page switches the view to its network-error
                        // state and leaves pageNum at 1.
                        if (CollectionUtils.isCollectionEmpty(response.getData())) {
                            view.showNetError();

                        } else {
                            view.showContent();

                            view.showList(response.getData());

                            // Advanced only after rows have been shown, so a failed first load is
                            // asked for again at page 1.
                            pageNum++;
                        }
                    }
                });
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage(long courseId) {
        FollowReadApi.getInstance().fetchMyFollowReadList("followRead", courseId, pageSize, pageNum)
                .subscribe(new HttpRxObserver<BaseListResponse<MyFollowReadListBean>>(context, this + "myFollowReadList") {
                    @Override
                    public void onFail(Throwable e) {
                        // Every failure while paging is shown as the same "no more" toast,
                        // whatever its cause, and pageNum does not change.
                        view.showToast29("没有更多了~");
                    }

                    @Override
                    public void onValue(BaseListResponse<MyFollowReadListBean> response) {
                        if (response == null) {
                            return;
                        }

                        // An empty page leaves pageNum unchanged, so the next load-more asks for
                        // the same page again.
                        if (CollectionUtils.isCollectionEmpty(response.getData())) {
                            return;

                        } else {
                            view.appendList(response.getData());
                            pageNum++;
                        }
                    }
                });
    }
}
