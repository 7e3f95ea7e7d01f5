package com.ralvavan.niangaomama.start;

import com.dorrotor.base_lib.bean.AccountVo;
import com.dorrotor.base_lib.utils.UserPrefs;

import account.login.AccountLoginManager;

/**
 * Signs a user in as the phone sign-in leaves it: the app's own save of the account the server
 * answers (AccountLoginManager.saveAccount: the user id, also to its live data, and the access
 * token, which LoginUtils reads through PreferencesProvider). The token store outlives a test in
 * this JVM, so each test that signs in signs out afterwards.
 */
public final class SignedInUser {

    private SignedInUser() {
    }

    public static void signIn(long userId) {
        AccountVo account = new AccountVo();
        account.setUserId(userId);
        account.setAccessToken("token-" + userId);
        AccountLoginManager.INSTANCE.saveAccount(account);
    }

    public static void signOut() {
        UserPrefs.setUserId(-1);
        UserPrefs.setAccessToken(null);
    }
}
