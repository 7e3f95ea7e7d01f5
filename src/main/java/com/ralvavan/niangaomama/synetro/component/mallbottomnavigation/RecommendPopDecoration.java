package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.ScreenUtils;

/**
 * Spacing of the tab grid in the "choose column" pop-up (four tabs a row): a gap below every row
 * and a wider one below the last row.
 */
public class RecommendPopDecoration extends RecyclerView.ItemDecoration {

    private static final int SPAN_COUNT = 4;

    private final int itemCount;
    private final int rowGap = ScreenUtils.intDpToPx(10);
    private final int lastRowGap = ScreenUtils.intDpToPx(16);

    public RecommendPopDecoration(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int lastRowStart = itemCount <= 0 ? 0 : ((itemCount - 1) / SPAN_COUNT) * SPAN_COUNT;
        outRect.set(0, 0, 0, position >= lastRowStart ? lastRowGap : rowGap);
    }
}
