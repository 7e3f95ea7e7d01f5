package com.dorrotor.app.messages.wealth.recycler

import com.dorrotor.base_lib.net.res.message.AssetMessageListRes

/**
 * 财富-消息数据类
 */
class WealthDataWrapper(val dataBean : AssetMessageListRes.DataBean,
                        val clickListener : IWealthItemClickListener) {

}
