/*
 * Bottom bar of a followed video item: it shows a course title and avatar from a NgmmLoreListRes,
 * plus a subscribe button that is hidden once subscribed. Subscribe taps pass through
 * GuestNavigator.route before the listener is called with the bound data. Taps on the name or
 * avatar are reported as onExposure through RxHelper.viewClick. The data field set by bindData is
 * what both callbacks pass on.
 */
package mall.dorrotor.com.content.nico60._2.list.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.guest.GuestNavigator;
import click.ThrottledClickListener;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.ralvavan.niangaomama.R;
import media.glide.ImageLoader;

/**
 * describe：关注 video item 底部操作详情
 */
public class FocusBottomView extends RelativeLayout {

    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView subscribeButton;

    public FocusListener listener;
    public NgmmLoreListRes data;

    public FocusBottomView(Context context) {
        this(context, null);
    }

    public FocusBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FocusBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.content_widget_nico60_list_focus_bottom_view, this);

        avatarView = findViewById(R.id.iv_avator);
        nameView = findViewById(R.id.tv_name);
        subscribeButton = findViewById(R.id.videoListSubscribeButton);

        subscribeButton.setOnClickListener(new ThrottledClickListener() {
            private void subscribe(){
                if (listener != null){
                    listener.onSubscribeClick(data);
                }
            }

            @Override
            public void onThrottledClick(View v) {
                // The subscribe callback is handed to GuestNavigator.route instead of running
                // directly, so whether and when onSubscribeClick fires depends on that navigator.
                GuestNavigator.INSTANCE.route(3, this::subscribe, true, null);
            }
        });

        RxHelper.viewClick(this::reportExposure, nameView, avatarView);
    }

    private void reportExposure(){
        if (listener != null){
            listener.onExposure(data);
        }
    }

    /**
     * A null argument is ignored and keeps the earlier data. An empty title or avatar URL leaves
     * the earlier text or image in place, which matters when the view is reused for another item.
     */
    public void bindData(NgmmLoreListRes data){
        if (data == null){
            return;
        }
        this.data = data;

        setSubscribe(data.isSubscribe());

        if (!TextUtils.isEmpty(data.getCourseTitle())){
            nameView.setText(data.getCourseTitle());
        }
        if (!TextUtils.isEmpty(data.getHeaderImgUrl())){
            ImageLoader.fromView(avatarView)
                    .load(data.getHeaderImgUrl())
                    .into(avatarView);
        }
    }

    /**
     * true hides the button with GONE, so it takes no space; false shows it.
     */
    public void setSubscribe(boolean subscribe){
        subscribeButton.setVisibility(subscribe ? GONE : VISIBLE);
    }

    public void setListener(FocusListener listener) {
        this.listener = listener;
    }

    public interface FocusListener{
        void onSubscribeClick(NgmmLoreListRes data);
        void onExposure(NgmmLoreListRes data);
    }
}
