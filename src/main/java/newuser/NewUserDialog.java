package newuser;

import android.content.Context;

import com.dorrotor.base_lib.net.res.banner.AppNewUserPopBean;
import com.ralvavan.niangaomama.newuser.AppNewUserPopDialog;

/**
 * Sets up and shows the new-user popup (AppNewUserPopDialog): its image, and whether a back press
 * or an outside tap closes it (yes unless set).
 */
public class NewUserDialog {
    public final Context context;
    public AppNewUserPopBean.ImageBean imageBean;
    public boolean cancelable = true;

    public NewUserDialog(Context context) {
        this.context = context;
    }

    public NewUserDialog setImageBean(AppNewUserPopBean.ImageBean imageBean) {
        this.imageBean = imageBean;
        return this;
    }

    public NewUserDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show() {
        AppNewUserPopDialog dialog = new AppNewUserPopDialog(context);
        dialog.setImageBean(imageBean);
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
