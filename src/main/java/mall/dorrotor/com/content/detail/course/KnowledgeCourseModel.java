/*
 * Holds the identifiers for a knowledge course. Goods id, relation id and knowledge type are set
 * in the constructor, while the channel code stays null until setChannelCode is called. Every
 * field can be changed later through its setter.
 */
package mall.dorrotor.com.content.detail.course;

public class KnowledgeCourseModel {

    private long goodsId;
    private long relationId;
    private int knowledgeType;
    private String channelCode;

    /**
     * The first parameter is stored as goodsId.
     */
    public KnowledgeCourseModel(long id,long relationId,int knowledgeType) {
        this.goodsId = id;
        this.relationId = relationId;
        this.knowledgeType = knowledgeType;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public int getKnowledgeType() {
        return knowledgeType;
    }

    public void setKnowledgeType(int knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
