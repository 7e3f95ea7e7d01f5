/*
 * Holds a goods id together with an optional tag and the KnowledgeBean loaded for it, and offers
 * fetchGoodsInfo to request that bean from the theme service. All fields are public and mutable.
 * The fetch does not store its result, so a caller that wants it kept must pass the emitted bean
 * to setKnowledge.
 */
package api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GetGoodsInfoReq;

import app.ServiceManager;

import io.reactivex.Observable;

public class GoodsInfoHolder {
    public String  tag;
    public long    goodsId;
    public KnowledgeBean knowledge;

    /**
     * Only goodsId is set here. tag and knowledge stay null until their setters are called.
     */
    public GoodsInfoHolder(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getTag() {
        return tag;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public KnowledgeBean getKnowledge() {
        return knowledge;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public void setKnowledge(KnowledgeBean knowledge) {
        this.knowledge = knowledge;
    }

    /**
     * The request uses the goodsId argument rather than the field. When userId is null, the
     * request's user id is left unset.
     */
    public Observable<KnowledgeBean> fetchGoodsInfo(@NonNull Context context, @Nullable Long userId, long goodsId) {
        GetGoodsInfoReq req = new GetGoodsInfoReq();
        req.setGoodsId(goodsId);
        if (userId != null) {
            req.setUserId(userId);
        }
        return ServiceManager.getInstance().getThemeService().getGoodsInfo(req)
                .compose(RxHelper.handleResult());
    }

}
