/*
 * Edits the user's nickname: the current name comes in as the "nickName" intent extra, a
 * TextWatcher enables the title bar's right button and the clear icon only while the field has
 * text, and saveNickname checks the trimmed name and sends it. initView must run before initData
 * and initListener since both use the views it finds. The watcher is attached last, so prefilling
 * the field in initData does not trigger it, which is why initData sets the save state itself.
 * After a successful save the name is written to UserPrefs, announced on the event bus and the
 * page closes.
 */
package com.dorrotor.app.person.other.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.dorrotor.app.person.other.model.EditUserInfoModel;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.net.req.EditUserInfoReqParams;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.model2.DisplayItem;

import app.eventbus.EventBusHelper;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import profile.ProfileChangedEvent;

import userinfo.UserInfoChangedEvent;

/**
 * 个人昵称编辑
 */
public class PersonNicknameActivity extends BaseActivity implements View.OnClickListener {

    public TitleBar titleBar;
    public EmojiconEditText nicknameInput;
    public ImageView cancelButton;
    /**
     * Trimmed name from the last saveNickname call, read again inside its success callback.
     */
    public String nickname;
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Emptying the field disables saving at once; afterTextChanged cannot re-enable it
            // because the trimmed text is empty.
            if (s.length() == 0) {
                updateSaveState(false);
            }
            // Runs on every change, so the cursor is put back at the end after each edit.
            moveCursorToEnd(nicknameInput);
        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            // Non-blank text enables saving, but whitespace-only text that is not empty leaves the
            // state as it was. Editing "a " down to " " keeps saving enabled, and saveNickname
            // then rejects the blank name with a toast.
            if (content.trim().length() > 0) {
                updateSaveState(true);
            } else {
                if (s.length() == 0) {
                    updateSaveState(false);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_nickname);
        initView();
        initData();
        initListener();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        textWatcher = null;
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_person_signature) {
            requestInputFocus();
        } else if (id == R.id.iv_person_nickname_cancel) {
            clearInput();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 初始化View
     */
    public final void initView() {
        titleBar = findViewById(R.id.tb_person_nickname_titlebar);
        nicknameInput = findViewById(R.id.ejet_person_nickname);
        cancelButton = findViewById(R.id.iv_person_nickname_cancel);
    }

    /**
     * 初始化所有监听
     */
    public final void initListener() {
        nicknameInput.addTextChangedListener(textWatcher);
        cancelButton.setOnClickListener(PersonNicknameActivity.this);
    }


    /**
     * 初始化数据
     */
    public final void initData() {
        Intent intent = getIntent();
        String nickName = intent.getStringExtra("nickName");
        titleBar.setCenterStr("昵称");
        titleBar.setLeftOneImg(R.drawable.base_arrow_l);
        titleBar.setRightStr("完成");
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onRightClick() {
                super.onRightClick();
                saveNickname();
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                closePage();
            }
        });
        // A missing or empty extra leaves the field empty with a hint and saving disabled;
        // otherwise the name is prefilled and saving enabled.
        if ((nickName == null) || (nickName.length() == 0)) {
            nicknameInput.setHint("请输入昵称");
            nicknameInput.setHintTextColor(ContextCompat.getColor(PersonNicknameActivity.this, R.color.base_CCCCCC));
            nicknameInput.setTextColor(ContextCompat.getColor(PersonNicknameActivity.this, R.color.base_222222));
            updateSaveState(false);
        } else {
            nicknameInput.setText(nickName);
            nicknameInput.setTextColor(ContextCompat.getColor(PersonNicknameActivity.this, R.color.base_222222));
            updateSaveState(true);
            moveCursorToEnd(nicknameInput);
        }
    }

    /**
     * 此方法是为了使光标永远处于文字末尾
     */
    public void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());//将光标移至文字末尾
    }

    /**
     * 关闭当前页面
     */
    public final void closePage() {
        this.finish();
    }

    /**
     * 清空输入框的信息
     */
    public final void clearInput() {
        nicknameInput.setText("");
    }


    /**
     * 请求输入框焦点
     */
    public final void requestInputFocus() {
        //请求获取焦点
        nicknameInput.setFocusable(true);
        //请求focus
        nicknameInput.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown; the
        // field is only made focusable here, requestFocus is not called.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 保存昵称
     */
    public final void saveNickname() {
        Editable sb = nicknameInput.getText();
        // If getText returns null, nickname keeps its earlier value, which is null on a first save
        // and then caught by the emptiness check.
        if (sb != null) {
            nickname = sb.toString().trim();
        }
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToastWithOffset("昵称不能为空", ToastUtils.defaultOffsetY);
            return;
        }
        // The limit counts Java chars of the trimmed text, so a character outside the basic plane,
        // such as many emoji, counts as two.
        if (nickname.length() > 15) {
            ToastUtils.showToastWithOffset("昵称长度不能超过15个字哦~", ToastUtils.defaultOffsetY);
            return;
        }

        EditUserInfoModel model = new EditUserInfoModel();
        // Only the user name is set on the request.
        EditUserInfoReqParams param = new EditUserInfoReqParams();
        param.setUserName(nickname);

        model.editUserInfo(param, new EditUserInfoModel.EditUserInfoCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showToastWithOffset("保存成功", ToastUtils.defaultOffsetY);
                // A DisplayItem built with 2 carries the new name as its subtitle to event bus
                // subscribers, before the name is stored and the two change events are posted.
                DisplayItem item = new DisplayItem(2);
                item.setSubtitle(nickname);
                EventBusHelper.post(item);
                UserPrefs.setNickname(PersonNicknameActivity.this,nickname);
                EventBusHelper.post(new UserInfoChangedEvent());
                EventBusHelper.post(new ProfileChangedEvent());
                closePage();
            }

            @Override
            public void doInFail(String msg) {
                // On failure the server message is shown and the page stays open with the text
                // kept.
                ToastUtils.showToastWithOffset(msg, ToastUtils.defaultOffsetY);
            }
        });
    }

    /**
     * 更新保存生效状态
     */
    public void updateSaveState(Boolean isEnabled) {
        // Enabling also needs at least one raw, untrimmed character in the field, so a true call
        // on an empty field changes nothing; disabling always greys the right text and hides the
        // clear icon.
        if (isEnabled) {
            // 最小1位
            if (nicknameInput.length() >= 1) {
                titleBar.setRightClickZoneEnable(true);
                titleBar.setRightTextColor(ContextCompat.getColor(this, R.color.base_blueGreen));
                cancelButton.setVisibility(View.VISIBLE);
            }
        } else {
            titleBar.setRightClickZoneEnable(false);
            titleBar.setRightTextColor(ContextCompat.getColor(this, R.color.base_CCCCCC));
            cancelButton.setVisibility(View.GONE);
        }
    }


}
