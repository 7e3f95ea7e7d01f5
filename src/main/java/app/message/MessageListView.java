/*
 * Contract for a message-list screen: loading state, errors, loaded or refreshed message pages,
 * and read-state updates for one item at a list position.
 */
package app.message;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.res.message.AssetMessageListRes;

import java.util.ArrayList;

public interface MessageListView extends ContextProvider {

    void setLoading(boolean loading);

    void showError(String msg);

    void onMessagesLoaded(boolean isRefresh, ArrayList<AssetMessageListRes.DataBean> list);

    void updateMessageState(Long id, Boolean allRead, int pos) ;
}
