/*
 * ARouter-registered IGlobalService at "/base/globalservice" that delegates to singletons:
 * distribution state and the user id come from DistributionManager, the group-buy new-user state
 * from NgmmUserManager, and startup also loads the exposure config.
 */
package com.dorrotor.base_lib.global;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.service.IGlobalService;

import io.reactivex.Observable;

@Route(
        name = "base module提供全局配置服务",
        path = "/base/globalservice"
)
public class GlobalServiceImpl implements IGlobalService {

	@Override
	public void init(Context context) {
	}

	/**
	 * Distribution detail is fetched only if nothing is cached yet, while the exposure config is
	 * requested on every call.
	 */
	@Override
	public void initData() {
		//分销状态
		DistributionManager.getInstance().fetchIfMissing();
		//首次app启动即初始化曝光工具
        ExposureTracker.getInstance().start();
		// 预加载
		NgmmUserManager.Companion.getInstance().refreshGroupBuyNewUser();
	}

	@Override
	public boolean isJoinDistribution() {
		// Returns the cached state and may start a background refresh when it is over four hours
		// old.
		return DistributionManager.getInstance().isJoined();
	}

	@Override
	public void accountChange() {
		// Forces a fetch even within the four-hour window or while another request is loading.
		DistributionManager.getInstance().forceRefresh();
	}

	@Override
	public long getUserId() {
		return DistributionManager.getInstance().getUserId();
	}


	@Override
	public Observable<Boolean> isMallGroupBuyNewUser() {
		return NgmmUserManager.Companion.getInstance().obtainUserGroupBuy2NewState();
	}
}
