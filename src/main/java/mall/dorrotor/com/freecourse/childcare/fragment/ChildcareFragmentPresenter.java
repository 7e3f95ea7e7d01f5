/*
 * Loads childcare node list pages through CourseApi and pushes them to a ChildcareListView. The
 * first page stores its response and its data list. Later pages append into that same list and
 * write it back onto the stored response, so the view is always given one growing response. The
 * page counter is raised before each next-page request and lowered again when the request fails or
 * brings nothing, so the next pull asks for the same page. The list type follows hotSort.
 */
package mall.dorrotor.com.freecourse.childcare.fragment;

import android.content.Context;

import api.CourseApi;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeBean;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class ChildcareFragmentPresenter {

    public final ChildcareListView view;
    public final Context context;
    public final int listType;
    //定义每一页的数量
    public final int pageSize = 50;
    public List<ChildcareNodeBean> nodes;
    /**
     * Last page successfully loaded. For example, it is 1 after loadFirstPage, 2 while the next
     * request runs, and 1 again if that page comes back empty.
     */
    public int page;
    public ChildcareNodeListResponse response;


    public ChildcareFragmentPresenter(Context context, ChildcareListView view, boolean hotSort) {
        this.view = view;
        this.context = context;
        // 2 requests the hot list, 1 the latest list
        listType = hotSort ? 2 : 1;
    }

    /**
     * Requires response from a loaded first page. nodes is that response's own data list, so
     * addAll grows it in place, and setData stores it back on the response.
     */
    public void appendNodes(List<ChildcareNodeBean> nodes) {
        if (this.nodes == null) {
            this.nodes = new ArrayList<>();
        }
        this.nodes.addAll(nodes);
        response.setData(this.nodes);
    }

    public void setNodes(List<ChildcareNodeBean> nodes) {
        this.nodes = nodes;
    }

    public ChildcareNodeListResponse getResponse() {
        return response;
    }

    public void setResponse(ChildcareNodeListResponse response) {
        this.response = response;
    }


    public void loadFirstPage() {
        page = 1;

        CourseApi.fetchChildcareNodeList(page, pageSize, listType)
                .subscribe(new HttpRxObserver<ChildcareNodeListResponse>(context, this + "getChildcareNodeList") {
                    @Override
                    public void onFail(Throwable e) {
                        view.dismissDialog();
                        view.showNetError();
                    }

                    @Override
                    public void onValue(ChildcareNodeListResponse response) {
                        // A null response or null data only dismisses the dialog. No error or
                        // content state is shown.
                        if (response == null || response.getData() == null) {
                            view.dismissDialog();
                            return;
                        }
                        // An empty first page is shown as a network error, whose retry loads page
                        // 1 again.
                        if (CollectionUtils.isCollectionEmpty(response.getData())) {
                            view.showNetError();
                            return;
                        }
                        // The stored response becomes the base that later pages append to.
                        view.showNodeList(response);
                        setResponse(response);
                        setNodes(response.getData());
                        view.showContent();
                    }
                });
    }

    public void loadNextPage() {
        // Pre-increment, so after page 1 this requests page 2.
        CourseApi.fetchChildcareNodeList(++page, pageSize, listType)
                .subscribe(new HttpRxObserver<ChildcareNodeListResponse>(context, this + "getChildcareNodeList") {
                    @Override
                    public void onFail(Throwable e) {
                        page--;
                        ToastUtils2.showDefaultToast("没有更多了~");
                        view.finishLoadMore();
                    }

                    @Override
                    public void onValue(ChildcareNodeListResponse response) {
                        // Updates the subscribe flag on the stored first-page response. Without
                        // it, page is rolled back.
                        ChildcareNodeListResponse first = getResponseOf(ChildcareFragmentPresenter.this);
                        // Without a first-page response there is nothing to append to, so the page
                        // is rolled back and the result discarded.
                        if (first == null) {
                            page--;
                            return;
                        }
                        // The subscribe flag is copied even when this page turns out empty.
                        first.setSubscribe(response.isSubscribe());

                        if (response.getData() == null || CollectionUtils.isCollectionEmpty(response.getData())) {
                            page--;
                            ToastUtils2.showDefaultToast("没有更多了~");
                            return;
                        }

                        List<ChildcareNodeBean> list = response.getData();
                        if (!CollectionUtils.isCollectionEmpty(list)) {
                            appendNodes(list);
                            // Passes the accumulated first-page response, not this page's
                            // response, so the view gets every node loaded so far.
                            view.showNodeList(ChildcareFragmentPresenter.this.getResponse());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the load-more spinner on completion. The failure path ends it in
                        // onFail.
                        view.finishLoadMore();
                    }
                });
    }

    public static ChildcareListView getView(ChildcareFragmentPresenter presenter) {
        return presenter.view;
    }

    public static ChildcareNodeListResponse getResponseOf(ChildcareFragmentPresenter presenter) {
        return presenter.response;
    }

    /**
     * Returns the value before lowering it. For example, page 3 returns 3 and leaves 2.
     */
    public static int decrementPage(ChildcareFragmentPresenter presenter) {
        return presenter.page--;
    }
}
