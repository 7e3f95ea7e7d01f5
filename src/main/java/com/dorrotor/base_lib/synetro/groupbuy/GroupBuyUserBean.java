package com.dorrotor.base_lib.synetro.groupbuy;

import androidx.annotation.Keep;

/**
 * 微页面团购实体
 */
@Keep
public class GroupBuyUserBean {

    /**
     * These fields are filled straight from RollingBarrageRes by SyneTroGroupBuyDataManager.
     */
    public String avatar;//头像
    public String username;//用户名称
    public long time;//时间
}
