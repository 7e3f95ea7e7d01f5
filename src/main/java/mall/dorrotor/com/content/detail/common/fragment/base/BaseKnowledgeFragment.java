/*
 * Base for knowledge detail fragments that turns off status attach by returning false from
 * isStatusAttachEnabled.
 */
package mall.dorrotor.com.content.detail.common.fragment.base;

import com.dorrotor.base_lib.base.BaseStatusFragment;

public abstract class BaseKnowledgeFragment<T> extends BaseStatusFragment {

    @Override
    public boolean isStatusAttachEnabled() {
        return false;
    }
}
