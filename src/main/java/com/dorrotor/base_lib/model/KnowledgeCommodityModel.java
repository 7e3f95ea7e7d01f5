/*
 * Holds a goods id, a channel code and a KnowledgeBean for one knowledge item, and fetches item
 * detail from the knowledge service. queryKnowledgeDetail neither reads nor writes these fields:
 * it uses its own goodsId argument and returns the result without storing it. A caller that wants
 * the bean kept must pass it to setKnowledgeBean.
 */
package com.dorrotor.base_lib.model;

import android.content.Context;

import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GetGoodsInfoReq;

import io.reactivex.Observable;

public class KnowledgeCommodityModel {

    private long goodsId;
    /**
     * This field is package-private, unlike the other two, so classes in this package can read and
     * write it directly as well as through the accessors.
     */
    String channelCode;
    private KnowledgeBean knowledgeBean;

    /**
     * Only goodsId is set here, so channelCode and knowledgeBean start as null.
     */
    public KnowledgeCommodityModel(long goodsId) {
        this.goodsId = goodsId;
    }

    public Observable<KnowledgeBean> queryKnowledgeDetail(Context context, Long userId, long goodsId) {

        GetGoodsInfoReq getGoodsInfoReq = new GetGoodsInfoReq();

        getGoodsInfoReq.setGoodsId(goodsId);

        // A null userId leaves the request's user id unset rather than being unboxed, which would
        // throw NullPointerException.
        if(userId!=null){
            getGoodsInfoReq.setUserId(userId);
        }

        return ServiceFactory.getServiceFactory()
                .getKnowledgeService()
                .getGoodsInfo_Ob(getGoodsInfoReq)
                .compose(RxHelper.<KnowledgeBean>handleResult());

    }

    public KnowledgeBean getKnowledgeBean() {
        return knowledgeBean;
    }

    public void setKnowledgeBean(KnowledgeBean knowledgeBean) {
        this.knowledgeBean = knowledgeBean;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
