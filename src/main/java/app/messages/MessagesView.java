/*
 * Message list screen contract: gets a context via ContextProvider and shows messages, errors,
 * refresh state and loading dismissal.
 */
package app.messages;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.myBean.MessagesBean;

import java.util.ArrayList;

public interface MessagesView extends ContextProvider {
    void showMessages(boolean refresh, ArrayList<MessagesBean>messages);
    void showError(String msg);
    void setRefreshing(boolean refresh);
    void dismissLoading();
}
