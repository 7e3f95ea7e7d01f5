/*
 * Shows a small centred loading dialog whose image replays a frame animation in a loop. The
 * constructor inflates the layout and styles the window straight away: a transparent background,
 * centred, with a light dim. show() starts an RxJava interval that replays the animation at once
 * and then every 1104 ms, and stores its subscription in timer. dismiss() disposes that
 * subscription before the window closes. Android's Dialog.cancel() ends in dismiss(), so the loop
 * also stops when back or an outside touch cancels the dialog.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ralvavan.niangaomama.R;

import app.animation2.FrameAnimationLoader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoadingDialog extends Dialog {

    public ImageView loadingImage;
    /**
     * Subscription of the running interval; null when no loop is active.
     */
    public Disposable timer;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.base_dialog_math_dialog_loading);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        initWindow();
    }

    public final void initView() {
        loadingImage = (ImageView) findViewById(R.id.iv_loading);
    }

    public final void initWindow() {
        Window window = this.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
        // The low dim amount of 0.1 leaves the screen behind the dialog mostly visible.
        window.setDimAmount((float) 0.1);
    }

    @Override
    public void dismiss() {
        // Stops the interval first so it no longer replays the animation into a dialog that has
        // been dismissed.
        cancelTimer();
        super.dismiss();
    }

    public final void cancelTimer() {
        if (timer != null) {
            // Disposes only when the subscription is still live, then clears the field so repeated
            // calls do nothing.
            if (!timer.isDisposed()) {
                timer.dispose();
            }
            timer = null;
        }
    }

    public final void startLoopAnimation() {
        // An initial delay of 0 makes the first replay start right away, with no wait of one
        // period.
        Observable.interval(0, 1104, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription so that cancelTimer can stop the loop.
                        timer = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        //每个周期重新播放一次加载帧动画
                        FrameAnimationLoader.loadAndPlay(R.drawable.base_anim_loading, loadingImage, null, null);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void show() {
        super.show();
        // Starts the loop only after the window has been shown.
        startLoopAnimation();
    }

}
