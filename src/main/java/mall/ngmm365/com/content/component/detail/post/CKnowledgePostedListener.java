/*
 * Callback through which a topic card asks its host to open the detail page of a topic id.
 */
package mall.ngmm365.com.content.component.detail.post;

public interface CKnowledgePostedListener {
    void openTopicDetailPage(long mTopicId);
}
