/*
 * Decides, after a payment, whether to show a course pop-up for an order that carries a linked
 * course gift. checkPop() takes the first qualifying gift from the trade detail and picks a detail
 * query by the gift's item type. On the query's result it either shows MallHasCoursePopDialog with
 * a cover image or calls executeNext() instead. A missing gift, an empty result and a query error
 * all lead to executeNext(). The activity and trade detail given to the constructor serve every
 * call.
 */
package mall.ngmm365.com.pay.result2.pop;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrotor.base_lib.bean.FrontCoverListBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.bean.PreCourseDetailBean;
import com.dorrotor.base_lib.model.KnowledgeCommodityModel;
import com.dorrotor.base_lib.model.MathModel;
import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;
import com.dorrotor.base_lib.net.pay.res.TradeOrderDetail;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.ralvavan.niangaomama.pop.AbstractPopChain;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

//有购买关联课程的老用户弹窗

public class MallHasCoursePopChain  extends AbstractPopChain {

    /**
     * Host activity, used as the knowledge query's argument and as the dialog's context; it is
     * checked for destruction before the dialog is shown.
     */
    private AppCompatActivity activity;
    /**
     * Trade detail to search for gifts; it may be null, which isHasRelevanceCourse treats as
     * having no gift.
     */
    TradeDetailBean tradeDetail;

    public MallHasCoursePopChain(AppCompatActivity activity,TradeDetailBean tradeDetail) {
        this.activity = activity;
        this.tradeDetail = tradeDetail;
    }

    /**
     * Overwritten on each checkPop() call with the chosen gift, or null when none qualifies.
     */
    private TradeOrderDetail.Gift gift;

    @Override
    public void checkPop() {
        gift = isHasRelevanceCourse(tradeDetail);
        // Ids below 1 are not queried; for example, a gift with item id 0 skips straight to
        // executeNext().
        if (gift == null || gift.getItemId() < 1) {
            executeNext();
            return;
        }
        long itemId = gift.getItemId();
        int itemType = gift.getItemType();
        // The item type picks the source of the cover: types 1 and 2 share the knowledge detail
        // query, while types 3 and 4 use the two course detail queries.
        switch (itemType) {
            case 1://知识
            case 2://档期
                new KnowledgeCommodityModel(itemId).queryKnowledgeDetail(activity, LoginUtils.getUserId(), itemId).subscribe(new Observer<KnowledgeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(KnowledgeBean knowledgeDetail) {
                        // The knowledge detail yields one front cover string, which is passed on
                        // as the image URL.
                        if (knowledgeDetail != null)
                            showPopupMallOldUser(knowledgeDetail.getFrontCover());
                        else
                            executeNext();
                    }

                    @Override
                    public void onError(Throwable e) {
                        executeNext();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case 3://早教
                MathModel.getCourseDetail(LoginUtils.getUserId(), itemId).subscribe(new Observer<PreCourseDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PreCourseDetailBean preCourseDetail) {
                        // Only the first cover's picture URL is shown; a null or empty list means
                        // there is no image, so no dialog appears.
                        List<FrontCoverListBean> frontCoverList = preCourseDetail.getFrontCoverList();
                        if (frontCoverList != null && frontCoverList.size() > 0)
                            showPopupMallOldUser(frontCoverList.get(0).getPicUrl());
                        else
                            executeNext();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        executeNext();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case 4://游戏课
                // Same handling as type 3, but the query carries the extra "math_game" argument.
                MathModel.getMathGameCourseDetail(LoginUtils.getUserId(), itemId, "math_game").subscribe(new Observer<PreCourseDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PreCourseDetailBean mathGameCourseDetail) {
                        List<FrontCoverListBean> frontCoverList = mathGameCourseDetail.getFrontCoverList();
                        if (frontCoverList != null && frontCoverList.size() > 0)
                            showPopupMallOldUser(frontCoverList.get(0).getPicUrl());
                        else
                            executeNext();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        executeNext();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            default:
                executeNext();
                break;
        }
    }

    /**
     * The parameter holds the cover image URL. Both the dialog and the popup view tracking are
     * skipped when the activity is already destroyed.
     */
    private void showPopupMallOldUser(String knowledgeDetail) {
        if (!ActivityUtils.isDestroy(activity)) {
            new MallHasCoursePopDialog(activity)
                    .setImageBean(knowledgeDetail).show();
            Tracker.App.popupview("支付结果页", "商品关联知识付费课程弹窗");
        }
    }

    //从详情里判断是否有关联课程
    private static TradeOrderDetail.Gift isHasRelevanceCourse(TradeDetailBean tdb) {
        if (tdb == null) {
            return null;
        }

        // Scans orders, then each order's gifts, in list order, and returns the first non-null
        // gift whose type is 1 to 4. For example, gifts of types 5 then 3 return the type-3 gift.
        // Null or empty lists are passed over, and null means nothing was found.
        List<TradeOrderDetail> orders = tdb.getOrders();
        if (orders != null && orders.size() > 0) {
            for (TradeOrderDetail orderDetail : orders) {
                List<TradeOrderDetail.Gift> gifts = orderDetail.getGifts();
                if (gifts != null && gifts.size() > 0) {
                    for (TradeOrderDetail.Gift gift : gifts) {
                        //存在关联课程 1：课程  2：档期 3：早教课 4:游戏课
                        if (gift != null && (gift.getItemType() >= 1 && gift.getItemType() <= 4)) {
                            return gift;
                        }
                    }
                }
            }
        }

        return null;
    }
}
