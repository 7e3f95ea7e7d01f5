/*
 * Callbacks a presenter uses to update the preview screen's selection mark, list and toasts.
 */
package app.post.select;

public interface SelectView {

    void onPageChanging();

    void updateSelected(boolean selected);

    void showToast(String msg);

    void refreshList();
}
