/*
 * Declares the callbacks a bind screen gives its presenter: show fetched user info, supply a
 * context, and two navigation outcomes.
 */
package com.dorrotor.app.person.bind;

import android.content.Context;

import com.dorrotor.base_lib.net.res.QueryUserInfoRes;

public interface BindView {

    void showUserInfo(QueryUserInfoRes response);

    Context getContext2();

    void onResultConfirmed();

    void onNetworkUnavailable();
}
