/*
 * Edits the user's introduction text. It prefills the editor from the "introduction" intent extra,
 * keeps a live character count, caps input at 50 characters, and sends the text through
 * EditUserInfoModel when the title bar's right action is tapped. onCreate finds the views first,
 * then sets up the title bar and prefill, then attaches the text watcher. initTitleBar and
 * initListener dereference the views found by initView, so that order must hold. After a
 * successful save it posts three EventBus events so other screens can refresh, then finishes.
 */
package com.dorrotor.app.person.other.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.model2.DisplayItem;
import app.eventbus.EventBusHelper;

import com.dorrotor.app.person.other.model.EditUserInfoModel;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.net.req.EditUserInfoReqParams;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import profile.ProfileRefreshEvent;
import userinfo.UserInfoChangedEvent;

public class PersonSignatureActivity extends BaseActivity implements View.OnClickListener{

    public TitleBar titleBar;
    public EmojiconEditText signatureEditText;
    public TextView signatureCountView;

    /**
     * Holds the text last read from the editor by saveSignature. It is read again inside the
     * success callback to build the DisplayItem.
     */
    public String signature;

    public String introduction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_signature);

        // May be null or empty when the caller passes no extra; initTitleBar then leaves the
        // editor blank.
        introduction = getIntent().getStringExtra("introduction");

        initView();
        initTitleBar();
        initListener();
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears only this field; the watcher registered in initListener stays attached to the
        // editor.
        textWatcher = null;
    }

    public final void showKeyboard() {
        signatureEditText.setFocusable(true);
        signatureEditText.setFocusableInTouchMode(true);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput toggles, so a call while the keyboard is already showing hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void closePage() {
        finish();
    }

    public final void initTitleBar() {
        titleBar.setCenterStr("个性签名");
        titleBar.setLeftOneImg(R.drawable.base_arrow_l);
        titleBar.setRightStr("完成");
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onRightClick() {
                super.onRightClick();
                saveSignature();
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                closePage();
            }

        });

        titleBar.setRightClickZoneEnable(true);
        titleBar.setRightTextColor(ContextCompat.getColor(this, R.color.base_blueGreen));

        signatureEditText.setHint("介绍下自己吧");
        signatureEditText.setHintTextColor(ContextCompat.getColor(this, R.color.base_CCCCCC));
        signatureEditText.setTextColor(ContextCompat.getColor(this, R.color.base_222222));
        if (!TextUtils.isEmpty(introduction)) {
            signatureEditText.setText(introduction);
            // The count is set by hand here because the watcher is only attached later in
            // initListener, so this setText does not update the counter.
            signatureCountView.setText(String.valueOf(introduction.length()));
            if (signatureEditText.getText() != null) {
                // Puts the cursor after the prefilled text so typing appends to it.
                signatureEditText.setSelection(signatureEditText.getText().length());
            }
        }

    }

    public final void saveSignature() {
        // If getText() returns null, signature keeps its previous value, which is null on a first
        // save, and that value is sent.
        if (signatureEditText.getText() != null) {
            signature = signatureEditText.getText().toString();
        }

        EditUserInfoModel editUserInfoModel = new EditUserInfoModel();
        EditUserInfoReqParams editUserInfoReqParams = new EditUserInfoReqParams();
        editUserInfoReqParams.setIntroduction(signature);
        editUserInfoModel.editUserInfo(editUserInfoReqParams, new EditUserInfoModel.EditUserInfoCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showToastWithOffset("保存成功", ToastUtils.defaultOffsetY);
                // Posts the new text as the title of a DisplayItem so listeners can show it
                // without refetching.
                DisplayItem displayItem = new DisplayItem(1);
                displayItem.setTitle(signature);
                EventBusHelper.post(displayItem);

                EventBusHelper.post(new UserInfoChangedEvent());
                EventBusHelper.post(new ProfileRefreshEvent());

                // The page closes only on success; on failure it stays open with the server
                // message so the user can retry.
                finish();
            }

            @Override
            public void doInFail(String msg) {
                ToastUtils.showToastWithOffset(msg, ToastUtils.defaultOffsetY);
            }
        });
    }

    public TextWatcher textWatcher = new TextWatcher() {

        // Holds the text reported by onTextChanged; afterTextChanged reads its length.
        private CharSequence currentText;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            currentText = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                int selectionStart = signatureEditText.getSelectionStart();
                int selectionEnd = signatureEditText.getSelectionEnd();

                signatureCountView.setText(String.valueOf(currentText.length()));
                // When the text exceeds 50 characters, it removes the character just before the
                // cursor, writes the text back and moves the cursor back by one. For example,
                // typing a 51st character at the end deletes that character and restores 50.
                // setText fires this watcher again, so the length is checked once more.
                if (currentText.length() > 50) {
                    ToastUtils.showToastWithOffset("你输入的字数已经超过了限制！", ToastUtils.defaultOffsetY);
                    editable.delete(selectionStart - 1, selectionEnd);
                    signatureEditText.setText(editable);
                    signatureEditText.setSelection(selectionStart - 1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    public final void initListener() {
        signatureEditText.addTextChangedListener(textWatcher);
    }

    public final void initView() {
        titleBar = findViewById(R.id.tb_person_signature_titlebar);
        signatureEditText = findViewById(R.id.ejet_person_signature);
        signatureCountView = findViewById(R.id.tv_person_signature_num);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rl_person_signature) {
            showKeyboard();
        }
        // Reports every click to the analytics helper, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
