/*
 * Declares the contract for a poster screen: the presenter's single init call pushes a background
 * image, a head portrait, a code string and a scan count into the view, which can also show a
 * message.
 */
package mall.dorrotor.com.content.poster.contract;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;

public interface FissionPosterContract {
    interface View extends BaseView {

        Context getContext();

        void setImageBg(String imageUrl);

        void setHeadPortraits(String imageUrl);

        void setCode(String code);

        void setScan(int scan);

        void showMsg(String msg);
    }

    interface Presenter {
        void init();
    }
}
