package app.videoplayer;

import ui.listeners.MessageSender;

import baby.profile.BabyInfoView;

/**
 * The comment detail page's view: the presenter drives its message toasts, paging and refresh
 * ends, the comment input area and its sender, on top of BabyInfoView.
 */
public interface VideoPlayerView extends BabyInfoView {
    void setCommentSender(MessageSender sender);
    void loadMoreFinish();
    void closePage();
    void refreshFinish();
    void openPersonPage(long userId);
    void showMsg(String message);
    void clearSendDraft();
    void showInputCommentArea(boolean isShow);
}
