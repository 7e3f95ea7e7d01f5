package listener;

import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean;
import com.ralvavan.live.shop.list.KnowledgeItemListener;
import com.ralvavan.live.shop.list.MallItemListener;

/**
 * The live room's goods list as its item adapters report to it: taps on a course, on a mall
 * goods, and on a mall goods' cart button. The adapters' own names forward to these.
 */
public interface KnowledgeFeedbackView extends KnowledgeItemListener, MallItemListener {

    void onKnowledgeGoodsClick(QueryLiveGoodsListBean.KnowledgeGoods knowledgeGoods);

    void onMallGoodsClick(QueryLiveGoodsListBean.MallGoods mallGoods);

    void onMallGoodsCartClick(QueryLiveGoodsListBean.MallGoods mallGoods);

    @Override
    default void onKnowledgeItemClick(QueryLiveGoodsListBean.KnowledgeGoods data) {
        onKnowledgeGoodsClick(data);
    }

    @Override
    default void onMallItemClick(QueryLiveGoodsListBean.MallGoods data) {
        onMallGoodsClick(data);
    }

    @Override
    default void onMallItemShopcartClick(QueryLiveGoodsListBean.MallGoods data) {
        onMallGoodsCartClick(data);
    }
}
