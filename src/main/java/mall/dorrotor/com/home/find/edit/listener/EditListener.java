/*
 * Click callbacks: open the topic at a list position, or open the full topic list.
 */
package mall.dorrotor.com.home.find.edit.listener;

public interface EditListener {
    void openArticlePageFromEdit(int index);
    void openMoreFeatures();
}
