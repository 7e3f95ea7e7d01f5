/*
 * Inflates the video-list error layout into this RelativeLayout and exposes its reload text view,
 * so a caller can attach a click handler that retries loading.
 */
package mall.dorrotor.com.content.nico60._2.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

/**
 * describe：视频列表错误页
 */
public class DouyinVideoErroPage extends RelativeLayout {

    public TextView reloadView;

    public DouyinVideoErroPage(Context context) {
        this(context, null);
    }

    public DouyinVideoErroPage(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DouyinVideoErroPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before the lookup below, because tv_reload only exists once the
        // layout is attached to this view.
        inflate(context, R.layout.content_video_list_error_page, this);

        reloadView = findViewById(R.id.tv_reload);
    }

    public void setReloadListener(View.OnClickListener listener){
        reloadView.setOnClickListener(listener);
    }
}
