/*
 * Full-screen-centered loading dialog whose image replays a frame animation on a timer while it is
 * shown. The layout and window are set up in the constructor; show() starts an RxJava interval
 * that triggers the animation right away and then every 1104 ms, and dismiss() disposes that
 * interval before closing.
 */
package com.dorrotor.base_lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import com.dorrotor.base_lib.utils.anim.MyAnimationDrawable;
import com.ralvavan.niangaomama.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MathLoadingDialog extends Dialog {
    public ImageView ivLoading;
    public Disposable loadingDisposable;

    public MathLoadingDialog(Context context) {
        super(context);

        // Set up here rather than in onCreate, so ivLoading exists as soon as the object is built.
        setContentView(R.layout.base_dialog_math_dialog_loading);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        initWindow();
        initLocation();
    }

    private void initView(){
        ivLoading = findViewById(R.id.iv_loading);
    }

    private void initWindow(){
        //将Window背景设置为透明
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initLocation(){
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Only a light dim covers the content behind the dialog.
        window.setDimAmount(0.1f);
    }

    private void startLoading(){
        // Observable.interval runs on RxJava's computation scheduler by default; the first tick
        // fires with no delay.
        Observable.interval(0, 1104, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                MyAnimationDrawable.animateRawManuallyFromXML(R.drawable.base_anim_loading, ivLoading, null, null);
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
        // The timer starts only after the dialog is on screen.
        startLoading();
    }

    @Override
    public void dismiss() {
        // Dialog.cancel() ends up here too, so back press and outside touch also stop the
        // interval.
        releaseRes();
        super.dismiss();
    }

    private void releaseRes(){
        if (null != loadingDisposable) {
            if (!loadingDisposable.isDisposed()) {
                loadingDisposable.dispose();
            }
            loadingDisposable = null;
        }
    }
}
