/*
 * Shows the guide pop layout as a focusable popup of fixed size on a transparent background. Since
 * outside touch is enabled, it closes when tapped or when touched outside. Taps on the content go
 * through a one-second throttle before the window is dismissed.
 */
package mall.dorrotor.com.content.hometab;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.jakewharton.rxbinding2.view.RxView;
import com.dorrotor.base_lib.base.rx.RxObserver;
import com.ralvavan.niangaomama.R;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class HomeCourseRemainGuidePopWindow extends PopupWindow {

    private Context mContext;
    private View view;

    public HomeCourseRemainGuidePopWindow(Context context) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.content_home_course_first_guide_pop, null);
        initWindow();
        setOutsideTouchable(true);
        initListener();
    }

    private void initListener(){
        // throttleFirst lets only the first click in each 1000 ms window through, so rapid
        // repeated taps call dismiss once.
        RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new RxObserver<Object>("clickView") {
                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onValue(Object param) {
                        dismiss();
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    private void initWindow(){
        setContentView(view);
        // Both sizes come from dimension resources in pixels and are cast to int, which drops any
        // fraction.
        setHeight((int) mContext.getResources().getDimension(R.dimen.dimen_111dp));
        setWidth((int) mContext.getResources().getDimension(R.dimen.dimen_200dp));
        setFocusable(true);
        // A color value of 0 has zero alpha, so the background is fully transparent and only the
        // content shows.
        ColorDrawable colorDrawable = new ColorDrawable(0x0000000);
        setBackgroundDrawable(colorDrawable);
    }
}
