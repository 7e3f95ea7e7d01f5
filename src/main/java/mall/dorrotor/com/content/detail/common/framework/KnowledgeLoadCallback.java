/*
 * Two scroll callbacks: one when scrolling starts, one when it becomes idle.
 */
package mall.dorrotor.com.content.detail.common.framework;

public interface KnowledgeLoadCallback {

    void onScrollStart();
    void onScrollIdle();
}
