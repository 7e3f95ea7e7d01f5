package source;

import android.content.Context;

import com.dorrotor.base_lib.bean.UserFissionBean;

/**
 * The fission poster page's data, as sp.FissionSource holds it.
 */
public class FissionSource extends sp.FissionSource {
    public FissionSource(Context context, UserFissionBean userFission) {
        super(context, userFission);
    }
}
