/*
 * Decides whether the home screen shows bought or trial content and prepares the share image.
 * queryBuyState stores the presale flag, tells the view what to show, and on success prefetches
 * the share background URL without opening anything. prepareShare then works in up to three steps,
 * URL fetch, bitmap load and dialog, skipping any step whose result is already cached. Both fields
 * act as caches for the lifetime of this presenter.
 */
package com.dorrotor.niangaomama.learn.index.v2.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.LearnApi;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;

import media.glide.ImageLoader;

public class ECEHomePresenterV2 {

    public final ECEHomeView view;

    public ECEHomePresenterV2(ECEHomeView view) {
        this.view = view;
    }

    /**
     * Starts as presale, so canBuy is false until a query succeeds.
     */
    public boolean presale = true;
    public String shareBgUrl = "";
    public Bitmap shareBitmap = null;

    /**
     * On success the bitmap is cached, so later share requests show the dialog without loading
     * again.
     */
    public final void loadShareBitmap() {
            ImageLoader.with(view.getContext2())
                    .asBitmap()
                    .load(shareBgUrl)
                    .into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    shareBitmap = bitmap;
                    view.showShareDialog(shareBitmap);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
    }

    public void prepareShare() {
        // Example: with no bitmap and no stored URL, this fetches the URL, then loads the image,
        // then shows the dialog; with a URL already stored, it goes straight to loading.
        if (shareBitmap == null) {
            if (TextUtils.isEmpty(shareBgUrl)) {
                fetchShareBgUrl(true);
            } else {
                loadShareBitmap();
            }
        } else {
            view.showShareDialog(shareBitmap);
        }
    }

    public boolean canBuy() {
        return !presale;
    }

    public final void fetchShareBgUrl(boolean needSharePop) {
        LearnApi.getInstance().getSharePicture()
                .subscribe(new HttpRxObserver<String>(view.getContext2(),
                        this + "obtainNormalShareDialogBgUrl getSharePicture") {
                    @Override
                    public void onFail(Throwable e) {
                        // A failed fetch is only logged, so no share dialog appears on that path.
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(String url) {
                        shareBgUrl = url;
                        // needSharePop is false for the prefetch after the buy-state query and
                        // true when a share was requested.
                        if (needSharePop) {
                            loadShareBitmap();
                        }
                    }
                });
    }

    public void queryBuyState() {
        LearnApi.getInstance().checkUserStatus(UserPrefs.getUserId())
                .subscribe(new HttpRxObserver<Boolean>(view.getContext2(), this + "queryUserBuyState isPresale") {
                    @Override
                    public void onFail(Throwable e) {
                        // On failure the flag returns to presale and the view shows the error
                        // state.
                        presale = true;
                        view.showContent(false, false);
                    }

                    @Override
                    public void onValue(Boolean aBoolean) {
                        presale = aBoolean;
                        view.showContent(true, !presale);
                        // Prefetches only the URL, so a later share request needs just the image
                        // load.
                        fetchShareBgUrl(false);
                    }
                });
    }
}
