/*
 * Callbacks from a course list for opening an item and opening the free share dialog.
 */
package mall.dorrotor.com.content.component.detail.course;

import com.dorrotor.base_lib.bean.KnowledgeConciseBean;

public interface CCourseListener {
    void clickItem(KnowledgeConciseBean bean, boolean finished);
    void OpenFreeShareLearnDialog(KnowledgeConciseBean knowledgeBean);
}
