package notification;

import android.content.Context;

import com.ralvavan.niangaomama.message.NotificationGuideDialog;

/**
 * The weekly reminder on the main home page to turn notifications on.
 */
public class WeeklyPopDialog extends NotificationGuideDialog {
    public WeeklyPopDialog(Context context) {
        super(context);
    }
}
