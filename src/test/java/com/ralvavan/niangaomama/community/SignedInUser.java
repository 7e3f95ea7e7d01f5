package com.ralvavan.niangaomama.community;

import com.dorrotor.base_lib.utils.UserPrefs;

/**
 * Signs a user in as the sign-in pages leave it: the user id and access token they store. The
 * token store outlives a test in this JVM, so each test that signs in signs out afterwards.
 */
final class SignedInUser {

    private SignedInUser() {
    }

    static void signIn(long userId) {
        UserPrefs.setUserId(userId);
        UserPrefs.setAccessToken("token-" + userId);
    }

    static void signOut() {
        UserPrefs.setUserId(-1);
        UserPrefs.setAccessToken(null);
    }
}
