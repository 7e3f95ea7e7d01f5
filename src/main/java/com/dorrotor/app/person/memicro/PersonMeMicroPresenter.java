/*
 * Loads the "me" page data and decides when popups may show. For a logged-in user,
 * loadUserAndMicroData zips four requests (personal detail, member info, member card, member
 * rights); each falls back to a default object on error. The result is combined by buildMicroBean,
 * which also stores membership flags in analytics and preferences, and then passed to the view.
 * Reload mode then reloads the page through the page presenter; silent mode runs checkRegularPop
 * instead. Popups depend on the started and visible flags the fragment sets from its lifecycle,
 * and on a 700 ms throttle.
 */
package com.dorrotor.app.person.memicro;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.member.MemberCardInfo;
import com.dorrotor.base_lib.net.member.MemberPersonalReq;
import com.dorrotor.base_lib.net.member.MemberRights;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.member.ReNewMember;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.synetro.SyneTroPresenter;
import com.ralvavan.niangaomama.pop.PopChain;
import com.ralvavan.niangaomama.pop.chain.CouponToolPopChain;
import com.ralvavan.niangaomama.pop.chain.MemberCouponNotifyPopChain;

import analytics.SensorsTracker;

import api.MemberApi;
import api.MessageRepository;
import api.PersonalRepository;

import io.reactivex.Observable;

public class PersonMeMicroPresenter {

    public final FragmentActivity activity;
    public final PersonMeView view;

    /**
     * Time of the last popup check that got past the throttle; starting at 0 lets the first check
     * through.
     */
    public long lastPopTime = 0;
    /**
     * Built once, on the first check that passes every gate, and reused afterwards.
     */
    public PopChain popChain;
    public boolean started;
    public boolean visible;
    public SyneTroPresenter syneTroPresenter;

    public PersonMeMicroPresenter(PersonMeView view, FragmentActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setVisible(boolean active) {
        this.visible = active;
    }

    public void checkRegularPop(PersonMeMicroBean microBean) {
        long now = System.currentTimeMillis();
        // Example: checks at 1000 ms and 1500 ms; the second is dropped (500 ≤ 700), and one at
        // 1701 ms passes. lastPopTime is updated before the other gates, so a check later stopped
        // by canShowPop or a null bean still starts a new window.
        if (now - lastPopTime <= 700) {
            NLog.info("lhj", "checkRegularPop调用太频繁");
            return;
        }
        lastPopTime = now;
        if (!canShowPop()) {
            return;
        }

        if (microBean == null) {
            return;
        }

        if (popChain == null) {
            // Appends the member-coupon link before the coupon-tool link and keeps the head, from
            // which process starts on each accepted check.
            popChain = new PopChain.ChainBuilder()
                    .append(new MemberCouponNotifyPopChain(activity, "tab_me_micro"))
                    .append(new CouponToolPopChain(activity, "我的页面", "tab_me_micro"))
                    .getHead();
        }
        popChain.process();
    }

    @NonNull
    public static ReNewMember buildReNewMember(PersonalMemberBean personalMemberBean, MemberCardInfo memberCardInfo,
            MemberRights memberRights) {
        // Copies the prices, renew activity, end time and save-amount fields from the member bean;
        // personalMemberBean must be non-null, which the error fallbacks give.
        ReNewMember reNewMember = new ReNewMember(memberRights, memberCardInfo);
        reNewMember.setBlackCardOriginPrice(personalMemberBean.getBlackCardOriginPrice());
        reNewMember.setBlackCardPrice(personalMemberBean.getBlackCardPrice());
        reNewMember.setRenewActivity(personalMemberBean.getRenewActivity());
        reNewMember.setEndTime(personalMemberBean.getEndTime());
        reNewMember.setSaveAmountTotal(personalMemberBean.getSaveAmountTotal());
        reNewMember.setShowSaveAmount(personalMemberBean.getShowSaveAmount());
        return reNewMember;
    }

    /**
     * Runs as the zip combiner, so an exception here ends the zipped stream with an error. Every
     * successful build also overwrites the membership flags in SensorsTracker and MemberPrefs.
     */
    public static PersonMeMicroBean buildMicroBean(PersonalDetailBean personalDetailBean,
            PersonalMemberBean personalMemberBean, MemberCardInfo memberCardInfo, MemberRights memberRights)
            throws Exception {
        PersonMeMicroBean personMeMicroBean = new PersonMeMicroBean();
        personMeMicroBean.setPersonalDetailBean(personalDetailBean);
        personMeMicroBean.setPersonalMemberBean(personalMemberBean);
        personMeMicroBean.setReNewMember(buildReNewMember(personalMemberBean, memberCardInfo, memberRights));

        //是否会员数据加入sensor使用
        SensorsTracker.getInstance().registerMembershipProperty(personalMemberBean.isMemberBoolean());
        //会员信息
        AppPreferences.MemberPrefs.setMember(personalMemberBean.isMemberBoolean());
        AppPreferences.MemberPrefs.setMemberRenew(personalMemberBean.isRenew());
        AppPreferences.MemberPrefs.setMemberFriendCard(personalMemberBean.isFriendCard());
        return personMeMicroBean;
    }

    public final Observable<MemberCardInfo> observeMemberCard() {
        // onErrorReturnItem turns a failed request into a default value, so one failing call does
        // not block the zip; the same holds for the other three sources.
        return MemberApi.getMemberCardInfo()
                .onErrorReturnItem(MemberCardInfo.createDefault());
    }

    public final Observable<MemberRights> observeMemberRights() {
        return MemberApi.getMemberRights()
                .onErrorReturnItem(MemberRights.createDefault());
    }


    public final Observable<PersonalMemberBean> observePersonalMember() {
        return MemberApi.getPersonalMember(new MemberPersonalReq(1, null))
                .onErrorReturnItem(PersonalMemberBean.createDefault());
    }

    public final Observable<PersonalDetailBean> observePersonalDetail(long userId){
        return PersonalRepository.getInstance().getPersonalDetail(userId, userId)
                .onErrorReturnItem(new PersonalDetailBean());
    }

    public final void initMessageData() {
        MessageRepository.getInstance().getUnreadMessageCount()
                .subscribe(new HttpRxObserver<Integer>(view.getContext2(), this + "initMessageData") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(Integer integer) {
                        view.switchTab(integer);
                    }
                });
    }

    public final void loadUserAndMicroData(boolean reload) {
        // Logged out: the view gets a null bean, and a reload still reloads the page, so the page
        // stays current without user data.
        if (!LoginUtils.isLogin()) {
            view.showMicroBean(null);
            if (reload && syneTroPresenter != null) {
                syneTroPresenter.load();
            }
            return;
        }
        // zip emits once, after all four sources have delivered, passing their values in the order
        // listed to buildMicroBean.
        Observable.zip(
                observePersonalDetail(LoginUtils.getUserId()),
                observePersonalMember(),
                observeMemberCard(),
                observeMemberRights(),
                (personalDetailBean, personalMemberBean, memberCardInfo, memberRights) ->
                        buildMicroBean(personalDetailBean, personalMemberBean, memberCardInfo, memberRights))
                .compose(RxHelper.applySchedulers())
                .subscribe(new HttpRxObserver<PersonMeMicroBean>(view.getContext2(), this + "initUserAndMicroData") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(PersonMeMicroBean personalMicroBean) {
                        try {
                            view.showMicroBean(personalMicroBean);
                            // Reload mode reloads the page and skips the popup check; silent mode
                            // checks popups right away with the fresh bean.
                            if (reload) {
                                if (syneTroPresenter != null) {
                                    syneTroPresenter.load();
                                }
                            } else {
                                checkRegularPop(personalMicroBean);
                            }
                        } catch (Exception e) {
                            NLog.e(e);
                        }
                    }
                });
    }

    /**
     * Only fetches the unread message count; user data loads through refresh or refreshSilently.
     */
    public void init() {
        initMessageData();
    }

    public void refresh() {
        loadUserAndMicroData(true);
    }

    public void refreshSilently() {
        loadUserAndMicroData(false);
    }

    public void setSyneTroPresenter(SyneTroPresenter syneTroPresenter) {
        this.syneTroPresenter = syneTroPresenter;
    }

    /**
     * True only between onStart and onStop while the fragment is not hidden, as the fragment sets
     * these flags.
     */
    public final boolean canShowPop(){
        return started && visible;
    }
}
