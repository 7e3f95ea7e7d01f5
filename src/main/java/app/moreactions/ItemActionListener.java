/*
 * Callbacks fired by ItemActionDialog for report, delete and edit, each just before the dialog
 * dismisses.
 */
package app.moreactions;

/**
 * 评论、回复举报回调
 */
public interface ItemActionListener {
    void onReport();

    void onDelete();

    void edit();
}
