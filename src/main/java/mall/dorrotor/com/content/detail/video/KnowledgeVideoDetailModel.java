/*
 * Holds the data for a video detail screen on top of AliMediaModel. It keeps one of two bean
 * kinds, a type flag telling which kind the constructor was given, and goods and relation ids that
 * are fixed at construction.
 */
package mall.dorrotor.com.content.detail.video;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;

import mall.dorrotor.com.content.detail.common.business.media.AliMediaModel;

/**
 * 数据model层
 */
public class KnowledgeVideoDetailModel extends AliMediaModel {

    private ColumnGoodsRelationBean relationBean;
    private KnowledgeBean knowledgeBean;
    /**
     * 0 when built from a ColumnGoodsRelationBean and 1 when built from a KnowledgeBean; setType
     * changes only this flag and leaves both beans as they are.
     */
    private int type;

    private long goodsId;
    private long relationId;

    /**
     * Leaves knowledgeBean null, so callers check getType() == 0 before reading getRelationBean().
     */
    public KnowledgeVideoDetailModel(ColumnGoodsRelationBean bean, long goodsId, long relationId) {
        this.relationBean = bean;
        this.goodsId = goodsId;
        this.relationId = relationId;
        setType(0);
    }

    /**
     * Leaves relationBean null and sets the type to 1.
     */
    public KnowledgeVideoDetailModel(KnowledgeBean bean, long goodsId, long relationId) {
        this.knowledgeBean = bean;
        this.goodsId = goodsId;
        this.relationId = relationId;
        setType(1);
    }

    public ColumnGoodsRelationBean getRelationBean() {
        return relationBean;
    }

    public void setRelationBean(ColumnGoodsRelationBean relationBean) {
        this.relationBean = relationBean;
    }

    public KnowledgeBean getKnowledgeBean() {
        return knowledgeBean;
    }

    public void setKnowledgeBean(KnowledgeBean knowledgeBean) {
        this.knowledgeBean = knowledgeBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getRelationId() {
        return relationId;
    }
}
