/*
 * Declares the two sides of the knowledge course detail page. The presenter sets the page up,
 * checks whether a member is a new user, builds an online goods card, and handles closing,
 * sharing, the free-invite dialog and teardown. The view adds these page actions to the commodity
 * and relation views it extends.
 */
package mall.dorrotor.com.content.detail.course;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;

import mall.dorrotor.com.content.detail.common.business.commodity.KnowledgeCommodityContract;
import mall.dorrotor.com.content.detail.common.business.relation.KnowledgeRelationContract;

public interface KnowledgeCourseContract {
    interface Presenter{
        void init();
        void getIsNewUser(long memberId, boolean checkOnly);
        OnlineGoodsCardVO buildOnlineGoodsCardVO();
        /**
         * 关闭sku商详
         *
         */
        void closeSkuPage();

        /**
         * 分享商品
         *
         */
        void shareSkuGoods();
        /**
         * 显示免费邀请页
         *
         */
        void showFreeShareDialog();

        /**
         * 页面销毁
         */
        void onViewDestroy();
    }

    /**
     * Any implementation must also meet BaseView and the commodity and relation view contracts.
     */
    public interface View extends BaseView, KnowledgeCommodityContract.View, KnowledgeRelationContract.View {
        void closePage();

        void closeSkuPage(boolean b);

        void startShowFreeShareDialog(ColumnGoodsRelationBean columnGoodsRelationBean);
    }
}
