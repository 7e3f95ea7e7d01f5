package com.ralvavan.niangaomama.start;

import com.dorrotor.base_lib.utils.UserPrefs;

/**
 * Signs a user in as the sign-in pages leave it: the user id and access token they store. The
 * token store outlives a test in this JVM, so each test that signs in signs out afterwards.
 */
public final class SignedInUser {

    private SignedInUser() {
    }

    public static void signIn(long userId) {
        UserPrefs.setUserId(userId);
        UserPrefs.setAccessToken("token-" + userId);
    }

    public static void signOut() {
        UserPrefs.setUserId(-1);
        UserPrefs.setAccessToken(null);
    }
}
