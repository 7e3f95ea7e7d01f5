/*
 * Loads, shows and refreshes one knowledge goods on its detail page, and keeps the loaded bean in
 * the shared GoodsInfoHolder. loadKnowledgeBean zips the goods request with a member request,
 * attaches the member info to the bean, stores it, shows it on the view and tracks the view. For
 * bought goods it then looks up a migration URL in a remote config. The other methods read the
 * stored bean to build share data, a goods card and the purchase and fission states, or to ask
 * whether the user has ordered before. A countdown timer calls loadKnowledgeBean again when it
 * ends.
 */
package mall.dorrotor.com.content.detail.common.business.commodity;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.format.DateUtils;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.bean.MemberInfoBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.member.MemberPersonalReq;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.req.CommonConfigReq;
import com.dorrotor.base_lib.net.req.config.AlneFenMigrateConfigBean;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;

import api.CreditApi;
import api.GoodsInfoHolder;
import api.MemberApi;

import app.ServiceManager;
import app.config.ApiUrls;
import app.exposure2.Tracker;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.List;

public class KnowledgeCommodityPresenter {
    public final KnowledgeCommodityView view;
    public final GoodsInfoHolder dataProvider;

    public final Context context;

    /**
     * Refers to the presenter weakly, so a running timer does not keep the presenter or its view
     * alive; once the presenter has been collected, ticks and the finish call do nothing.
     */
    public static class WeakCountDownTimer extends CountDownTimer {
        public final WeakReference<KnowledgeCommodityPresenter> presenterRef;
        private WeakCountDownTimer(long millisInFuture, long countDownInterval, KnowledgeCommodityPresenter presenter) {
            super(millisInFuture, countDownInterval);
            this.presenterRef = new WeakReference<>(presenter);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            KnowledgeCommodityPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            // Each tick passes the remaining milliseconds through formatDurationDhms and shows the
            // result on the view.
            presenter.view.showCountdown(DateTimeUtils.formatDurationDhms(millisUntilFinished));
        }
        @Override
        public void onFinish() {
            KnowledgeCommodityPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            GoodsInfoHolder dataProvider = presenter.dataProvider;
            // loadKnowledgeBean reads dataProvider.getGoodsId, so a missing provider has to return
            // here first.
            if (dataProvider == null) {
                return;
            }
            // When the countdown ends, the goods is fetched again, which updates the page with the
            // new state.
            presenter.loadKnowledgeBean();
        }
    }

    public KnowledgeCommodityPresenter(KnowledgeCommodityView view, GoodsInfoHolder
            dataProvider) {
        this.view = view;
        this.dataProvider = dataProvider;
        // The context comes from the view once, in the constructor, and every request and every
        // UserPrefs lookup here uses it.
        context = view.getContext2();
    }

    /**
     * 生成商品推荐消息
     */
    public OnlineGoodsCardVO buildGoodsCard() {
        // Returns null when no knowledge is loaded yet, or when an exception is thrown while the
        // card is built.
        try {
            KnowledgeBean bean = this.getKnowledgeBean();
            if (bean != null) {
                OnlineGoodsCardVO vo = new OnlineGoodsCardVO();
                String link = buildDetailLink(bean);
                vo.setTitle(bean.getName());
                vo.setDesc(bean.getSubtitle());
                vo.setLink(link);
                vo.setPicture(bean.getFrontCover());
                return vo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 检测用户是否第一次下单
     */
    public void checkFirstOrderUser(long courseId, boolean isAlneFen) {
        // A user id of zero or less skips the query, so the view receives no first-order callback.
        if (UserPrefs.getUserId() <= 0) {
            return;
        }
        CreditApi.queryFirstOrderUser(2, UserPrefs.getUserId())
                .subscribe(new HttpRxObserver<Boolean>(context, this + "isFirstOrderUser") {
                    @Override
                    public void onValue(Boolean isFirstOrderUser) {
                        // courseId and isAlneFen are passed through unchanged together with the
                        // server result.
                        view.showFirstOrderInfo(courseId, isFirstOrderUser, isAlneFen);
                    }
                });
    }

    public KnowledgeBean getKnowledgeBean() {
        // Returns null when no provider was given; otherwise it returns whatever the provider
        // currently holds.
        if (dataProvider != null) {
            return dataProvider.getKnowledge();
        } else {
            return null;
        }
    }

    /**
     * 请求商品是否需要跳转
     */
    public final void requestCommonConfig(long knowledgeId) {
        // Fetches the config stored under the key "legoCourseUrl", parses it as a list, and shows
        // the URL of the first entry whose courseId equals knowledgeId. With entries {5, a} and
        // {7, b} and knowledgeId 7, the view gets showMigrateUrl(b, 7). When no entry matches, or
        // when parsing fails, the view is not called.
        ServiceManager.getInstance().getThemeService().getCommonConfig(new CommonConfigReq("legoCourseUrl"))
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<String>(this.context, this + "getCommonConfig") {
                    @Override
                    public void onFail(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onValue(String configStr) {
                        try {
                            List<AlneFenMigrateConfigBean> result = JsonUtils.parseList(configStr, AlneFenMigrateConfigBean.class);
                            int size = CollectionUtils.sizeOf(result);
                            if (size > 0) {
                                for (AlneFenMigrateConfigBean alneFenMigrateConfigBean : result) {
                                    if (alneFenMigrateConfigBean != null) {
                                        if (alneFenMigrateConfigBean.getCourseId() == knowledgeId) {
                                            view.showMigrateUrl(alneFenMigrateConfigBean.getUrl(), knowledgeId);
                                            break;
                                        }
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void loadKnowledgeBean() {
        // The goods id is read from the provider; an id of zero or less shows an error toast,
        // closes the dialog and sends no request.
        long knowledgeId = dataProvider.getGoodsId();
        if (knowledgeId <= 0) {
            NLog.d("商品逻辑初始化失败");
            this.view.showToast25("页面出错啦");
            this.view.dismissDialog();
            return;
        }

        long babyId = UserPrefs.getUserId(context);
        // The zip emits only after both requests have emitted. A failed member request is replaced
        // by a default member bean, so only a failure of the goods request, or of
        // attachMemberInfo, reaches onFail.
        Observable.zip(this.dataProvider.fetchGoodsInfo(this.context, babyId, knowledgeId),
                MemberApi.getPersonalMember(new MemberPersonalReq(null, "DETAIL_PAGE"))
                        .onErrorReturnItem(PersonalMemberBean.createDefault()),
                (knowledge, personalMemberBean) -> {
                    knowledge = attachMemberInfo(knowledge, personalMemberBean);
                    return knowledge;
                }
        ).subscribe(new HttpRxObserver<KnowledgeBean>(this.context, this + "getKnowledgeBean") {
            @Override
            public void onFail(Throwable throwable) {
                view.dismissDialog();
            }

            @Override
            public void onValue(KnowledgeBean knowledge) {
                if (knowledge == null) {
                    view.showNetError();
                } else {
                    // The bean is stored in the provider before the view and tracker read it back,
                    // so the other methods see the same bean.
                    dataProvider.setKnowledge(knowledge);
                    view.showKnowledge(dataProvider.getKnowledge());
                    Tracker.CourseTracker.trackViewCourse(dataProvider.getKnowledge(), dataProvider.getTag());
                    //是否需要跳转
                    if(knowledge.isBuy()){
                        // The migration config is requested only for goods the user has already
                        // bought.
                        requestCommonConfig(knowledge.getId());
                    }

                }
            }
        });
    }


    /**
     * Builds baseUrl + "knowledge/detail/" + id with the query parameters type and sourceCode. For
     * id 42, type 1 and source type 3 it gives baseUrl +
     * "knowledge/detail/42?type=1&sourceCode=3". A null bean gives an empty string, and an
     * exception falls back to ApiUrls.knowledgeDetailUrl.
     */
    public static String buildDetailLink(KnowledgeBean bean) {
        String link = "";
        if (bean == null) {
            return link;
        }
        try {
            String baseUrl = ApiUrls.baseUrl();
            String alneFenPath = baseUrl + "knowledge/detail" + "/" + bean.getId();
            Uri uri = Uri.parse(alneFenPath)
                    .buildUpon()
                    .appendQueryParameter("type", String.valueOf(bean.getType()))
                    .appendQueryParameter("sourceCode", String.valueOf(bean.getSourceType()))
                    .build();
            link = uri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            link = ApiUrls.knowledgeDetailUrl(bean.getId());
        }
        return link;
    }

    /**
     * Each flag counts as true only when its value is exactly 1. The first-discount switch
     * defaults to 1 when there is no renew activity. The member info is set on the bean passed in,
     * and that same bean is returned.
     */
    public static KnowledgeBean attachMemberInfo(KnowledgeBean knowledge,
                                                 PersonalMemberBean personalMemberBean) throws Exception {
        MemberInfoBean memberInfo = new MemberInfoBean(personalMemberBean.getIsMember() == 1,
                personalMemberBean.getHasBuy() == 1,
                personalMemberBean.getNearExpire() == 1,
                personalMemberBean.getNearExpireDiff(),
                personalMemberBean.getNewCardPageId(),
                personalMemberBean.getReNewCardPageId(), personalMemberBean.getRenewActivity() != null ? personalMemberBean.getRenewActivity().getFirstDiscountSwitch() : 1);
        knowledge.setMemberInfoBean(memberInfo);
        return knowledge;
    }

    public boolean isPurchased() {
        KnowledgeBean knowledgeBean = this.dataProvider.getKnowledge();
        // Returns false while no knowledge is loaded.
        boolean buy = knowledgeBean != null ? knowledgeBean.isBuy() : false;
        return buy;
    }

    public boolean isFissionInactive() {
        KnowledgeBean bean = this.dataProvider.getKnowledge();
        // Counts as inactive when the bean, its fission detail or its activity id is missing.
        return bean == null || bean.getFissionDetail() == null || bean.getFissionDetail().getActivityId() == null;
    }

    public void startCountdown(Long expiredTime) {
        // expiredTime is used as the length of the countdown in milliseconds, not as a point in
        // time, and it ticks once a second. A value of 90000 gives about 90 ticks and then a
        // reload.
        WeakCountDownTimer timer = new WeakCountDownTimer(expiredTime, DateUtils.SECOND_IN_MILLIS, this);
        timer.start();
    }

    public void share() {
        KnowledgeBean bean = dataProvider.getKnowledge();
        if (bean == null) {
            return;
        }
        String imageUrl = bean.getFrontCover();
        // The share URL is the knowledge detail URL with "?share=true" appended.
        String shareUrl = ApiUrls.knowledgeDetailUrl(bean.getId()) + "?share=true";
        try {
            long price = bean.getOriginalPrice();
            // A positive amount takes the place of the original price. With an original price of
            // 9900 and an amount of 4900, the price 4900 is formatted.
            if (bean.getAmount() > 0) {
                price = bean.getAmount();
            }
            String paystr = null;
            // A price of zero or less leaves paystr null, so no price is shared.
            if (price > 0) {
                paystr = AmountFormatter.toPlainAmount(price);
            }
            this.view.shareContent(bean.getName(), bean.getSubtitle(), shareUrl, imageUrl, paystr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
