/*
 * Reads the user's fission data from FissionSource and, when present, pushes its background image,
 * head portrait, QR code and scan count into DeviceView before showing the content; with no data
 * the view is left unchanged.
 */
package app.fission;

import app.device2.DeviceView;

import com.dorrotor.base_lib.bean.UserFissionBean;

import sp.FissionSource;

/**
 * 功能描述： 裂变
 */

public class FissionPresenter {

    public final DeviceView view;
    public final FissionSource source;

    public FissionPresenter(FissionSource source, DeviceView view) {
        this.source = source;
        this.view = view;
    }

    public void bindFission() {
        UserFissionBean fissionBean = source.getUserFission();
        if (fissionBean == null) {
            return;
        }

        // 渲染视图
        view.setImageBg(fissionBean.getBaseImage());
        view.setHeadPortraits(fissionBean.getHead());
        view.setCode(fissionBean.getQrcode());
        view.setScan(fissionBean.getScanNum());

        view.showContent();
    }
}
