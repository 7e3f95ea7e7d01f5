/*
 * Static wrappers for the parent-child section. Each builds a request, sends it through the
 * parent-child service from ServiceFactory and returns the Observable after composing
 * RxHelper.handleResult. No state is kept between calls.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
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
import com.dorrotor.base_lib.utils.TimeFormatterUtils;

import io.reactivex.Observable;

public class ParentChildModel {
    /**
     * 获取所有想上课程列表
     */
    public static Observable<ParentChildClassRoomListRes> getClassroomList() {
        // There is no input, so an empty VoidReq is sent.
        return ServiceFactory.getServiceFactory().getParentChildService()
                .getClassroomList(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    /**
     * 亲子任务首页列表
     * @return
     */
    public static Observable<ParentChildTaskIndexBean> parentChildIndex() {
        // Like getClassroomList, this sends only an empty VoidReq.
        return ServiceFactory.getServiceFactory().getParentChildService()
                .parentChildIndex(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    public static Observable<MathBoxRecommendBean> getMathBoxRecommend() {
        // The request date is the current system time formatted by
        // TimeFormatterUtils.formatToYYMMDDHHMMSS2, so the device clock decides which date is
        // sent.
        String date = TimeFormatterUtils.formatToYYMMDDHHMMSS2(System.currentTimeMillis());
        MathboxRecommendReq request = new MathboxRecommendReq(date);
        return ServiceFactory.getServiceFactory().getParentChildService()
                .getMathBoxRecommend(request)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取绘本数据
     * @return
     */
    public static Observable<ParentChildPictureBookRes> getPictureBook() {
        ParentChildPictureBooklReq req = new ParentChildPictureBooklReq();
        // Page 1 and size 3 are fixed, so each call asks for the first page of three picture
        // books.
        req.setCurrentPage(1);
        req.setPageSize(3);
        return ServiceFactory.getServiceFactory().getParentChildService()
                .getPictureBookData(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 首页推荐故事
     */
    public static Observable<RecommendStoryListBean> getSleepStoryList(int type, int position, int pageNum, int pageSize) {
        // Type, position and paging go through unchanged; pageNum becomes the request's
        // currentPage.
        QueryRecommendStoryListReq req = new QueryRecommendStoryListReq();
        req.setType(type);
        req.setPosition(position);
        req.setCurrentPage(pageNum);
        req.setPageSize(pageSize);
        return ServiceFactory.getServiceFactory().getParentChildService()
                .queryRecommendStoryList(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取睡前故事列表
     *
     * @param serverId
     * @param currentPage
     * @param pageSize
     * @return
     */
    public static Observable<AlbumStoryListBean> getAlbumStoryList(long serverId, int currentPage, int pageSize) {
        // serverId is sent along with currentPage and pageSize, all set with no checks.
        QueryAlbumStoryListReq queryAlbumStoryListReq = new QueryAlbumStoryListReq();
        queryAlbumStoryListReq.setServerId(serverId);
        queryAlbumStoryListReq.setCurrentPage(currentPage);
        queryAlbumStoryListReq.setPageSize(pageSize);
        return ServiceFactory.getServiceFactory().getParentChildService()
                .queryAlbumStoryList(queryAlbumStoryListReq)
                .compose(RxHelper.handleResult());
    }
}
