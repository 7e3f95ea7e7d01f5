/*
 * Keeps the goods id and relation id of one knowledge item, plus the relation bean once it has
 * been loaded, and fetches that bean from the theme service. fetchRelation only returns the
 * Observable, built from a request with the user, goods and relation ids and passed through
 * RxHelper.handleResult. It stores nothing, so goods stays null until a caller hands the result to
 * setGoods.
 */
package mall.dorrotor.com.content.detail.common.business.relation;

import app.ServiceManager;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.ColumnGoodsRelationReq;

import io.reactivex.Observable;

/**
 * 知识详情-图文单品 Model
 */
public class KnowledgeRelationModel {

    public long goodsId;
    public long relationId;
    public ColumnGoodsRelationBean goods;

    public KnowledgeRelationModel(long goodsId, long relationId) {
        this.goodsId = goodsId;
        this.relationId = relationId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public ColumnGoodsRelationBean getGoods() {
        return goods;
    }

    public long getRelationId() {
        return relationId;
    }

    /**
     * Takes the ids as parameters rather than reading the fields, so a caller can fetch for any
     * pair; the presenter passes the model's own ids.
     */
    public Observable<ColumnGoodsRelationBean> fetchRelation(long userId, long goodsId, long relationId) {
        ColumnGoodsRelationReq req = new ColumnGoodsRelationReq();
        req.setGoodsId(goodsId);
        req.setRelationId(relationId);
        req.setUserId(userId);
        return ServiceManager.getInstance()
                .getThemeService()
                .getColumnGoodsRelation(req)
                .compose(RxHelper.handleResult());
    }

    public void setGoods(ColumnGoodsRelationBean goods) {
        this.goods = goods;
    }
}
