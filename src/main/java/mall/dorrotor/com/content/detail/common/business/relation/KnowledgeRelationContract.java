/*
 * View and presenter contract for the goods relation linked to a course. The presenter exposes the
 * relation bean, whether the goods were bought, sharing of a course and a goods card. The view
 * shows toasts, opens a share page and initialises itself once relation data has loaded.
 */
package mall.dorrotor.com.content.detail.common.business.relation;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;

public interface KnowledgeRelationContract {
    interface View extends BaseView {
        /**
         * toast 提示语
         *
         * @param msg
         */
        void toast(String msg);

        /**
         * 打开分享页面
         */
        void openSharePage(String shareTitle, String shareContent, String shareLogo,
                           String shareUrl, String externalChannelCode);

        /**
         * 加载完课程关联信息之后
         */
        void initViewWhenGetKnowledgeComplete(ColumnGoodsRelationBean relationBean);
    }

    /**
     * Presenter side; getRelationBean returns the same bean type that the view receives when
     * loading completes.
     */
    interface Presenter {
        /**
         * 获取商品关联信息
         */
        ColumnGoodsRelationBean getRelationBean();

        /**
         * 商品购买了吗
         */
        boolean isBuy();

        /**
         * 分享滑过去的这节课
         */
        void shareSkuGoods();

        /**
         * 构建商品信息
         */
        OnlineGoodsCardVO buildOnlineGoodsCardVO();
    }
}
