/*
 * A panel of two mission rows, a sign-in task and a share task, plus two notice lines, all looked
 * up in onFinishInflate. A click listener is installed on each row. Info taps open a
 * MissionDetailDialog with that task's string resources, goto taps notify the optional
 * MissionActionListener and navigate through LearnRouter, and done taps show a toast chosen from
 * signDone and shareDone. Those flags and the rows' contents come from setMissionState, which must
 * run after inflation.
 */
package com.dorrotor.niangaomama.learn.sign.widget.mission;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.niangaomama.learn.sign.MissionDetailDialog;
import com.ralvavan.niangaomama.R;

import app.settings.SwitchState;

public class SignMissionView extends LinearLayout {
    public TextView noticeOne;
    public TextView noticeTwo;
    public SignMissionItemView postItem;
    public SignMissionItemView shareItem;

    public boolean ready = true;

    /**
     * A new dialog is created for each info tap, and touches outside it do not dismiss it.
     */
    public final void showInfoDialog(String title, String detail) {
        Dialog dialog = new MissionDetailDialog(getContext(), title, detail);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public interface MissionActionListener {
        void onSignClick();

        void onShareClick();
    }

    public MissionActionListener actionListener;

    public SignMissionView(Context context) {
        this(context, null);
    }

    public SignMissionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setNoticeOne(int resId) {
        noticeOne.setText(resId);
    }

    public void setNoticeTwo(int resId) {
        noticeTwo.setText(resId);
    }

    public void setNoticeTwoVisibility(int visibility) {
        noticeTwo.setVisibility(visibility);
    }

    public SignMissionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        noticeOne = findViewById(R.id.learn_layout_promotion_missions_item_notice_one);
        noticeTwo = findViewById(R.id.learn_layout_promotion_missions_item_notice_two);

        postItem = findViewById(R.id.learn_layout_promotion_missions_item_post);
        shareItem = findViewById(R.id.learn_layout_promotion_missions_item_share);

        postItem.setOnMissionClickListener(new SignMissionItemView.OnMissionClickListener() {
            @Override
            public void onInfoClick() {
                showInfoDialog(getResources().getString(R.string.learn_mission_sign_title),
                        getResources().getString(R.string.learn_mission_sign_detail));
            }

            @Override
            public void onGotoClick() {
                // The preference is written and SwitchState is turned on before the listener is
                // notified and navigation starts, so both are already set when the home screen
                // opens.
                UserPrefs.setLearnHomeFromMission(true);
                SwitchState.getInstance().setEnabled(true);
                if(actionListener != null) {
                    actionListener.onSignClick();
                }
                LearnRouter.buildHomeTransitFromOffline(2, false).navigation();
            }

            @Override
            public void onDoneClick() {
                // Done taps arrive only from the done button, which setup shows once the task is
                // done. With both flags true the toast says both tasks are finished; with only one
                // true it names the other task still needed; with both false no toast appears. The
                // share row repeats this logic.
                if (signDone && shareDone) {
                    ToastUtils.showDefaultToast("今日2个任务已经完成啦");
                } else if (signDone && !shareDone){
                    ToastUtils.showDefaultToast("您已完成该任务，参与奖学金挑战今日还需完成任务2哦");
                } else if (shareDone && !signDone){
                    ToastUtils.showDefaultToast("您已完成该任务，参与奖学金挑战今日还需完成任务1哦");
                }
            }
        });
        shareItem.setOnMissionClickListener(new SignMissionItemView.OnMissionClickListener() {
            @Override
            public void onInfoClick() {
                showInfoDialog(getResources().getString(R.string.learn_mission_share_title),
                        getResources().getString(R.string.learn_mission_share_detail));
            }

            @Override
            public void onGotoClick() {
                if(actionListener != null) {
                    actionListener.onShareClick();
                }
                LearnRouter.buildShare(1, "", -1L).navigation();
            }

            @Override
            public void onDoneClick() {
                if (signDone && shareDone) {
                    ToastUtils.showDefaultToast("今日2个任务已经完成啦");
                } else if (signDone && !shareDone){
                    ToastUtils.showDefaultToast("您已完成该任务，参与奖学金挑战今日还需完成任务2哦");
                } else if (shareDone && !signDone){
                    ToastUtils.showDefaultToast("您已完成该任务，参与奖学金挑战今日还需完成任务1哦");
                }
            }
        });
    }

    /**
     * The listener is optional: both goto handlers check it for null and navigate even without it.
     */
    public void setOnBtnClickListener(MissionActionListener listener) {
        this.actionListener = listener;
    }

    public void setNoticeOne(String notice) {
        noticeOne.setText(notice);
    }

    /**
     * A null or empty notice hides the second line. The int overload sets the text without
     * touching visibility.
     */
    public void setNoticeTwo(String notice) {
        if (TextUtils.isEmpty(notice)) {
            noticeTwo.setVisibility(GONE);
        } else {
            noticeTwo.setVisibility(VISIBLE);
            noticeTwo.setText(notice);
        }
    }

    public boolean postEnabled;
    public boolean signDone;
    public boolean shareDone;

    /**
     * Stores the flags read by the done handlers, then configures both rows. enablePost gates goto
     * on both the sign row and the share row, and each row's own done flag picks between its done
     * button and its goto container.
     */
    public void setMissionState(boolean enablePost, boolean signDone, boolean shareDone) {
        postEnabled = enablePost;
        this.signDone = signDone;
        this.shareDone = shareDone;
        postItem.setup(R.drawable.learn_icon_mission_sign,
                "任务一", "学习打卡",
                "去打卡", enablePost, signDone);
        shareItem.setup(R.drawable.learn_icon_mission_share,
                "任务二", "分享成果",
                "去分享", postEnabled, shareDone);
    }
}
