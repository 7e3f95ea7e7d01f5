/*
 * Copies the fields of the model's user fission bean into the poster view and then switches the
 * view to its content state.
 */
package mall.dorrotor.com.content.poster.presenter;

import com.dorrotor.base_lib.bean.UserFissionBean;

import mall.dorrotor.com.content.poster.contract.FissionPosterContract;
import mall.dorrotor.com.content.poster.model.FissionPosterModel;

public class FissionPosterPresenter implements FissionPosterContract.Presenter{
    private final FissionPosterContract.View mView;
    private final FissionPosterModel fissionPosterModel;


    public FissionPosterPresenter(FissionPosterModel fissionPosterModel, FissionPosterContract.View view) {
        this.fissionPosterModel = fissionPosterModel;
        this.mView = view;
    }

    @Override
    public void init() {
        final UserFissionBean userFissionBean = fissionPosterModel.getUserFissionBean();
        // With no bean the view gets no calls at all, so it is never switched to content.
        if (userFissionBean == null) {
            return;
        }
        mView.setImageBg(userFissionBean.getBaseImage());
        mView.setHeadPortraits(userFissionBean.getHead());
        mView.setCode(userFissionBean.getQrcode());
        mView.setScan(userFissionBean.getScanNum());
        // Called last so the content is shown only after every field has been set.
        mView.showContent();
    }
}
