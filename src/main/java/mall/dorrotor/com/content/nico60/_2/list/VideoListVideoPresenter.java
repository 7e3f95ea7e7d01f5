/*
 * Drives a paged list of "sixty" course videos for a VideoListView. It builds NgmmLoreListReq page
 * requests, sends them through ContentRepository and hands the responses to the view, and it also
 * sends praise, share, subscribe and play-report calls. Both loaders share two fields: currentPage
 * is the next page to ask for, and refreshing decides whether the server is asked to drop already
 * played videos. loadVideoList restarts at page 1 or resumes from cached data, while
 * loadInitialPage continues from whatever the fields hold, so the order of calls decides which
 * page is fetched.
 */
package mall.dorrotor.com.content.nico60._2.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.req.free_course.ShareReq;
import com.dorrotor.base_lib.net.req.nico60.NgmmLoreListReq;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.ListUtils;

import api.ContentRepository;
import api.CourseApi;

import java.util.List;

public class VideoListVideoPresenter {
    private final Context context;
    private final VideoListView view;
    /**
     * Next page number to request. It is bumped after every non-empty response and reset to 1 when
     * the server signals that the whole list has been walked, or, in loadInitialPage, when the
     * last page is reached.
     */
    private int currentPage;
    /**
     * While true, requests send removePlayVideo=1. It is cleared once a response carries
     * jumpAllList == 1.
     */
    private boolean refreshing;
    private final int pageSize = 20;

    public VideoListVideoPresenter(VideoListView view){
        this.view = view;
        // The context is read once here and reused as the first argument of every HttpRxObserver.
        this.context = view.getContext2();
    }

    @SuppressLint("CheckResult")
    public void loadVideoList(boolean b, NgmmLoreListRes cacheData, int currentPage){
        // The flag is stored before the cache check, so a later loadInitialPage runs in the same
        // mode even when the cache is used.
        refreshing = b;
        this.currentPage = 1;
        // Cached data is used only for a non-refresh call with a non-empty list. The view gets it
        // as a more-loaded result, and paging resumes from the caller's page number instead of 1,
        // with no network request.
        if(!b && cacheData != null && !ListUtils.isCollectionEmpty(cacheData.getData())){
            this.view.onMoreLoaded(cacheData);
            this.currentPage = currentPage;
            return;
        }

        NgmmLoreListReq req = new NgmmLoreListReq();
        req.setRemovePlayVideo(b ? 1 : 0);
        req.setPageSize(pageSize);
        // This is always page 1, because the cache branch above has already returned in the only
        // case that keeps another page.
        req.setCurrentPage(this.currentPage);
        req.setCourseSymbol("sixty");
        String videoType = view.getVideoType();
        if(!TextUtils.isEmpty(videoType)){
            req.setVideoType(videoType);
        }
        ContentRepository.fetchLoreList(req)
                .subscribe(new HttpRxObserver<NgmmLoreListRes>(context, this + "initVideoListData") {
                    @Override
                    public void onValue(NgmmLoreListRes ngmmLoreListRes) {
                        view.finishRefresh();
                        List<NgmmLoreListRes.LoreListItem> data = ngmmLoreListRes.getData();
                        // Example: a request for page 1 that returns 20 items moves currentPage to
                        // 2, while an empty page leaves it unchanged.
                        if(!ListUtils.isCollectionEmpty(data)){
                            VideoListVideoPresenter.this.currentPage ++;
                        }
                        // In refresh mode, jumpAllList == 1 ends refreshing. An empty page
                        // restarts as a non-refresh load with no cache, so removePlayVideo becomes
                        // 0 and page 1 is fetched, and the view is not notified here. Otherwise
                        // the items are shown and paging restarts at page 1.
                        if(b && ngmmLoreListRes.getJumpAllList() == 1){
                            if(ListUtils.isCollectionEmpty(data)){
                                loadVideoList(false, null, 0);
                                return;
                            }
                            // 表示全部拉取一遍了
                            setRefreshing(false);
                            VideoListVideoPresenter.this.currentPage = 1;
                        }

                        view.onMoreLoaded(ngmmLoreListRes);
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        // A failure only stops the refresh indicator and dismisses the dialog.
                        // currentPage and refreshing keep their values, so the same page can be
                        // requested again.
                        view.finishRefresh();
                        view.dismissDialog();
                    }
                });
    }

    public void praise(NgmmLoreListRes.LoreListItem item){
        // The item's current praised state is sent with its relaId, and the Boolean result goes to
        // the view together with the item.
        ContentRepository.getInstance().praiseContent(item.getRelaId(), item.isPraised())
                .subscribe(new HttpRxObserver<Boolean>(context, this + "praise") {
                    @Override
                    public void onValue(Boolean s) {
                        view.onPraiseSuccess(item, s);
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        view.onPraiseError(ex);
                    }
                });
    }

    /**
     * Fetches the page held in currentPage in the current refreshing mode, so it depends on
     * earlier calls having set those fields. Results go to onListLoaded rather than onMoreLoaded.
     */
    public void loadInitialPage() {
        NgmmLoreListReq req = new NgmmLoreListReq();
        req.setRemovePlayVideo(refreshing ? 1 : 0);
        req.setPageSize(pageSize);
        req.setCurrentPage(currentPage);
        req.setCourseSymbol("sixty");

        String videoType = view.getVideoType();
        if(!TextUtils.isEmpty(videoType)){
            req.setVideoType(videoType);
        }
        ContentRepository.fetchLoreList(req)
                .subscribe(new HttpRxObserver<NgmmLoreListRes>(context, this + "init") {
                    @Override
                    public void onValue(NgmmLoreListRes ngmmLoreListRes) {
                        // The view is notified before the null check, so it can receive a null
                        // response.
                        view.onListLoaded(ngmmLoreListRes);
                        if(ngmmLoreListRes == null){
                            return;
                        }
                        // These locals shadow the field. They hold the server's page numbers, not
                        // the next page to request.
                        int currentPage = ngmmLoreListRes.getCurrentPage();
                        int totalPage = ngmmLoreListRes.getTotalPage();

                        List<NgmmLoreListRes.LoreListItem> data = ngmmLoreListRes.getData();
                        // 只要有数据，就自增
                        if(!ListUtils.isCollectionEmpty(data)){
                            // Example outside refresh mode: with totalPage 3, a returned page 3
                            // that has data moves the field to 4, then the last-page branch resets
                            // it to 1, so the list loops back to the start.
                            VideoListVideoPresenter.this.currentPage ++;
                        }
                        // 服务端返回了全部拉取一遍了
                        if(refreshing){
                            if(ngmmLoreListRes.getJumpAllList() == 1){
                                setRefreshing(false);
                                VideoListVideoPresenter.this.currentPage = 1;
                            }
                        }else if(currentPage == totalPage){
                            // 最后一页之后从第一页重新拉取
                            VideoListVideoPresenter.this.currentPage = 1;
                        }
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        // Unlike loadVideoList, a failure here goes to onLoadError and leaves the
                        // paging state untouched.
                        view.onLoadError(ex);
                    }
                });
    }

    /**
     * Lets the view set or clear refresh mode between loads. The next request's removePlayVideo
     * follows this value.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void share(NgmmLoreListRes.LoreListItem item){
        ShareReq req = new ShareReq();
        req.setCourseSymbol("sixty");
        // The item's relaId is sent as the server id, with server type 1 and the same course
        // symbol used for list requests.
        req.setServerId(item.getRelaId());
        req.setServerType(1);
        CourseApi.shareCourse(req)
                .subscribe(new HttpRxObserver<Boolean>(context, this + "share") {
                    @Override
                    public void onValue(Boolean s) {
                        view.onShareSuccess();
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        // Only ServerException messages are toasted. Any other failure is ignored,
                        // and onShareSuccess is not called.
                        if (ex instanceof ServerException) {
                            ToastUtils.showDefaultToast(ex.getMessage());
                        }
                    }
                });
    }

    /**
     * b is passed straight to subscribeCourse and echoed back to onSubscribeSuccess along with the
     * server's Boolean result.
     */
    public void subscribe2(boolean b) {
        CourseApi.subscribeCourse(b, "sixty")
                .subscribe(new HttpRxObserver<Boolean>(context, this + "subscribe") {
                    @Override
                    public void onValue(Boolean s) {
                        view.onSubscribeSuccess(b, s);
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        // The try block keeps an exception thrown by the view callbacks from
                        // escaping the observer; such an exception is only printed.
                        try {
                            if (ex instanceof ServerException) {
                                // A ServerException with code 48001005 is reported to the view as
                                // a successful subscribe with both arguments true. Every other
                                // failure goes to onSubscribeError.
                                if (((ServerException) ex).getCode() == 48001005) {
                                    view.onSubscribeSuccess(true, true);
                                } else {
                                    view.onSubscribeError(ex);
                                }
                            } else {
                                view.onSubscribeError(ex);
                            }
                            ex.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 上报播放情况
     *
     * @param playPosition: 播放位置
     * @param speed:        播放倍率
     */
    @SuppressLint("CheckResult")
    public void reportPlayBehavior(long relaId, long contentType, long cntRelaId, int playPosition, float speed) {
        // No onValue override is given, so a successful report has no visible effect and a failure
        // is only printed.
        CourseApi.reportPlayBehavior(relaId, contentType, cntRelaId, playPosition, speed)
                .subscribe(new HttpRxObserver<Object>(context, this + "updatePlayBehavior") {
                    @Override
                    public void onFail(Throwable ex) {
                        ex.printStackTrace();
                    }
                });
    }
}
