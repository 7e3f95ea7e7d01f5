/*
 * Shows a content-sized dialog that announces a new version with up to two change lines, and opens
 * the stored url when the upgrade text is tapped. The constructor stores its arguments, inflates
 * the layout, binds the views and click listener, sizes the window and then fills the text views.
 * A null argument leaves the matching view with the layout's own text. The shorter constructor
 * passes null for both change lines, so only the version line is filled.
 */
package com.dorrotor.base_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class UpgradeVersionDialog extends Dialog implements View.OnClickListener{

    /**
     * Kept so that onClick can start the viewing activity.
     */
    private Context context;
    private String url;

    private TextView tvFindUpgrade;
    private TextView tvFirst;
    private TextView tvSecond;
    private TextView tvUpgrade;

    private View view;

    private String update;

    private String firstChange;
    private String secondChange;


    public UpgradeVersionDialog(Context context, String update, String url){
        this(context, update, null, null, url);
    }


    public UpgradeVersionDialog(Context context, String update, String firstChange, String secondChange, String url) {
        super(context, R.style.UpgradeVersionDialogStyle);

        this.context = context;
        this.update = update;
        this.firstChange = firstChange;
        this.secondChange = secondChange;
        this.url = url;
        view = getLayoutInflater().inflate(R.layout.base_upgrade_dialog, null);
        this.setContentView(view);
        initView();
        initListener();

        initWindow();
        initData();
        initEvent();
    }

    private void initView() {
        tvFindUpgrade = (TextView) view.findViewById(R.id.tv_home_upgrade_dialog_find_upgrade);
        tvFirst = (TextView) view.findViewById(R.id.tv_home_upgrade_dialog_first_change);
        tvSecond = (TextView) view.findViewById(R.id.tv_home_upgrade_dialog_second_change);
        tvUpgrade = (TextView) view.findViewById(R.id.tv_home_upgrade_dialog_upgrade);
    }

    private void initListener() {
        tvUpgrade.setOnClickListener(this);
    }

    private void initWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void initData() {
        // initData runs after initView because the setters write into the views found there.
        setFindUpgrade(update);
        setFirstChange(firstChange);
        setSecondChange(secondChange);
    }

    private void initEvent() {
    }

    @Override
    public void onClick(View v) {

        // An ACTION_VIEW intent with the url as its data lets the system choose an app to open it;
        // the dialog itself is not dismissed here.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setFindUpgrade(String update){

        if (update == null){
            return;
        }
        // The version text is appended after the fixed prefix and one space.
        tvFindUpgrade.setText("发现新版本 " + update);
    }

    private void setFirstChange(String firstChange){
        if (firstChange == null){
            return;
        }
        tvFirst.setText(firstChange);
    }


    private void setSecondChange(String secondChange){
        if (secondChange == null){
            return;
        }
        tvSecond.setText(secondChange);
    }

}
