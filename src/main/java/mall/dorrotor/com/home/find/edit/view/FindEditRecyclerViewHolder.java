/*
 * Holds one cell that shows either a topic item (image, title, participants) or a load-more block,
 * and sends clicks on the image or the load-more block to a TopicClickListener. The caller binds a
 * position with setPosition, which also registers the image click. It calls setLoadMoreListener
 * for the load-more block and switches between the two blocks with setItemVisible. onClick reads
 * the stored position, so setPosition must run before an image click can report the right item.
 */
package mall.dorrotor.com.home.find.edit.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import findedit.TopicClickListener;

public class FindEditRecyclerViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    /**
     * Position passed to onTopicClick; it keeps the last value given to setPosition.
     */
    public int position;

    public ImageView imageView;
    public TextView participantsView;
    public TextView titleView;
    public LinearLayout itemLayout;
    public TopicClickListener listener;
    public LinearLayout loadMoreLayout;

    public FindEditRecyclerViewHolder(View view, TopicClickListener listener) {
        super(view);
        this.listener = listener;

        findViews();
    }

    /**
     * setter/getter
     */

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getParticipantsView() {
        return participantsView;
    }

    public TextView getTitleView() {
        return titleView;
    }


    /**
     * bindings
     */
    public void setPosition(int position) {
        this.position = position;

        // The image listener is registered here rather than in the constructor, so an image never
        // bound through setPosition reports no clicks.
        imageView.setOnClickListener(this);
    }

    public void setLoadMoreListener() {
        loadMoreLayout.setOnClickListener(this);
    }

    public final void findViews() {
        imageView = itemView.findViewById(R.id.iv);
        titleView = itemView.findViewById(R.id.tv_topic_title);
        participantsView = itemView.findViewById(R.id.tv_topic_participants);
        itemLayout = itemView.findViewById(R.id.ll_find_view_item);
        loadMoreLayout = itemView.findViewById(R.id.ll_find_load_more);
    }

    /**
     * Exactly one of the two blocks is visible: true shows the topic item and hides load more, and
     * false does the reverse. Unboxing makes a null argument throw NullPointerException.
     */
    public void setItemVisible(Boolean isShown) {
        if (isShown) {
            itemLayout.setVisibility(View.VISIBLE);
            loadMoreLayout.setVisibility(View.GONE);
        } else {
            itemLayout.setVisibility(View.GONE);
            loadMoreLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv) {
            // Both branches check the listener for null, so a holder built without a listener
            // still tracks the click but notifies no one.
            if (listener != null) {
                listener.onTopicClick(position);
            }
        } else if (id == R.id.ll_find_load_more) {
            if (listener != null) {
                listener.onMoreClick();
            }
        }

        // Runs for every click, matched or not, so Sensors Data auto-tracking records each click
        // that reaches this handler.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
