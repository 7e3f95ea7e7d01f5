/*
 * Static wrappers for the parent-child section: classroom list, picture books, task index, math
 * box recommendation and story lists. Each goes through the parent-child service from the
 * ServiceManager singleton and returns its stream after RxHelper.handleResult(). No state is kept,
 * so every call stands alone.
 */
package api;

import app.ServiceManager;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.MathboxRecommendReq;
import com.dorrotor.base_lib.net.req.QueryAlbumStoryListReq;
import com.dorrotor.base_lib.net.req.QueryRecommendStoryListReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.AlbumStoryListBean;
import com.dorrotor.base_lib.net.res.parentchild.MathBoxRecommendBean;
import com.dorrotor.base_lib.net.res.parentchild.ParentChildTaskIndexBean;
import com.dorrotor.base_lib.net.res.parentchild.RecommendStoryListBean;
import com.dorrotor.base_lib.net.res.parentchild.classrommlist.ParentChildClassRoomListRes;
import com.dorrotor.base_lib.net.res.parentchild.picturebook.ParentChildPictureBookRes;
import com.dorrotor.base_lib.net.res.parentchild.picturebook.ParentChildPictureBooklReq;
import com.dorrotor.base_lib.utils.DateTimeUtils;

import io.reactivex.Observable;

public class ParentChildApi {

    public static Observable<ParentChildClassRoomListRes> getClassRoomList() {
        // The classroom list needs no parameters, so an empty VoidReq is sent.
        return ServiceManager.getInstance().getParentChildService().getClassRoomList(new VoidReq()).compose(RxHelper.handleResult());
    }

    public static Observable<ParentChildPictureBookRes> getPictureBook() {
        ParentChildPictureBooklReq req = new ParentChildPictureBooklReq();
        // The picture-book query is fixed to page 1 with a page size of 3, so callers cannot page
        // through the books from here.
        req.setCurrentPage(1);
        req.setPageSize(3);
        return ServiceManager.getInstance().getParentChildService().getPictureBook(req).compose(RxHelper.handleResult());
    }

    public static Observable<ParentChildTaskIndexBean> getTaskIndex() {
        return ServiceManager.getInstance().getParentChildService().getTaskIndex(new VoidReq()).compose(RxHelper.handleResult());
    }

    public static Observable<MathBoxRecommendBean> getMathBoxRecommend() {
        // The request carries the device's current time, taken and formatted by DateTimeUtils
        // while this method runs. The recommendation asked for therefore follows the device clock,
        // not a server date.
        MathboxRecommendReq req = new MathboxRecommendReq(DateTimeUtils.formatDateTime(System.currentTimeMillis()));
        return ServiceManager.getInstance().getParentChildService().getMathBoxRecommend(req)
                .compose(RxHelper.handleResult());
    }

    public static Observable<AlbumStoryListBean> queryAlbumStoryList(long seriesId, int currentPage, int pageSize) {
        QueryAlbumStoryListReq listReq = new QueryAlbumStoryListReq();
        // seriesId is written into the request's server id field, and currentPage and pageSize
        // pass through unchanged.
        listReq.setServerId(seriesId);
        listReq.setCurrentPage(currentPage);
        listReq.setPageSize(pageSize);
        return ServiceManager.getInstance().getParentChildService().queryAlbumStoryList(listReq).compose(RxHelper.handleResult());
    }

    public static Observable<RecommendStoryListBean> queryRecommendStoryList(int serverType, int location, int currentPage, int pageSize) {
        QueryRecommendStoryListReq recommendStoryListReq = new QueryRecommendStoryListReq();
        // serverType becomes the request's type and location becomes its position. The paging
        // values are passed through unchanged, with no bounds checks.
        recommendStoryListReq.setType(serverType);
        recommendStoryListReq.setPosition(location);
        recommendStoryListReq.setCurrentPage(currentPage);
        recommendStoryListReq.setPageSize(pageSize);
        return ServiceManager.getInstance().getParentChildService().queryRecommendStoryList(recommendStoryListReq)
                .compose(RxHelper.handleResult());
    }

}
