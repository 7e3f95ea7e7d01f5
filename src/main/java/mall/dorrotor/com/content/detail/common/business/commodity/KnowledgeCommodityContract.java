/*
 * Contract for a knowledge commodity page: the presenter builds the goods card, shares the SKU,
 * exposes the knowledge bean and purchase state, and checks whether a user is new. The view shows
 * toasts, the share page, loaded detail, series migration, the pay time limit and points earned.
 */
package mall.dorrotor.com.content.detail.common.business.commodity;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;

public interface KnowledgeCommodityContract {
    interface Presenter {
        public OnlineGoodsCardVO buildOnlineGoodsCardVO();
        public void shareSkuGoods();
        public KnowledgeBean getKnowledgeBean();
        public boolean isBuy();

        /**
         * isPay is passed with the user id for the new-user check.
         */
        public void getIsNewUser(long userId, boolean isPay);
    }

    interface View extends BaseView {
        public void toast(String message);

        public void openSharePage(String shareTitle, String shareDesc, String imgUrl, String shareUrl, String jsonInfo);

        public void initViewWhenGetKnowledgeComplete(KnowledgeBean detailData);
        public void onShowSeriesMigrateDialog(String title, long seriesId);
        public void setPayTimeLimit(String limitTime);

        /**
         * The flags tell the view whether to re-request purchase state and whether to show a
         * dialog.
         */
        public void showIntegral(long getIntegralValue, boolean requestBought, boolean isShowDialog);
    }
}
