/*
 * Callbacks the presenter drives: avatar result, save result, messages and a loading indicator,
 * plus a context inherited from ContextProvider.
 */
package com.ralvavan.niangaomama.person;

import baby.profile.ContextProvider;

public interface PersonInfoInitView extends ContextProvider {
    void onAvatarUploaded(String avatarUrl);
    void onBabyInfoSaved(boolean isBorn, String babyBirthday);
    void showMessage(String message);

    void showLoading(boolean visible, String tipText);
}
