/*
 * Holds the user fission bean that the poster presenter reads, alongside a Context passed in at
 * construction.
 */
package mall.dorrotor.com.content.poster.model;

import android.content.Context;

import com.dorrotor.base_lib.bean.UserFissionBean;

public class FissionPosterModel {
    private Context context;

    private UserFissionBean userFission;

    public FissionPosterModel(Context context, UserFissionBean userFission) {
        this.context = context;
        this.userFission = userFission;
    }

    public UserFissionBean getUserFissionBean() {
        return userFission;
    }

    /**
     * Replacing the bean affects only later init calls on the presenter, which reads it afresh
     * through the getter each time.
     */
    public void setUserFissionBean(UserFissionBean userFission) {
        this.userFission = userFission;
    }
}
