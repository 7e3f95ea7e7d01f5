/*
 * Callbacks through which the presenter delivers the account list and invitation key; the
 * presenter takes its context from the inherited ContextProvider.
 */
package com.dorrotor.niangaomama.learn.family;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.res.learn.LearnAccountInfo;

import java.util.List;

public interface InvitedFamilyView extends ContextProvider {

    void onFamilyListLoaded(List<LearnAccountInfo> listBaseResponse);

    void onInvitationKeyLoaded(String code);

}
