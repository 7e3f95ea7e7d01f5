/*
 * Draws a bitmap marker under the selected tab of a pager navigator. Tab positions arrive through
 * onPositionDataProvide, and onPageSelected turns them into a horizontal center and invalidates.
 * onDraw then places the bitmap at that center near the bottom edge. Scroll callbacks do nothing,
 * so the marker jumps between tabs instead of sliding.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.ralvavan.niangaomama.R;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import com.dorrotor.base_lib.utils.ScreenUtils;

public class AudioPlaying2Indicator extends View implements IPagerIndicator {
    public Bitmap bitmap;
    public int bitmapWidth;
    public int bottomOffset;
    public float centerX;
    public List<PositionData> positionData;

    public AudioPlaying2Indicator(Context context) {
        this(context, R.drawable.base_indicator_search);
    }

    public AudioPlaying2Indicator(Context context, int drawableId) {
        super(context);
        init(context, drawableId);
    }

    public final void init(Context context, int drawableId) {
        // This 22dp width is used only to center the marker; the bitmap is drawn at its own size.
        bitmapWidth = ScreenUtils.dpToPxWithContext(context, 22.0);
        bottomOffset = ScreenUtils.dpToPxWithContext(context, 10.0);
        bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Until position data is provided, nothing moves and centerX stays 0.
        if (positionData == null || positionData.isEmpty()) {
            return;
        }

        PositionData positionDataFirst = FragmentContainerHelper.getImitativePositionData(positionData, 0);
        PositionData positionDataSecond = FragmentContainerHelper.getImitativePositionData(positionData, 1);
        // Each center is left plus half the width; for example, left 100 and right 300 give 200.
        float centerXFirst = positionDataFirst.mLeft + (positionDataFirst.mRight - positionDataFirst.mLeft) / 2;
        float centerXSecond = positionDataSecond.mLeft + (positionDataSecond.mRight - positionDataSecond.mLeft) / 2;

        // Only two centers are computed: page 0 uses the first, and every other page uses the
        // second.
        if (position == 0) {
            centerX = centerXFirst;
        } else {
            centerX = centerXSecond;
        }

        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        // With centerX 200 and a width of 66px, the left edge is at 167, and the top sits
        // bottomOffset pixels above the view's bottom.
        canvas.drawBitmap(bitmap, centerX - bitmapWidth / 2, getHeight() - bottomOffset, null);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        this.positionData = dataList;
    }
}
