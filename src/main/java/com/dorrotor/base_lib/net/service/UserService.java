/*
 * Declares endpoints for user data: reading and editing user info, worthy-user and daily
 * recommendations, a forbidden check, and teacher reply records. Info and update each have a Call
 * variant and an Observable variant on the same path with the same types. Paths with a leading "/"
 * resolve from the host root, and the relative path of recommendWorthy is appended to the path of
 * the base URL.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.bean.UserItemBean;
import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.EditUserInfoReqParams;
import com.dorrotor.base_lib.net.req.PagingReq;
import com.dorrotor.base_lib.net.req.RecommendTodayReq;
import com.dorrotor.base_lib.net.req.UserInfoReq;
import com.dorrotor.base_lib.net.req.UserIsForbiddenReq;
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenTeacherReplyReq;
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenTeacherReplyDataBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserService {

    /**
     * This is the Call variant: it is single-use and is sent by execute() or enqueue(), and
     * clone() is needed to resend it.
     */
    @POST("/content/user/info")
    Call<BaseResponse<UserInfo>> userInfo(@Body UserInfoReq req);

    @POST("/content/user/info")
    Observable<BaseResponse<UserInfo>> userInfo_Ob(@Body UserInfoReq req);

    @POST("/content/user/update")
    Call<BaseResponse<Boolean>> editUserInfo(@Body EditUserInfoReqParams req);

    @POST("/content/user/update")
    Observable<BaseResponse<Boolean>> editUserInfo_Ob(@Body EditUserInfoReqParams req);

    /**
     * Paged through PagingReq, and returns a bare ArrayList of WorthyUserBean.
     */
    @POST("content/user/recommend/worthy")
    Call<BaseResponse<ArrayList<WorthyUserBean>>> recommendWorthy(@Body PagingReq req);

    @POST("/content/user/isforbidden")
    Call<BaseResponse<Boolean>> userIsForbidden(@Body UserIsForbiddenReq req);

    @POST("/content/user/recommend/today")
    Call<BaseResponse<ArrayList<UserItemBean>>> getFindStarofDayInfo(@Body RecommendTodayReq req);

    //============================================================品搭课程 Level2===============================================================
    /**
     * 查询老师批改记录
     * @param req
     * @return
     */
    @POST("/content/message/getTeacherReply")
    Observable<BaseResponse<AlneFenTeacherReplyDataBean>> getAlneFenTeacherReply(@Body AlneFenTeacherReplyReq req);
}
