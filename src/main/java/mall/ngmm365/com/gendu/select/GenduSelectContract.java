/*
 * Defines the select screen's MVP contract: init takes category, rela and course ids. The view
 * first gets the poetry detail to bind, then either the follow-read source or a failure message.
 */
package mall.ngmm365.com.gendu.select;

import com.dorrotor.base_lib.base.BasePresenter;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadPoetryDetailRes;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadSourceRes;

public interface GenduSelectContract {

    interface View {
        void getFollowReadSourceSuccess(GetFollowReadSourceRes response);

        void getFollowReadSourceFail(String msg);

        void bindPoetryView(GetFollowReadPoetryDetailRes response);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void init(long categoryId, long relaId, long courseId);
    }
}
