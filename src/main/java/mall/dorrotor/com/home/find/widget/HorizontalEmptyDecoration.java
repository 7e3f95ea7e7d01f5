/*
 * Adds 10 dp of empty space to the right of each item in a RecyclerView and draws nothing, which
 * spaces out the items of a horizontal list.
 */
package mall.dorrotor.com.home.find.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.DensityUtils;

public class HorizontalEmptyDecoration extends RecyclerView.ItemDecoration {

    public final Context context;

    public HorizontalEmptyDecoration(Context context) {
        this.context = context;
    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the right offset is set, so the last item also gets the gap, which adds trailing
        // space at the end of the list.
        outRect.set(0, 0, DensityUtils.intDpToPxWithContext(context, 10), 0);
    }

}
