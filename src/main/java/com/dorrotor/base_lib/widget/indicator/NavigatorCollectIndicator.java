/*
 * Page indicator that draws one bitmap sliding beneath the tab titles. onPositionDataProvide
 * stores the tab positions. onPageScrolled places indicatorX between the centers of the current
 * and next tab in proportion to the scroll offset, then redraws. onPageSelected is empty, so the
 * position only changes through onPageScrolled.
 */
package com.dorrotor.base_lib.widget.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.ralvavan.niangaomama.R;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import util.ScreenUtil2;

public class NavigatorCollectIndicator extends View implements IPagerIndicator {

    public float indicatorX;
    public Bitmap bitmap;
    public Interpolator interpolator = new LinearInterpolator();
    public List<PositionData> positionDataList;


    public int iconWidth;
    public int iconBottomMargin;

    public NavigatorCollectIndicator(Context context) {
        super(context);
        initResources(context, R.drawable.base_indicator_search2);
    }

    /**
     * Called from the constructor. It sets the icon width to 10 dp and the bottom margin to 4 dp,
     * and decodes the bitmap at the resource's own size.
     */
    public final void initResources(Context context, int resId) {
        iconWidth = ScreenUtil2.dpToPx(context, 10d);
        iconBottomMargin = ScreenUtil2.dpToPx(context, 4d);
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }

        PositionData current = FragmentContainerHelper.getImitativePositionData(positionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1);
        float leftX = current.mLeft + (current.mRight - current.mLeft) / 2;
        float rightX = next.mLeft + (next.mRight - next.mLeft) / 2;
        // Example: tab centers at 50 and 150 with offset 0.25 give 50 + 100 × 0.25 = 75. The
        // linear interpolator passes the offset through unchanged.
        indicatorX = leftX + (rightX - leftX) * interpolator.getInterpolation(positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draws the bitmap unscaled. Its left edge sits half of iconWidth (integer division) left
        // of indicatorX, and its top edge sits iconBottomMargin above the view's bottom.
        canvas.drawBitmap(bitmap, indicatorX-iconWidth/2 ,getHeight() - iconBottomMargin , null);
    }
}
