/*
 * Declares the view and presenter contract for knowledge fragments. The view adds nothing to
 * BaseView, and each presenter must implement refreshLogic to act on a KnowledgeFragmentBean.
 */
package mall.dorrotor.com.content.detail.common.fragment.base;

import com.dorrotor.base_lib.base.BasePresenter;
import com.dorrotor.base_lib.base.BaseView;

import mall.dorrotor.com.content.detail.common.fragment.bean.KnowledgeFragmentBean;

public interface BaseKnowledgeContract {
    interface View extends BaseView {

    }

    abstract class Presenter<KnowledgeView> extends BasePresenter<KnowledgeView> {
        public abstract void refreshLogic(KnowledgeFragmentBean fragmentBean);
    }

}
