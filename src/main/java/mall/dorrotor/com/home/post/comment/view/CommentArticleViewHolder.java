/*
 * Holds the views of the post row, sets its title, and turns a tap on the intro area into
 * onArticleClick on the CommentActionListener. Taps are handled only after setListener runs, which
 * the adapter does on every bind. Each handled tap is then reported to the Sensors Data
 * auto-tracking helper.
 */
package mall.dorrotor.com.home.post.comment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import sr.CommentActionListener;

public class CommentArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView icon;
    public TextView title;

    public LinearLayout introLayout;

    /**
     * Assigned together with the click handler, so it is already set whenever a tap can arrive.
     */
    public CommentActionListener listener;

    public CommentArticleViewHolder(View itemView) {
        super(itemView);
        findViews();
    }

    public ImageView getIcon() {
        return icon;
    }

    /**
     * Set the listener
     *
     * @param listener The listener
     */
    public void setListener(CommentActionListener listener) {
        this.listener = listener;
        // Registering here rather than in the constructor means a holder that was never bound
        // ignores taps.
        this.introLayout.setOnClickListener(this);
    }

    public final void findViews() {
        this.icon = itemView.findViewById(R.id.iv_article_icon);
        this.title = itemView.findViewById(R.id.tv_article_title);
        this.introLayout = itemView.findViewById(R.id.ll_article_intro);
    }

    public void setTitle(String title) {
        this.title.setText(TextViewUtils.nullToEmpty(title));
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {

        int viewId = view.getId();

        // Only the intro area gets this handler, and the id check keeps any other view from firing
        // the callback.
        if (viewId == R.id.ll_article_intro) {
            listener.onArticleClick();
        }
        // Reported after handling, for every tap that reaches this method.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
