/*
 * Contract for rating presenters: init sets the target, fetchRateOptionInfo loads the options, and
 * rate2 submits a filled RateParamBean.
 */
package com.dorrotor.base_lib.review;

import com.dorrotor.base_lib.review.bean.RateParamBean;

public abstract class RatePresenter {

    public abstract void fetchRateOptionInfo();

    public abstract void rate2(RateParamBean rateParamBean, boolean cleanUserInput);

    public abstract void init(long serverId, int serverType, int bizType, String sourceId);

}
