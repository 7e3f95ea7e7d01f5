/*
 * Reads card and image sizes in pixels once, when the class is first loaded, from the running
 * application's resources. It then picks between them by whether the device is a tablet. Because
 * all of this runs at class load, the application instance must already exist when any member is
 * first touched.
 */
package app.dimen;

import com.dorrotor.base_lib.base.BaseApplication;
import com.ralvavan.niangaomama.R;

import util.DisplayUtils;

public final class ScreenDimens {
    public static final int bigImageSize = BaseApplication.getInstance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.series_main_level1_item_image_size_big);
    public static final int smallImageSize = BaseApplication.getInstance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.series_main_level1_item_image_size_small);
    public static final int cardWidth = BaseApplication.getInstance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.dimen_224dp);
    public static final int cardHeight = BaseApplication.getInstance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.dimen_172dp);
    public static final boolean tabletMode = DisplayUtils.isTablet(BaseApplication.getInstance().getApplicationContext());

    public final static int getCardWidth() {
        return pickWidth();
    }

    public final static int getCardHeight() {
        return pickHeight();
    }

    /**
     * Tablets get the 224dp card width and other devices get the big level-one image size;
     * pickHeight follows the same choice with the 172dp height and the small image size.
     */
    public final static int pickWidth() {
        return tabletMode ? cardWidth : bigImageSize;
    }

    public final static int pickHeight() {
        return tabletMode ? cardHeight : smallImageSize;
    }

    public static final boolean isTablet() {
        return tabletMode;
    }
}
