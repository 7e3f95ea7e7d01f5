/*
 * Dialog in the BaseSelectDialog style whose close image only works once a caller attaches a
 * listener to it.
 */
package com.dorrotor.niangaomama.learn.index.v2.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.R;

public class JoinWechatGroupDialog extends Dialog {

    private ImageView mCloseImg;

    public JoinWechatGroupDialog(@NonNull Context context) {
        super(context, R.style.BaseSelectDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_join_wechat_group_dialog);
        // The close image is looked up only here, so it does not exist until the dialog is
        // created.
        mCloseImg = findViewById(R.id.learn_join_wechat_group_dialog_close);
    }

    /**
     * Must be called after onCreate has run, for example after show(); before that mCloseImg is
     * null.
     */
    public void setCloseListener(View.OnClickListener closeListener){
        mCloseImg.setOnClickListener(closeListener);
    }
}
