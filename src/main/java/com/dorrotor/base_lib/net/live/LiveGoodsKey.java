/*
 * Identifies one goods item in a live room by goods id plus goods type, for use as an equality or
 * hash key. The factories read the type from a speaking-goods message, or fix it to Knowledge or
 * MALL for the two goods list classes.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.live.im.LiveChangeSpeakingGoodsBean;

@Keep
public class LiveGoodsKey {
    private long goodsId;
    private int goodsType;

    public LiveGoodsKey(long goodsId, int goodsType) {
        this.goodsId = goodsId;
        this.goodsType = goodsType;
    }

    /**
     * Takes the type from the message's big type instead of a fixed constant.
     */
    public static LiveGoodsKey create(LiveChangeSpeakingGoodsBean goodsBean) {
        return new LiveGoodsKey(goodsBean.getGoodsId(), goodsBean.getBigType());
    }

    public static LiveGoodsKey create(QueryLiveGoodsListBean.KnowledgeGoods goodsBean) {
        return new LiveGoodsKey(goodsBean.getGoodsId(), LiveGoodsBigType.Knowledge);
    }

    public static LiveGoodsKey create(QueryLiveGoodsListBean.MallGoods goodsBean) {
        return new LiveGoodsKey(goodsBean.getGoodsId(), LiveGoodsBigType.MALL);
    }

    /**
     * Uses instanceof, so a subclass instance with the same id and type also compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof LiveGoodsKey)) {
            return false;
        }

        LiveGoodsKey key = (LiveGoodsKey) obj;
        return this.goodsId == key.goodsId && this.goodsType == key.goodsType;
    }

    /**
     * Folds the 64-bit id into 32 bits the way Long.hashCode does, then mixes in the type; id 5
     * with type 1 gives 5 * 31 + 1 = 156.
     */
    @Override
    public int hashCode() {
        int result = (int) (goodsId ^ (goodsId >>> 32));
        result = 31 * result + goodsType;
        return result;
    }
}
