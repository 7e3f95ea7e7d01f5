/*
 * Carries one flag, needIsFollow, for a user-info request; it is false unless a constructor or the
 * setter changes it.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class UserInfoReq {

	public boolean needIsFollow;
	{
		// The initializer runs before every constructor body, so the constructors' assignment
		// always overrides it.
		needIsFollow = false;
	}

	public UserInfoReq() {
		this(false);
	}

	public boolean isNeedIsFollow() {
		return needIsFollow;
	}

	public void setNeedIsFollow(boolean needIsFollow) {
		this.needIsFollow = needIsFollow;
	}

	public UserInfoReq(boolean needIsFollow) {
		this.needIsFollow = needIsFollow;
	}
}
