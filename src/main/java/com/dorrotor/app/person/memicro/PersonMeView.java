/*
 * Screen callbacks the presenter uses to deliver the unread count and loaded page data; context
 * comes through ContextProvider.
 */
package com.dorrotor.app.person.memicro;

import baby.profile.ContextProvider;

public interface PersonMeView extends ContextProvider {

    void switchTab(int i);

    void showMicroBean(PersonMeMicroBean bean);
}
