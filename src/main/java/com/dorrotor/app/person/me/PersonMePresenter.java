/*
 * Loads the data for the personal page and pushes each result to a PersonMeView. loadData runs
 * only for a logged-in user and starts five independent requests: the page data, coupon count,
 * unread messages, rebate amount and cart count. Each request reports through its own
 * HttpRxObserver, which logs failures. The page data combines eight sources with Observable.zip
 * into one PersonMeBean; each source replaces its errors with a default value, so one failed
 * request does not stop the page from showing. Separately, checkMathBoxValidity fetches the user's
 * course list, and routeMathCourse picks which screen the view opens.
 */
package com.dorrotor.app.person.me;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.MathLevelSelectBean;
import com.dorrotor.base_lib.bean.MathSelectItemBean;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.member.MemberCardInfo;
import com.dorrotor.base_lib.net.member.MemberPersonalReq;
import com.dorrotor.base_lib.net.member.MemberRights;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.member.ReNewMember;
import com.dorrotor.base_lib.net.member.RebateAccountBean;
import com.dorrotor.base_lib.net.myBean.MyCourseListBean;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.net.req.MyCourseListReq;
import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.net.res.banner.ShareGiftBean;
import com.dorrotor.base_lib.net.res.personal.QueryHomeRes;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import api.PersonalRepository;
import api.AdPopupRepository;
import api.CartRepository;
import api.CouponApi;
import api.DistributionApi;
import api.MemberApi;
import api.MessageRepository;

import app.ServiceManager;

import app.config.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PersonMePresenter {
    /**
     * Receives every result; its getContext2 also supplies the context that each observer is built
     * with.
     */
    public final PersonMeView view;

    public PersonMePresenter(PersonMeView view) {
        this.view = view;
    }

    public void loadData() {
        // A logged-out user triggers no requests at all.
        if (!UserPrefs.isLogin()) {
            return;
        }

        initUserAndPageData();
        initCouponData();
        initMessageData();
        initRebateAccountData();
        initShopCartData();
    }

    /**
     * 优惠券数量
     */
    public final void initCouponData() {
        // Checked again because this method is public and can be called outside loadData.
        if (!UserPrefs.isLogin()) {
            return;
        }

        CouponApi.getInstance()
                .fetchUnusedCouponNum(UserPrefs.getUserId())
                .subscribe(new HttpRxObserver<Integer>(view.getContext2(), PersonMePresenter.this + "initCouponData") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(Integer data) {
                        // A null count is shown as 0.
                        int couponNum = data == null ? 0 : data;

                        view.showCouponCount(couponNum);
                    }
                });
    }

    /**
     * 消息数量
     */
    public final void initMessageData() {
        MessageRepository.getInstance()
                .getUnreadMessageCount()
                .subscribe(new HttpRxObserver<Integer>(view.getContext2(), PersonMePresenter.this + "initMessageData") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(Integer integer) {
                        view.showMessageCount(integer);
                    }
                });
    }

    /**
     * 现金账户数量
     */
    public final void initRebateAccountData() {
        if (!UserPrefs.isLogin()) {
            return;
        }

        MemberApi.getRebateAccount(UserPrefs.getUserId())
                .subscribe(new HttpRxObserver<RebateAccountBean>(view.getContext2(), PersonMePresenter.this + "initRebateAccountData") {

                    @Override
                    public void onFail(Throwable e) {
                        // Null errors are ignored, and a null body is dropped without updating the
                        // view.
                        if (e != null) {
                            NLog.e(e);
                        }
                    }

                    @Override
                    public void onValue(RebateAccountBean data) {
                        if (data == null) {
                            return;
                        }

                        long realAmount = data.getRealAmount();
                        // The amount is passed on unconverted; any formatting is left to the view.
                        view.showRebateAmount(realAmount);
                    }
                });
    }

    /**
     * 购物车数据
     */
    public final void initShopCartData() {
        CartRepository.getCartCount().subscribe(new HttpRxObserver<Integer>(view.getContext2(), PersonMePresenter.this + "initShopCartData") {
            @Override
            public void onFail(Throwable e) {
                NLog.e(e);
            }

            @Override
            public void onValue(Integer integer) {

                view.showShopCartCount(integer);
            }
        });
    }

    /**
     * 个人信息
     */
    public final void initUserAndPageData() {
        // zip waits until every source has emitted, pairs their items by position and then calls
        // buildPersonMeBean, so the argument order must match that method's parameters.
        Observable.zip(getPersonalDetailObservable(UserPrefs.getUserId()),
                        getPersonalMemberObservable(),
                        getQueryHomeObservable(),
                        getAdPopupObservable(),
                        getRedPacketObservable(),
                        getShareGiftObservable(),
                        getMemberCardInfoObservable(),
                        getMemberRightsObservable(),
                        PersonMePresenter::buildPersonMeBean)
                .compose(RxHelper.ioToMain())
                .subscribe(new HttpRxObserver<PersonMeBean>(view.getContext2(), PersonMePresenter.this + "initUserAndPageData") {

                    @Override
                    public void onFail(Throwable e) {
                        // Any failure here leaves the view unchanged; it is only logged.
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(PersonMeBean bean) {
                        view.showPersonMe(bean);
                    }
                });
    }

    @NonNull
    public static ReNewMember createReNewMember(PersonalMemberBean personalMemberBean, MemberCardInfo zipBean, MemberRights memberRightsBean) {
        ReNewMember reNewMember = new ReNewMember(memberRightsBean, zipBean);
        reNewMember.setBlackCardOriginPrice(personalMemberBean.getBlackCardOriginPrice());
        reNewMember.setBlackCardPrice(personalMemberBean.getBlackCardPrice());
        reNewMember.setRenewActivity(personalMemberBean.getRenewActivity());
        reNewMember.setEndTime(personalMemberBean.getEndTime());
        reNewMember.setSaveAmountTotal(personalMemberBean.getSaveAmountTotal());
        reNewMember.setShowSaveAmount(personalMemberBean.getShowSaveAmount());
        return reNewMember;
    }

    public final Observable<MemberCardInfo> getMemberCardInfoObservable() {
        // On error the zip receives MemberCardInfo.createDefault() instead of failing; the rights
        // source below works the same way.
        return MemberApi.getMemberCardInfo()
                .onErrorReturnItem(MemberCardInfo.createDefault());
    }

    public final Observable<MemberRights> getMemberRightsObservable() {
        return MemberApi.getMemberRights()
                .onErrorReturnItem(MemberRights.createDefault());
    }

    public final Observable<PersonalDetailBean> getPersonalDetailObservable(long userId) {
        // The user id is passed as both arguments.
        return PersonalRepository.getInstance()
                .getPersonalDetail(userId, userId)
                .onErrorReturnItem(new PersonalDetailBean());
    }

    public final Observable<List<AdPopupDetailHo>> getAdPopupObservable() {
        // Ad popups for the "APP_MINE" position; a failure gives an empty list. Among the zipped
        // sources, only this one sets subscribeOn(Schedulers.io()) here.
        return AdPopupRepository.getInstance()
                .getPopupDetails(true, "APP_MINE")
                .onErrorReturnItem(Collections.emptyList())
                .subscribeOn(Schedulers.io());
    }

    public final Observable<QueryFissRedPacketRes> getRedPacketObservable() {
        // A logged-out user gets an empty result without any request.
        if (UserPrefs.isLogin()) {
            return DistributionApi.queryFissRedPacket(1)
                    .onErrorReturnItem(new QueryFissRedPacketRes());
        }
        return Observable.just(new QueryFissRedPacketRes());
    }

    public final Observable<QueryHomeRes> getQueryHomeObservable() {
        return PersonalRepository.getInstance()
                .getHomeInfo()
                .onErrorReturnItem(new QueryHomeRes());
    }

    public final Observable<String> getShareGiftObservable() {
        // getShareGiftLink turns a null link into "" because a RxJava 2 map may not return null;
        // any error, including one thrown while mapping, also becomes "".
        return CouponApi.getInstance()
                .fetchBanner("APP_GIFT_SHARE")
                .map(PersonMePresenter::getShareGiftLink)
                .onErrorReturnItem("");
    }

    public static String getShareGiftLink(BannerBean bannerBean) throws Exception {
        String link = ShareGiftBean.getLink(bannerBean);
        return link == null ? "" : link;
    }

    public static PersonMeBean buildPersonMeBean(PersonalDetailBean detailGo, PersonalMemberBean memberGo,
                                                 QueryHomeRes queryHomeRes, List adPopupDetailHos,
                                                 QueryFissRedPacketRes queryFissRedPacketRes, String shareGiftLink,
                                                 MemberCardInfo zipBean, MemberRights memberRightsBean) throws Exception {
        // Logs which thread runs the zip combiner.
        Log.i(PersonMeFragment.simpleName, "zip = " + Thread.currentThread().getName());

        PersonMeBean bean = new PersonMeBean();
        bean.setPersonalDetailBean(detailGo);
        bean.setPersonalMemberBean(memberGo);
        bean.setQueryHomeRes(queryHomeRes);
        bean.setAdPopupDetailHos(adPopupDetailHos);
        bean.setQueryFissRedPacketRes(queryFissRedPacketRes);
        bean.setShareGiftLink(shareGiftLink);
        bean.initConfigBeanMap();
        bean.setReNewMember(createReNewMember(memberGo, zipBean, memberRightsBean));

        return bean;
    }



    public final Observable<PersonalMemberBean> getPersonalMemberObservable() {
        // Requests the member info with MemberPersonalReq(1, null); on failure the zip receives
        // PersonalMemberBean.createDefault().
        return MemberApi.getPersonalMember(new MemberPersonalReq(1, null))
                .onErrorReturnItem(PersonalMemberBean.createDefault());
    }

    public void checkMathBoxValidity() {
        // Asks for the user's course list including math games, then lets routeMathCourse decide
        // where to go.
        MyCourseListReq req = new MyCourseListReq();
        req.setUserId(UserPrefs.getUserId());
        req.setIncludeMathGame(1);

        ServiceManager.getInstance()
                .getCollectionService()
                .queryMyCourseList(req)
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<MyCourseListBean>(view.getContext2(), PersonMePresenter.this + "checkMathBoxIsValid") {
                    @Override
                    public void onFail(Throwable e) {
                        // Only ServerException messages reach the user; other errors are just
                        // logged.
                        if (e == null) {
                            return;
                        }

                        NLog.e(e);

                        if (e instanceof ServerException) {
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onValue(MyCourseListBean data) {
                        routeMathCourse(data);
                    }
                });
    }

    public void showRedPacket(QueryFissRedPacketRes res) {
        view.showRedPacket(res);
    }


    /**
     * Branches on bean.getType(). A null bean, type 3, or an empty course list for types 1 and 2
     * each call showToast with the math box index URL. Type 2 builds a level choice from every
     * course, type 1 opens one screen for the first course, and any other type does nothing.
     */
    public final void routeMathCourse(MyCourseListBean bean) {
        if (bean == null) {
            view.showToast(ApiUrls.mathboxIndexUrl());
            return;
        }

        int type = bean.getType();
        if (type == 3) {
            view.showToast(ApiUrls.mathboxIndexUrl());
            return;
        }

        if (type == 2) {
            MathLevelSelectBean levelSelectBean = new MathLevelSelectBean();
            ArrayList<MathSelectItemBean> dataList = new ArrayList<MathSelectItemBean>();
            List<MyCourseListBean.MyMathCourseItemBean> courseList = bean.getCourseList();
            if (CollectionUtils.isCollectionEmpty(courseList)) {
                view.showToast(ApiUrls.mathboxIndexUrl());
                return;
            }

            MathSelectItemBean itemBean = null;
            // Each course becomes one selection item carrying its id, cover, order number,
            // business type and its address and gift-package flags.
            for (MyCourseListBean.MyMathCourseItemBean item : courseList) {
                itemBean = new MathSelectItemBean();
                itemBean.setCourseId(item.getCourseId());
                itemBean.setBgUrl(item.getFrontCover());
                itemBean.setShowAddress(item.isDisplayAddress());
                itemBean.setShowGiftPackage(item.isDisplayGiftPackage());
                itemBean.setOrderNo(item.getOrderNo());
                itemBean.setBizType(item.getBizType());
                dataList.add(itemBean);
            }
            levelSelectBean.setItemBeanList(dataList);

            view.showMathLevelSelect(levelSelectBean);
            return;
        }

        if (type == 1) {
            List<MyCourseListBean.MyMathCourseItemBean> courseList = bean.getCourseList();
            if (CollectionUtils.isCollectionEmpty(courseList)) {
                view.showToast(ApiUrls.mathboxIndexUrl());
                return;
            }

            // Only the first course in the list is used.
            MyCourseListBean.MyMathCourseItemBean myCourseItemBean = courseList.get(0);

            long courseId = myCourseItemBean.getCourseId();
            // Priority order: a math game first, then the gift package, then the address page,
            // otherwise the course detail; for example, a non-game course with both flags set
            // opens the gift package.
            if (myCourseItemBean.isMathGame()) {
                view.openMathGame(courseId);
            } else {
                if (myCourseItemBean.isDisplayGiftPackage()) {
                    view.openGiftPackage(myCourseItemBean.getOrderNo(), courseId);
                } else if (myCourseItemBean.isDisplayAddress()) {
                    view.openAddressPage(courseId);
                } else {
                    view.openCourseDetail(courseId);
                }
            }
        }
    }
}
