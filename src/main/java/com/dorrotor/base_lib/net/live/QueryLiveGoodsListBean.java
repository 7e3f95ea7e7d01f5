/*
 * Holds the recommended goods for a live stream in two lists, knowledge goods and mall goods, and
 * tracks which item is currently being explained. Each item stores an explainStatus, where 1 means
 * speaking. changeSpeaking takes a list type (1 mall, 2 knowledge), a goods id and a status. It
 * writes the status onto matching items in that list and resets every other item there to 0. When
 * the status is 1 it also clears the other list, so the mark moves across both lists. The
 * container and its items compare by value over all fields, explainStatus included.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

/**
 * 获取主播推荐商品列表
 */
@Keep
public class QueryLiveGoodsListBean {

    /**
     * 知识商品信息
     */
    private List<KnowledgeGoods> knowledgeGoods;

    /**
     * 商城商品
     */
    private List<MallGoods> mallGoods;

    /**
     * Replaces the list reference outright; later changeSpeaking calls mutate the items of
     * whichever list was set here.
     */
    public void setKnowledgeGoods(List<KnowledgeGoods> knowledgeGoods) {
        this.knowledgeGoods = knowledgeGoods;
    }

    public void setMallGoods(List<MallGoods> mallGoods) {
        this.mallGoods = mallGoods;
    }

    /**
     * Resets explainStatus to 0 on every knowledge item and does nothing when CollectionUtils
     * reports the list empty; changeSpeaking calls it when a mall item is selected with status 1.
     */
    private void clearKnowledgeSpeakingMark() {
        if (!CollectionUtils.isCollectionEmpty(this.knowledgeGoods)) {
            for (KnowledgeGoods knowledgeGood : knowledgeGoods) {
                knowledgeGood.setSpeaking(false);
            }
        }
    }

    /**
     * Mirror of clearKnowledgeSpeakingMark for the mall list, called when a knowledge item is
     * selected with status 1.
     */
    private void clearMallSpeakingMark() {
        if (!CollectionUtils.isCollectionEmpty(this.mallGoods)) {
            for (MallGoods mallGood : mallGoods) {
                mallGood.setSpeaking(false);
            }
        }
    }

    /**
     * Example: bigType 1, bigGoodsId 7 and status 1 with mall ids [5, 7] leave item 5 at 0 and
     * item 7 at 1, then every knowledge item goes to 0. With status 0 instead, both mall items end
     * at 0 and the knowledge list is untouched. A bigType other than 1 or 2 changes nothing.
     */
    public void changeSpeaking(int bigType, long bigGoodsId, int status) {
        // 1商城 2知识
        if (bigType == 1) {// 商城类型
            if (!CollectionUtils.isCollectionEmpty(this.mallGoods)) {
                for (MallGoods mallGood : mallGoods) {
                    // Null entries are skipped so a gap in the list does not stop the loop.
                    if (mallGood == null) continue;
                    // Every item whose id matches gets the status, so duplicate ids all receive
                    // it; non-matching items are unmarked, so no other item in this list keeps 1.
                    if (mallGood.getGoodsId() == bigGoodsId) {
                        mallGood.setExplainStatus(status);
                    } else {
                        mallGood.setSpeaking(false);
                    }
                }
            }
            // Only a selection (status 1) reaches into the knowledge list; any other status leaves
            // that list as it is.
            if (status == 1) { // 等于1商品被选中讲解
                clearKnowledgeSpeakingMark();
            }
        } else if (bigType == 2) { // 知识类型
            if (!CollectionUtils.isCollectionEmpty(this.knowledgeGoods)) {
                for (KnowledgeGoods knowledgeGood : knowledgeGoods) {
                    if (knowledgeGood == null) continue;
                    if (knowledgeGood.getGoodsId() == bigGoodsId) {
                        knowledgeGood.setExplainStatus(status);
                    } else {
                        // Same rule as the mall branch: every other knowledge item is reset to 0.
                        knowledgeGood.setSpeaking(false);
                    }
                }
            }
            // Selecting a knowledge item with status 1 removes any mark left in the mall list.
            if (status == 1) {// 等于1商品被选中讲解
                clearMallSpeakingMark();
            }
        }
    }

    /**
     * Sum of both list sizes as CollectionUtils.sizeOf reports them; for example, 2 knowledge
     * items and 3 mall items give 5.
     */
    public int getGoodsCount() {
        return CollectionUtils.sizeOf(knowledgeGoods) + CollectionUtils.sizeOf(mallGoods);
    }

    public List<KnowledgeGoods> getKnowledgeGoods() {
        return knowledgeGoods;
    }

    public List<MallGoods> getMallGoods() {
        return mallGoods;
    }

    /**
     * Value equality over both lists through List.equals, which compares elements in order using
     * their own equals; two null lists count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QueryLiveGoodsListBean)) return false;
        QueryLiveGoodsListBean that = (QueryLiveGoodsListBean) o;
        if (mallGoods != null ? !mallGoods.equals(that.mallGoods) : that.mallGoods != null)
            return false;
        return knowledgeGoods != null ? knowledgeGoods.equals(that.knowledgeGoods) : that.knowledgeGoods == null;
    }

    @Override
    public int hashCode() {
        // Combines the two list hashes with the usual 31 multiplier, and a null list adds 0; item
        // hashes include explainStatus, so changeSpeaking changes this hash too.
        int result = mallGoods != null ? mallGoods.hashCode() : 0;
        result = 31 * result + (knowledgeGoods != null ? knowledgeGoods.hashCode() : 0);
        return result;
    }

    /**
     * A knowledge-goods entry whose public fields can be read directly or through getters;
     * explainStatus is its only field with setters.
     */
    public static class KnowledgeGoods {
        public long goodsId;
        public String title;
        public String picture;// 图片地址

        public int goodsType;// 商品类型
        public String goodsName;//商品名称
        public int sourceType;//课程来源

        public long activityId;
        public long sellPrice;

        public long originPrice;
        public int explainStatus;// 讲解状态,1讲解中

        public long getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public String getTitle() {
            return title;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getPicture() {
            return picture;
        }

        /**
         * True only for explainStatus 1; any other stored value, including one written through
         * setExplainStatus, reads as not speaking.
         */
        public boolean isSpeaking() {
            return explainStatus == 1;
        }

        /**
         * Stores the raw status, unlike setSpeaking, which only ever writes 1 or 0.
         */
        public void setExplainStatus(int status) {
            this.explainStatus = status;
        }

        public void setSpeaking(boolean speaking) {
            this.explainStatus = speaking ? 1 : 0;
        }

        /**
         * Compares every field, explainStatus included, so the same product before and after
         * changeSpeaking is no longer equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof KnowledgeGoods)) return false;

            KnowledgeGoods that = (KnowledgeGoods) o;

            if (goodsId != that.goodsId) return false;
            if (activityId != that.activityId) return false;
            if (sellPrice != that.sellPrice) return false;
            if (originPrice != that.originPrice) return false;
            if (explainStatus != that.explainStatus) return false;
            if (sourceType != that.sourceType) return false;
            if (goodsType != that.goodsType) return false;
            if (title != null ? !title.equals(that.title) : that.title != null) return false;
            if (picture != null ? !picture.equals(that.picture) : that.picture != null)
                return false;
            return goodsName != null ? goodsName.equals(that.goodsName) : that.goodsName == null;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into 32 bits by xoring its high and low halves; for example,
            // high word 1 and low word 5 yield 4. The other long fields are folded the same way.
            int result = (int) (goodsId ^ (goodsId >>> 32));
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (picture != null ? picture.hashCode() : 0);
            result = 31 * result + (goodsName != null ? goodsName.hashCode() : 0);
            result = 31 * result + (int) (activityId ^ (activityId >>> 32));
            result = 31 * result + (int) (sellPrice ^ (sellPrice >>> 32));
            result = 31 * result + (int) (originPrice ^ (originPrice >>> 32));
            result = 31 * result + explainStatus;
            result = 31 * result + sourceType;
            result = 31 * result + goodsType;
            return result;
        }
    }

    /**
     * A mall-goods entry with a picture list, a subtitle, a sort value and a start/end time. It
     * follows the same explainStatus convention as KnowledgeGoods.
     */
    public static class MallGoods {

        public long goodsId;
        public long activityId;
        public String goodsName;
        public int goodsType;

        public long sellPrice;
        public long originPrice;

        public int messageSort;

        public long startTime;
        public long endTime;

        public String goodsSubtitle;
        public List<String> pictures;

        public int explainStatus;// 讲解状态,1讲解中

        public long getActivityId() {
            return activityId;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getGoodsId() {
            return goodsId;
        }

        /**
         * Returns the first picture, or an empty string instead of null when CollectionUtils
         * reports the list empty.
         */
        public String getFirstPicture() {
            if (!CollectionUtils.isCollectionEmpty(pictures)) {
                return pictures.get(0);
            }
            return "";
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsSubtitle() {
            return goodsSubtitle;
        }

        public long getSellPrice() {
            return sellPrice;
        }

        /**
         * Same rule as KnowledgeGoods: only explainStatus 1 counts as speaking.
         */
        public boolean isSpeaking() {
            return explainStatus == 1;
        }

        public void setExplainStatus(int status) {
            this.explainStatus = status;
        }

        public void setSpeaking(boolean speaking) {
            this.explainStatus = speaking ? 1 : 0;
        }

        /**
         * Field-by-field equality that compares pictures through List.equals and includes
         * explainStatus; hashCode below uses the same fields, so equal items hash alike.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MallGoods)) return false;

            MallGoods mallGoods = (MallGoods) o;

            if (goodsId != mallGoods.goodsId) return false;
            if (activityId != mallGoods.activityId) return false;
            if (goodsType != mallGoods.goodsType) return false;
            if (sellPrice != mallGoods.sellPrice) return false;
            if (originPrice != mallGoods.originPrice) return false;
            if (messageSort != mallGoods.messageSort) return false;
            if (startTime != mallGoods.startTime) return false;
            if (endTime != mallGoods.endTime) return false;
            if (explainStatus != mallGoods.explainStatus) return false;
            if (goodsName != null ? !goodsName.equals(mallGoods.goodsName) : mallGoods.goodsName != null)
                return false;
            if (goodsSubtitle != null ? !goodsSubtitle.equals(mallGoods.goodsSubtitle) : mallGoods.goodsSubtitle != null)
                return false;
            return pictures != null ? pictures.equals(mallGoods.pictures) : mallGoods.pictures == null;
        }

        @Override
        public int hashCode() {
            int result = (int) (goodsId ^ (goodsId >>> 32));
            result = 31 * result + (int) (activityId ^ (activityId >>> 32));
            result = 31 * result + (goodsName != null ? goodsName.hashCode() : 0);
            result = 31 * result + goodsType;
            result = 31 * result + (int) (sellPrice ^ (sellPrice >>> 32));
            result = 31 * result + (int) (originPrice ^ (originPrice >>> 32));
            result = 31 * result + messageSort;
            result = 31 * result + (int) (startTime ^ (startTime >>> 32));
            result = 31 * result + (int) (endTime ^ (endTime >>> 32));
            result = 31 * result + (goodsSubtitle != null ? goodsSubtitle.hashCode() : 0);
            result = 31 * result + (pictures != null ? pictures.hashCode() : 0);
            // explainStatus enters the hash last, so setSpeaking or setExplainStatus changes the
            // result.
            result = 31 * result + explainStatus;
            return result;
        }
    }
}
