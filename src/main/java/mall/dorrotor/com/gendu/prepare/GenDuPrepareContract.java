/*
 * Declares the contract for the prepare screen: the view receives either a GenDuPrepareBO when
 * permission to play is granted or a message on failure, and the Presenter declares no methods.
 */
package mall.dorrotor.com.gendu.prepare;

import com.dorrotor.base_lib.base.BaseContextView;

public interface GenDuPrepareContract {
	interface Presenter {

	}

	interface View extends BaseContextView {
		// 获取授权成功
		void getPlayAuthoritySuccess(GenDuPrepareBO genDuPrepareBO);

		// 获取授权失败
		void getPlayAuthorityFail(String msg);
	}
}
