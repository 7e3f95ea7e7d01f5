/*
 * Carries the detail data and ids that the video presenter needs. It holds either a column
 * relation or a knowledge item, plus a source type saying which one was given.
 */
package mall.dorrotor.com.content.detail.video;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;

import marker.EmptyMarker;

public class KnowledgePlayParams extends EmptyMarker {
    public KnowledgeBean knowledge;
    public ColumnGoodsRelationBean goodsRelation;

    public int sourceType;
    public long goodsId;
    public long relationId;

    public KnowledgePlayParams(ColumnGoodsRelationBean relation, long goodsId, long relationId) {
        this.goodsRelation = relation;
        this.goodsId = goodsId;
        this.relationId = relationId;
        // Source type 0 marks the column-relation form and leaves knowledge null; the other
        // constructor sets 1 and leaves goodsRelation null.
        setSourceType(0);
    }

    public KnowledgePlayParams(KnowledgeBean knowledge, long goodsId, long relationId) {
        this.knowledge = knowledge;
        this.goodsId = goodsId;
        this.relationId = relationId;
        setSourceType(1);
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
