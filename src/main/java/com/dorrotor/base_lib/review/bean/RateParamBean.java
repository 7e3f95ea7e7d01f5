/*
 * Holds one rating submission. The chosen rate items and the star level are stored directly; the
 * picture, content, callback flag and contact live in a RateCustomParamBean created in the
 * constructor. Their accessors read and write through that inner bean, so getRateCustomParamBean
 * exposes the same values that the adapter and presenter edit.
 */
package com.dorrotor.base_lib.review.bean;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.req.vote.RateReq;

import java.util.ArrayList;
import java.util.List;

@Keep
public class RateParamBean {
    private List<RateReq.RateItemBean> rateItemList;
    private int starLevel;

    private RateCustomParamBean mRateCustomParamBean;

    public RateParamBean() {
        rateItemList = new ArrayList<>();
        mRateCustomParamBean = new RateCustomParamBean();
    }

    public List<RateReq.RateItemBean> getRateItemList() {
        return rateItemList;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    /**
     * Replaces the list reference itself, so passing null makes getRateItemList return null.
     */
    public void setRateItemList(List<RateReq.RateItemBean> rateItemList) {
        this.rateItemList = rateItemList;
    }


    public void setRatePic(String ratePic) {
        mRateCustomParamBean.setImgPath(ratePic);
    }


    public RateCustomParamBean getRateCustomParamBean() {
        return mRateCustomParamBean;
    }


    public void setContent(String content) {
        mRateCustomParamBean.setContent(content);
    }


    public void setCallBack(int callBack) {
        mRateCustomParamBean.setCallBack(callBack);
    }


    public void setUserContact(String userContract) {
        mRateCustomParamBean.setContract(userContract);
    }


    public String getRatePic() {
        return mRateCustomParamBean.getImgPath();
    }

    public String getContent() {
        return mRateCustomParamBean.getContent();
    }

    public int getCallBack() {
        return mRateCustomParamBean.getCallBack();
    }

    public String getUserContact() {
        return mRateCustomParamBean.getContract();
    }
}
