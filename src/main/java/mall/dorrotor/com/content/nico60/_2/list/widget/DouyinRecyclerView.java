package mall.dorrotor.com.content.nico60._2.list.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The full-screen video feed: one video a page, paged by a snap helper.
 */
public class DouyinRecyclerView extends RecyclerView {

    public DouyinRecyclerView(@NonNull Context context) {
        super(context);
    }

    public DouyinRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DouyinRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Lays out one extra page beyond the screen, so the next video's view is ready (and can start
     * loading) before it is swiped in.
     */
    public static class DouyinLayoutMananger extends LinearLayoutManager {

        public DouyinLayoutMananger(Context context) {
            super(context);
        }

        @Override
        protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
            int page = getOrientation() == VERTICAL ? getHeight() : getWidth();
            extraLayoutSpace[0] = page;
            extraLayoutSpace[1] = page;
        }
    }
}
