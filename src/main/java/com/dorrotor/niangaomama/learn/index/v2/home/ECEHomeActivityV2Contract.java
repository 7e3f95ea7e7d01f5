/*
 * Pairs a home view and presenter: the presenter queries purchase state and a share-dialog
 * background bitmap, and the view is decorated from purchase and distribution flags or from that
 * bitmap.
 */
package com.dorrotor.niangaomama.learn.index.v2.home;

import android.graphics.Bitmap;

public class ECEHomeActivityV2Contract {

    public interface IView {
        void toastMessage(String messaage);

        void decorateViewByBuyState(boolean isBuy, boolean isDist);

        void decorateNormalShareDialog(Bitmap bitmap);
    }

    public interface IPresenter {
        void queryUserBuyState();

        boolean isBuy();

        void getNormalShareDialogBgBitmap();
    }
}
