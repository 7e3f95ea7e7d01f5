/*
 * Loads one knowledge item for its view and derives share and detail data from it. loadData zips
 * the model's relation request with the user's member info, merges the two in pre, and on success
 * gives the bean to the view, stores it in the model and tracks the view. Every other method reads
 * the stored bean, so before a load succeeds getGoods returns null, isBuy is false, hasNoActivity
 * is true, share does nothing and buildGoodsCardVO returns null.
 */
package mall.dorrotor.com.content.detail.common.business.relation;

import android.content.Context;
import android.net.Uri;

import app.config.ApiUrls;
import app.exposure2.Tracker;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.MemberInfoBean;
import com.dorrotor.base_lib.net.member.MemberPersonalReq;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.UserPrefs;

import api.MemberApi;

import io.reactivex.Observable;

import trial.TrialTagFilter;

/**
 * 栏目详情-图文单品详情    Presenter
 */
public class KnowledgeRelationPresenter {

    public final KnowledgeRelationView mView;
    public final KnowledgeRelationModel model;

    public KnowledgeRelationPresenter(KnowledgeRelationView view,KnowledgeRelationModel model) {
        this.mView = view;
        this.model = model;
    }

    /**
     * Builds baseUrl + "knowledge/detail/" + goodsId with the bean's type as a query parameter;
     * goodsId 42 and type 3 give base + "knowledge/detail/42?type=3". A null bean gives an empty
     * string, and if building throws, ApiUrls.knowledgeDetailUrl for the same goods id is
     * returned.
     */
    public static String knowledgeDetailUrl(ColumnGoodsRelationBean bean) {
        if (bean == null) {
            return "";
        }
        try {
            Uri uri = Uri.parse(ApiUrls.baseUrl() + "knowledge/detail/" + bean.getGoodsId())
                    .buildUpon()
                    .appendQueryParameter("type", String.valueOf(bean.getType()))
                    .build();
            return uri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return ApiUrls.knowledgeDetailUrl(bean.getGoodsId());
        }
    }

    /**
     * Attaches member info to the relation bean and returns that same bean, changed in place. Each
     * 0/1 flag becomes a boolean that is true only for 1, and the first-discount switch falls back
     * to 1 when there is no renew activity. personalMemberBean must not be null; loadData supplies
     * a default when the member request fails.
     */
    public static ColumnGoodsRelationBean pre(ColumnGoodsRelationBean columnGoodsRelationBean, PersonalMemberBean personalMemberBean) throws Exception {
        MemberInfoBean memberInfoBean = new MemberInfoBean(
                (personalMemberBean.getIsMember() == 1),
                (personalMemberBean.getHasBuy() == 1),
                (personalMemberBean.getNearExpire() == 1),
                personalMemberBean.getNearExpireDiff(), personalMemberBean.getNewCardPageId(),
                personalMemberBean.getReNewCardPageId(), personalMemberBean.getRenewActivity() != null ? personalMemberBean.getRenewActivity().getFirstDiscountSwitch() : 1);
        ColumnGoodsRelationBean data = columnGoodsRelationBean;
        data.setMemberInfoBean(memberInfoBean);
        return data;
    }

    /**
     * 创建分享所需的图文单品 VO。
     *
     * @return 没有数据或转换失败返回 {@code null}
     */
    public OnlineGoodsCardVO buildGoodsCardVO() {
        // Title, description, link and picture come from the stored bean; the link comes from
        // knowledgeDetailUrl, so it carries the type parameter.
        try {
            OnlineGoodsCardVO onlineGoodsCardVO = new OnlineGoodsCardVO();
            ColumnGoodsRelationBean bean = getGoods();
            if (bean != null) {
                String detailUrl = knowledgeDetailUrl(bean);
                onlineGoodsCardVO.setTitle(bean.getName());
                onlineGoodsCardVO.setDesc(bean.getSubtitle());
                onlineGoodsCardVO.setLink(detailUrl);
                onlineGoodsCardVO.setPicture(bean.getFrontCover());
                return onlineGoodsCardVO;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ColumnGoodsRelationBean getGoods() {
        return model.getGoods();
    }

    public void loadData() {
        long goodsId = model.getGoodsId();
        // A goods id of 0 or less shows an error toast and closes the dialog before any request; a
        // logged-out user returns without touching the view.
        if (goodsId <= 0L) {
            mView.showToast25("页面出错啦");
            mView.dismissDialog();
            return;
        }
        Context context=mView.getContext2();
        if (!UserPrefs.isLogin(context)) {
            return;
        }
        long userId = UserPrefs.getUserId(context);
        // zip waits for both results and calls pre once with them. A failed member request is
        // replaced by PersonalMemberBean.createDefault(), so only a failed relation request ends
        // in onFail, which just closes the dialog.
        Observable.zip(
                        model.fetchRelation(userId,goodsId,model.getRelationId()),
                        MemberApi.getPersonalMember(new MemberPersonalReq(null, "DETAIL_PAGE")).onErrorReturnItem(PersonalMemberBean.createDefault()),
                        (t, t2) -> pre(t, t2))
                .subscribe(new HttpRxObserver<ColumnGoodsRelationBean>(mView.getContext2(), this + "init") {

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.dismissDialog();
                    }

                    @Override
                    public void onValue(ColumnGoodsRelationBean bean) {
                        // A null result shows the network error state and leaves the model
                        // unchanged; otherwise view and model get the same bean after
                        // clearTrialTag has run on it.
                        if (bean == null) {
                            mView.showNetError();
                            return;
                        }
                        TrialTagFilter.clearTrialTag(bean);
                        mView.showGoods(bean);
                        model.setGoods(bean);
                        Tracker.CourseTracker.trackViewLesson(bean);
                    }
                });
    }

    public boolean isBuy() {
        ColumnGoodsRelationBean bean = model.getGoods();
        if(bean != null){
            return bean.isBuy();
        }
        return false;
    }

    public boolean hasNoActivity() {
        ColumnGoodsRelationBean bean = model.getGoods();
        // Checks bean, fission detail and activity id in that order, so each getter is called only
        // on a non-null value.
        return bean == null ||
                bean.getFissionDetail() == null ||
                bean.getFissionDetail().getActivityId() == null ;
    }

    /**
     * 分享操作
     */
    public void share() {
        ColumnGoodsRelationBean bean = model.getGoods();
        if (bean != null) {
            String shareUrl = ApiUrls.knowledgeDetailItemUrl(bean.getGoodsId(),bean.getId())
                    + "&share=true";

            try {
                // The shared price is the amount when above 0, otherwise the original price:
                // original 9900 with amount 0 gives 9900, amount 4900 gives 4900. A final value of
                // 0 or less is passed as null instead of a formatted string.
                long amount = bean.getOriginalPrice();
                if (bean.getAmount() > 0) {
                    amount = bean.getAmount();
                }
                String formatePrice = amount > 0 ? AmountFormatter.toPlainAmount(amount) : null;
                mView.shareContent(bean.getName(), bean.getSubtitle(),shareUrl,bean.getFrontCover(), formatePrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
