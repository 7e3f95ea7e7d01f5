package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.utils.AppPreferences;

/**
 * Tells the user that this course has moved to the new series pages. "Go" remembers the choice
 * for the goods (later visits jump straight there) and opens the course's new URL.
 */
public class TipDialog extends AlertDialog {
    public final String url;
    public long goodsId;

    public TipDialog(Context context, String url) {
        super(context);
        this.url = url;
        setMessage("课程已升级到新版，请前往新版学习");
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppPreferences.AlneFenPrefs.markAlneFenMigrated(goodsId);
                H5LinkSkipper.getInstance().dispatchUrl(TipDialog.this.url);
            }
        });
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }
}
