/*
 * Delivers a concise knowledge result together with whether the request succeeded.
 */
package knowledge;

import com.dorrotor.base_lib.bean.KnowledgeConciseBean;

public interface KnowledgeConciseCallback {

    void onKnowledgeResult(KnowledgeConciseBean data, boolean success);
}
