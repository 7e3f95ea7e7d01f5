/*
 * Header cell whose only interactive view is a "more" text view. Its clicks go to the
 * TopicClickListener's onMoreClick and are then reported to Sensors Data auto-tracking.
 * setMoreVisible hides the link with GONE, so it takes no space.
 */
package mall.dorrotor.com.home.find.edit.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import findedit.TopicClickListener;

public class FindEditTitleViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public TopicClickListener listener;

    public TextView moreView;

    public FindEditTitleViewHolder(View view, TopicClickListener listener) {
        super(view);
        findViews();
        // The click is bound before listener is stored; this works only because onClick cannot run
        // until a tap after the constructor returns.
        bindClickListener();
        this.listener = listener;
    }

    public final void bindClickListener() {
        moreView.setOnClickListener(this);
    }

    public final void findViews() {
        moreView = itemView.findViewById(R.id.tv_more);
    }

    /**
     * setter/getter
     */
    public void setMoreVisible(boolean isVisible) {
        if (isVisible) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_more) {
            // There is no null check here, so the listener passed to the constructor must not be
            // null.
            listener.onMoreClick();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
