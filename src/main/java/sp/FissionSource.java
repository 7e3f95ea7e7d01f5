package sp;

import android.content.Context;

import com.dorrotor.base_lib.bean.UserFissionBean;

/**
 * The data of a fission (invite) poster: the user's fission info the page was opened with.
 */
public class FissionSource {
    public final Context context;
    public final UserFissionBean userFission;

    public FissionSource(Context context, UserFissionBean userFission) {
        this.context = context;
        this.userFission = userFission;
    }

    /** Null when the page got no fission info. */
    public UserFissionBean getUserFission() {
        return userFission;
    }
}
