/*
 * Bottom sheet with reply, delete and cancel buttons. It reports the first two to an
 * OnReplyActionListener and dismisses after any of the three. The constructor inflates the layout,
 * then sizes the window, finds the buttons and attaches this as their click handler, in that
 * order, since binding needs the buttons found. Between onStop and onStart the listener is parked
 * in stoppedListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ReplyCommentDialog extends Dialog implements View.OnClickListener {
    public OnReplyActionListener listener;
    private OnReplyActionListener stoppedListener;
    public View contentView;

    public Button replyButton;
    public Button deleteButton;
    public Button cancelButton;

    public ReplyCommentDialog(Context context, OnReplyActionListener listener) {
        super(context, R.style.ShareDialog);
        this.listener = listener;
        this.contentView = getLayoutInflater().inflate(R.layout.base_widget_dialog_reply_comment, null);
        setContentView(contentView);

        setupWindow();
        findButtons();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        replyButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public final void findButtons() {
        replyButton = contentView.findViewById(R.id.btn_reply);
        deleteButton = contentView.findViewById(R.id.btn_delete);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
    }

    public final void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchored to the bottom and stretched to full width; the height is left as it is.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Reply and delete call the listener before dismissing; cancel only dismisses; every click
        // is reported to analytics.
        if (v.getId() == R.id.btn_reply) {
            listener.onReply();
            this.dismiss();
        } else if (v.getId() == R.id.btn_delete) {
            listener.onDelete();
            this.dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            this.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restores the parked listener only when none was set meanwhile, so one assigned while
        // stopped wins.
        if (this.listener == null) {
            this.listener = stoppedListener;
        }
        stoppedListener = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Moves the listener aside, leaving the field null until onStart.
        stoppedListener = this.listener;
        this.listener = null;
    }

    public interface OnReplyActionListener {
        void onReply();

        void onDelete();
    }
}
