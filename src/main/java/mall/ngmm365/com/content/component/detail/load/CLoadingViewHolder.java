/*
 * Drives the loading row of a content detail list, whose item view is itself the loading widget.
 * startLoading replaces any earlier timer tagged "C_Loading" with one that ticks every 720 ms on
 * the main thread, and each tick replays a frame animation on the icon. initLayoutHeight stretches
 * the inner container to a given height, so the row can fill the space it is placed in.
 */
package mall.ngmm365.com.content.component.detail.load;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.rx.RxManager;
import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.utils.anim.MyAnimationDrawable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import mall.ngmm365.com.content.R;
import mall.dorrotor.com.content.widget.ContentLoadingView;

public class CLoadingViewHolder extends RecyclerView.ViewHolder {

    private ContentLoadingView mContentLoadingView;
    private ImageView ivIcon;
    private RelativeLayout rlContainer;

    public CLoadingViewHolder(View itemView) {
        super(itemView);

        ivIcon = itemView.findViewById(R.id.iv);
        rlContainer = itemView.findViewById(R.id.rl_container);
        // The item view itself must be a ContentLoadingView, or this cast throws a
        // ClassCastException.
        mContentLoadingView = (ContentLoadingView) itemView;
    }

    public void startLoading() {
        // Uses the same "C_Loading" tag that the observer below is created with, so a repeated
        // call targets the previous timer before starting a new one.
        RxManager.newInstance()
                .cancel("C_Loading");
        // With an initial delay of 0, the first replay starts at once, then again at 720 ms, 1440
        // ms and so on.
        Observable.interval(0, 720, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Long>("C_Loading") {
                    @Override
                    public void onSubscribed(Disposable d) {
                    }

                    @Override
                    public void onValue(Long aLong) {
                        // Both completion callbacks are empty, so only the visual replay happens
                        // on each tick.
                        MyAnimationDrawable.animateRawManuallyFromXML(R.drawable.base_anim_loading, ivIcon, new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }


    public void initLayoutHeight(int maxHeight) {
        // The cast assumes the container sits in a vlayout list, whose params are
        // VirtualLayoutManager.LayoutParams.
        VirtualLayoutManager.LayoutParams param = (VirtualLayoutManager.LayoutParams) rlContainer.getLayoutParams();
        param.height = maxHeight;
        rlContainer.setLayoutParams(param);
    }
}
