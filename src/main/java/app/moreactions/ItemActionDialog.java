/*
 * Shows a full-width dialog pinned to the bottom that offers cancel, report, edit and delete. The
 * editable flag shows the edit area and hides report, or the reverse. Each action calls the
 * matching listener method, when a listener is set, before dismissing. Every click is then
 * reported to the analytics helper. The constructor's order matters: the content view is set
 * before the window layout and view lookups, and views are found before listeners are bound.
 */
package app.moreactions;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 评论、回复举报弹窗
 */

public class ItemActionDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null. In that case every action only dismisses the dialog.
     */
    public ItemActionListener listener;
    public Button cancelButton;
    public TextView reportView,editView,deleteView;
    public LinearLayout editRoot;
    public boolean editable;
    public long itemId;

    public View contentView;

    /**
     * setContentView must run before findViews because editRoot is looked up through the dialog
     * itself. findViews must run before bindListeners, which dereferences every view and applies
     * the editable flag.
     */
    public ItemActionDialog(Context context, boolean editable,long itemId,ItemActionListener listener) {
        super(context, R.style.ShareDialog);
        this.listener = listener;
        this.editable = editable;
        this.itemId = itemId;
        contentView = getLayoutInflater().inflate(R.layout.base_widget_dialog_report, null);
        setContentView(contentView);
        setWindowLayout();
        findViews();
        bindListeners();

    }

    public final void bindListeners() {
        cancelButton.setOnClickListener(this);
        reportView.setOnClickListener(this);
        editView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        updateVisibility(editable);
    }

    public final void findViews() {
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        reportView = contentView.findViewById(R.id.tv_report);
        // 编辑区域从对话框本身查找
        editRoot = findViewById(R.id.ll_eidt_root);
        editView = contentView.findViewById(R.id.tv_edit);
        deleteView = contentView.findViewById(R.id.tv_delete);
    }


    /**
     * Anchors the window to the bottom edge and stretches it to full width, turning the dialog
     * into a bottom sheet.
     */
    public final void setWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Report and the edit area are mutually exclusive. true shows the edit area and hides report;
     * false does the reverse.
     */
    public final void updateVisibility(boolean editable) {
        if (editable) {
                editRoot.setVisibility(View.VISIBLE);
                reportView.setVisibility(View.GONE);
        } else {
            editRoot.setVisibility(View.GONE);
            reportView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // In each action branch the callback runs before dismiss. An id matching no branch falls
        // through to tracking only.
        if (v.getId() == R.id.btn_cancel){
            dismiss();
        }else if (v.getId() == R.id.tv_delete){
            if (listener != null) {
                listener.onDelete();
            }
            dismiss();
        }else if (v.getId() == R.id.tv_edit){
            if (listener != null) {
                listener.edit();
            }
            dismiss();
        }else if (v.getId() == R.id.tv_report){
            if (listener != null) {
                listener.onReport();
            }
            dismiss();
        }
        // Runs for every click, including cancel and unmatched ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
