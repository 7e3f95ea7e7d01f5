/*
 * Holds the empty-state view and routes taps on its edit button to an ActionCallback, reporting
 * each click to the analytics auto-tracker.
 */
package mall.dorrotor.com.home.topic.detail.posts.empty;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.ActionCallback;

public class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public Button editButton;

    public ActionCallback listener;

    /**
     * Views are looked up before the listener is attached, because bindClickListener dereferences
     * editButton.
     */
    public EmptyViewHolder(@NonNull View itemView, ActionCallback listener) {
        super(itemView);
        this.listener = listener;
        bindViews();
        bindClickListener();
    }

    public final void bindClickListener() {
        editButton.setOnClickListener(this);
    }

    public final void bindViews() {
        editButton = itemView.findViewById(R.id.btn_edit_post);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both paths call trackViewOnClick exactly once, so a click is tracked even when no
        // listener is set.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only the edit button triggers the action; any other view given this listener would only
        // be tracked.
        if (v.getId() == R.id.btn_edit_post) {
            listener.onAction();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
