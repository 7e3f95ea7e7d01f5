/*
 * Shows a full-width bottom sheet with reply, delete and cancel buttons, and passes reply and
 * delete presses to a DialogListener before closing. The constructor inflates the layout, pins the
 * window to the bottom, looks up the buttons and registers the dialog itself as their click
 * handler. onStop moves the listener into stoppedListener and onStart puts it back, so the
 * callback is held only while the dialog is showing. A dismissed instance can be shown again and
 * still reach the same listener.
 */
package com.dorrotor.base_lib.widget;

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

/**
 * desc   : 回复评论 bottom dialog
 */
public class ReplyCommentDialog extends Dialog implements View.OnClickListener {


    /**
     * 弹窗内容视图
     */
    private View dialogView;

    /**
     * 回复按钮
     */
    private Button btnReply;

    /**
     * 删除按钮
     */
    private Button btnDelete;

    /**
     * 取消按钮
     */
    private Button btnCancel;

    /**
     * 操作回调
     */
    private DialogListener listener;
    /**
     * Holds the listener between onStop and the next onStart; it is null while the dialog is
     * showing.
     */
    private DialogListener stoppedListener;

    public ReplyCommentDialog(Context context, DialogListener listener) {
        super(context, R.style.ShareDialog);
        this.listener = listener;
        dialogView = this.getLayoutInflater().inflate(R.layout.base_widget_dialog_reply_comment, (ViewGroup) null);
        this.setContentView(this.dialogView);
        this.initWindow();
        this.initView();
        this.initListener();
    }

    private void initWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Gravity.BOTTOM and the MATCH_PARENT width below together make the window span the bottom
        // edge.
        params.gravity = Gravity.BOTTOM;
        // 宽度全屏
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void initView() {
        //回复
        btnReply = (Button) dialogView.findViewById(R.id.btn_reply);
        //删除
        btnDelete = (Button) dialogView.findViewById(R.id.btn_delete);
        //取消
        btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
    }

    private void initListener() {
        btnReply.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reply) {
            // The callback runs before dismiss, because dismissing stops the dialog and onStop
            // then clears listener.
            listener.doInReply();
            this.dismiss();
        } else if (v.getId() == R.id.btn_delete) {
            listener.doInDelete();
            this.dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            this.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restores only when listener is null, so the listener passed to the constructor is kept
        // on the first show; stoppedListener is cleared either way.
        if (listener == null) {
            listener = stoppedListener;
        }
        stoppedListener = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the callback reference once the dialog stops; onStart takes it back when the
        // dialog is shown again.
        stoppedListener = listener;
        listener = null;
    }

    public interface DialogListener {
        void doInReply();

        void doInDelete();
    }
}
