package model;

import com.dorrotor.base_lib.model.CouponModel;
import com.dorrotor.base_lib.net.res.banner.BannerBean;

import io.reactivex.Observable;

/**
 * Loads the server's banner configs (display and feature settings) by code.
 */
public class BannerModel {

    public static BannerModel newInstance() {
        return new BannerModel();
    }

    public Observable<BannerBean> getBanner(String code) {
        return CouponModel.newInstance().getBanner(code);
    }
}
