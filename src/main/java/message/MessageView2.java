/*
 * Screen contract for a paged message list. A presenter pushes each page of messages with a flag
 * saying more pages exist, toggles the empty layout and shows error text.
 */
package message;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.myBean.MessagesBean;

import java.util.ArrayList;

public interface MessageView2 extends ContextProvider {
    /**
     * 绑定列表
     * @param isHaveMoreAtThisPage
     * @param data
     */
    void showMessages(boolean isHaveMoreAtThisPage, ArrayList<MessagesBean> data);
    /**
     * 展示空布局
     */
    void setEmptyVisible(boolean visible);
    /**
     * 错误提示
     */
    void showError(String error);
}
