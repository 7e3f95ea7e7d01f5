/*
 * The contract a comment-list screen implements: loading, error, empty and list states, a refresh
 * indicator, opening an author by user id, and attaching a MessageSender.
 */
package app.comment;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.bean.CommentBean;

import java.util.ArrayList;

import ui.listeners.MessageSender;

public interface CommentView extends ContextProvider {
    void showLoading();

    void hideLoading();

    void showError(String error);

    void showEmpty();

    void showComments(ArrayList<CommentBean> items);

    void openCommentAuthor(long userId);
    void bindAuthor(MessageSender listener);

    void setRefreshing(boolean refreshing);
}
