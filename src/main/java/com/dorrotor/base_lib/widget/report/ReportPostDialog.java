/*
 * Shows a report dialog anchored to the bottom of the screen, listing report options from a
 * ReportPostAdapter backed by a ReportRepository built from the routed postId and postType.
 * ARouter fills those two fields in onCreate. The DialogFragment framework then calls
 * onCreateDialog, which builds the Dialog and its content. onCreateView then sets up the window,
 * finds the list and cancel button in that dialog, wires the adapter and asks it to load reports.
 * The dialog closes on the cancel button or when onFinished, the completion callback handed to the
 * adapter, is called.
 */
package com.dorrotor.base_lib.widget.report;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import player.callback.CompletionListener;

@Route(path = "/report/index")
public class ReportPostDialog extends DialogFragment implements View.OnClickListener, CompletionListener {
    /**
     * Both routed fields are injected in onCreate and read only in initList to key the repository.
     */
    @Autowired
    public long postId;
    @Autowired
    public int  postType;

    public RecyclerView      recyclerView;
    public ReportPostAdapter adapter;
    public Button            cancelButton;

    /**
     * Created in onCreateDialog; configureWindow and bindViews read its window and views, so they
     * need it set first.
     */
    public Dialog dialog;


    public final void closeDialog() {
        dismiss();
    }

    //初始化列表
    public final void initList() {
        // onClick acts only on btn_cancel, so a click on the list itself is only passed on to
        // tracking.
        recyclerView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // This fragment is the adapter's CompletionListener, so the adapter ending its work
        // dismisses the dialog.
        adapter = new ReportPostAdapter(getContext(), this, new ReportRepository(this.getContext(), postId, postType));
        recyclerView.setAdapter(adapter);
    }

    //加载数据
    public final void loadData() {
        // Needs the adapter that initList creates, so it must run after initList.
        adapter.loadReports();
    }

    //绑定控件
    public final void bindViews() {
        // Views are looked up in the dialog's own content view; a missing id yields null and
        // breaks initList.
        recyclerView = dialog.findViewById(R.id.rv_list);
        cancelButton = dialog.findViewById(R.id.btn_cancel);
    }

    @Override
    public void onFinished() {
        dismiss();
    }

    public final void configureWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // setAttributes pushes the bottom gravity and full-width size to the window.
        window.setAttributes(attributes);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting here sets postId and postType before onCreateView builds the repository.
        ARouter.getInstance().inject(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(v.getId() == R.id.btn_cancel) {
            closeDialog();
        }
        // Every click is reported to tracking, whether or not it closed the dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The report layout is set on the dialog itself rather than inflated in onCreateView.
        dialog =  new Dialog(getActivity(), R.style.ShareDialog);
        dialog.setContentView(R.layout.base_widget_report_post_dialog);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: bindViews needs the dialog, initList needs the bound views, loadData
        // needs the adapter.
        configureWindow();
        bindViews();
        this.initList();
        this.loadData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * This override and the ones below call super first, then report the same lifecycle event to
     * the Sensors Data fragment tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
