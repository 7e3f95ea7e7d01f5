/*
 * Error page for the user video list that inflates the shared base_multi_page_style1_error layout
 * and exposes its tv_reload view, so callers can attach a retry handler.
 */
package mall.dorrotor.com.content.nico60._2.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvavan.niangaomama.R;

public class UserVideoListErrorPage extends RelativeLayout {

    public View reloadView;

    public UserVideoListErrorPage(Context context) {
        this(context, null);
    }

    public UserVideoListErrorPage(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UserVideoListErrorPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating first is needed because findViewById only finds tv_reload once the layout is
        // attached to this view.
        inflate(context, R.layout.base_multi_page_style1_error, this);
        reloadView = findViewById(R.id.tv_reload);
    }

    public void setReloadListener(View.OnClickListener listener){
        reloadView.setOnClickListener(listener);
    }
}
