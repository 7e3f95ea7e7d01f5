/*
 * Loads pages of the "sixty" lore list, ten items at a time, through ContentRepository and passes
 * the results to a VideoListView. refresh starts at page 1 and replaces the list, while loadMore
 * requests the stored page and appends to it. Both move the stored page forward only after a
 * non-empty reply. like sends a praise change and ignores the reply.
 */
package mall.dorrotor.com.content.nico60._1.list;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;

import api.ContentRepository;

import java.util.ArrayList;

public class VideoListPresenter {
    private final VideoListView view;
    private final Context context;
    /**
     * The next page to request. refresh sets it to 1, and each non-empty reply sets it from the
     * server's current page.
     */
    private long page;
    private final long pageSize = 10;

    public VideoListPresenter(VideoListView view) {
        this.view = view;
        // The context is read once from the view and passed to every observer.
        context = view.getContext2();
    }

    public void refresh() {
        page = 1;
        String sectionType = "sixty";
        ContentRepository.getInstance().fetchLorePage(page, pageSize, sectionType)
                .subscribe(new HttpRxObserver<BaseListResponse<GetNgmmLoreListRes>>(context, this + "init") {
                    @Override
                    public void onValue(BaseListResponse<GetNgmmLoreListRes> baseListResponse) {
                        view.finishRefresh();
                        ArrayList<GetNgmmLoreListRes> dataList = baseListResponse.getData();
                        view.setLoreList(dataList);
                        if (dataList != null && dataList.size() != 0) {
                            // For example, a reply with currentPage 1 and ten items sets page to
                            // 2. A null or empty reply leaves page unchanged, so the next loadMore
                            // asks for the same page again.
                            page = baseListResponse.getCurrentPage() + 1;
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.finishRefresh();
                        //处理业务错误异常
                        if (e instanceof ServerException) {
                            view.showMessage(((ServerException) e).getMessage());
                            view.dismissDialog();
                        }
                    }
                });
    }

    public void loadMore() {
        String sectionType = "sixty";
        ContentRepository.getInstance().fetchLorePage(page, pageSize, sectionType)
                .subscribe(new HttpRxObserver<BaseListResponse<GetNgmmLoreListRes>>(context, this + "loadMore") {
                    @Override
                    public void onValue(BaseListResponse<GetNgmmLoreListRes> baseListResponse) {
                        view.finishLoadMore();
                        ArrayList<GetNgmmLoreListRes> dataList = baseListResponse.getData();
                        view.appendLoreList(dataList);
                        if (dataList != null && dataList.size() != 0) {
                            page = baseListResponse.getCurrentPage() + 1;
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.finishLoadMore();
                        //处理业务错误异常
                        if (e instanceof ServerException) {
                            view.showMessage(((ServerException) e).getMessage());
                        }
                    }

                    // The load-more indicator is closed here as well, after onValue has already
                    // closed it on success.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.finishLoadMore();
                    }
                });
    }

    public void like(long relaId, boolean status) {
        ContentRepository.getInstance().praiseContent(relaId, status)
                .subscribe(new HttpRxObserver(context, this + "like"));
    }
}
