/*
 * Persists audio playback state in named preference stores through ModuleAppShareUtil, serializing
 * whole beans as JSON. It keeps four groups. The last played audio and last play list are keyed
 * per logged-in user id. A global flag records whether playback was cancelled by hand. Play mode
 * and speed live in a separate state store. The last read-along record is stored field by field.
 * Saving the last play record also resets the cancel flag, and reading it falls back to an older
 * per-field layout when no JSON record parses. Public methods that read the user id do nothing, or
 * return null, when it is zero or less.
 */
package com.dorrotor.lib.audioplayer.base;

import android.content.Context;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.moduleapp.ModuleAppShareUtil;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

public class PlayRecordUtils {

    /**
     * 内容播放纪录
     * 保存最后播放记录
     */
    public static void saveLastPlayRecord(AudioBean bean, float playPercent) {
        if (bean == null) {
            return;
        }

        Context context = BaseApplication.get().getApplicationContext();
        long userId = LoginUtils.getUserId(context);
        if (userId <= 0) {
            return;
        }

        // For user 42 the key is last_audio_play_record_audio_bean_42, kept in the "user" store.
        String key = "last_audio_play_record_audio_bean_" + userId;
        // setPlayPercent is called on the caller's own bean before it is serialized.
        bean.setPlayPercent(playPercent);
        ModuleAppShareUtil.putString(context, "user",
                key, JSONUtils.toJSONString(bean));

        // A new save clears the manual-cancel flag, so getManualCancelPlay reads false until
        // saveManualCancelPlay(true) is called again.
        saveManualCancelPlay(context, false);
    }

    public static AudioBean getLastPlayRecord() {
        Context context = BaseApplication.get().getApplicationContext();
        long userId = LoginUtils.getUserId(context);
        if (userId <= 0) {
            return null;
        }

        String key =  "last_audio_play_record_audio_bean_" + userId;
        String content = ModuleAppShareUtil.getString(context, "user",
                key, "");
        // When parsing yields null, the legacy per-field layout is tried instead.
        AudioBean audioBean = JSONUtils.parseObject(content, AudioBean.class);
        if (audioBean == null) {
            audioBean = getLastPlayRecordOldVersion();
        }
        return audioBean;
    }


    /**
     * 保存最后播放列表
     */
    public static void saveLastPlayList(AudioListBean bean) {
        if (bean == null) {
            return;
        }

        Context context = BaseApplication.get().getApplicationContext();
        long userId = LoginUtils.getUserId(context);
        if (userId <= 0) {
            return;
        }

        // This key has no underscore before the id and lives in the last_audio_play_record store,
        // so deleteAllPlayRecord clears it while the per-user bean in "user" remains.
        String key =  "last_audio_play_record_audio_list" + userId;
        ModuleAppShareUtil.putString(context, "last_audio_play_record",
                key, JSONUtils.toJSONString(bean));
    }


    public static AudioListBean getLastPlayList() {
        Context context = BaseApplication.get().getApplicationContext();
        long userId = LoginUtils.getUserId(context);
        if (userId <= 0) {
            return null;
        }

        String key = "last_audio_play_record_audio_list" + userId;
        String content = ModuleAppShareUtil.getString(context,
                "last_audio_play_record", key, "");
        return JSONUtils.parseObject(content, AudioListBean.class);
    }

    private static AudioBean getLastPlayRecordOldVersion() {
        Context context = BaseApplication.get().getApplicationContext();
        // The legacy record is returned only if it was saved for the current user id; the −1
        // default cannot match the positive id the caller has already checked.
        long lastPlayEvent = ModuleAppShareUtil.getLong(context, "last_audio_play_record",
                "last_audio_play_record_userid", -1);
        if (lastPlayEvent != LoginUtils.getUserId(context)){
            return null;
        }
        long goodsId = ModuleAppShareUtil.getLong(context, "last_audio_play_record",
                "last_audio_play_record_goods_id", -1);
        String contentId =  ModuleAppShareUtil.getString(context, "last_audio_play_record",
                "last_audio_play_record_content_id", "null");
        float playPercent = ModuleAppShareUtil.getFloat(context, "last_audio_play_record",
                "last_audio_play_record_play_percent", 0);
        // A record is rebuilt only with a positive goods id and a non-empty content id. bizType is
        // fixed at 1, and category and relation are left unset.
        if (goodsId > 0 && !TextUtils.isEmpty(contentId)) {
            AudioBean bean = new AudioBean();
            bean.setBizType(1);
            bean.setCourseId(goodsId);
            bean.setContentId(contentId);
            bean.setPlayPercent(playPercent);
            return bean;
        }
        return null;
    }


    /**
     * 保存音频是否手动取消播放
     */
    public static void saveManualCancelPlay(Context context, boolean isCancel) {
        // The flag is global and carries no user id.
        ModuleAppShareUtil.putBoolean(context, "last_audio_play_record",
                "last_audio_play_record_cancel", isCancel);
    }


    /**
     * 获取音频是否手动取消播放
     */
    public static boolean getManualCancelPlay(Context context) {
        return ModuleAppShareUtil.getBoolean(context, "last_audio_play_record",
                "last_audio_play_record_cancel",
                false);
    }

    /**
     * 删除所有播放记录
     */
    public static void deleteAllPlayRecord(Context context) {
        // This clears the legacy fields, the last play list, the cancel flag, mode and speed. The
        // per-user records in "user" and the read-along store are left untouched.
        ModuleAppShareUtil.clear(context, "last_audio_play_record");
        ModuleAppShareUtil.clear(context, "last_audio_play_state");
    }

    public static void saveLastPlayMode(int mode) {
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(),
                "last_audio_play_state",
                "last_audio_play_state_mode", mode);
    }

    public static void saveLastPlaySpeed(float speed) {
        ModuleAppShareUtil.putFloat(BaseApplication.get().getApplicationContext(),
                "last_audio_play_state",
                "last_audio_play_state_speed", speed);
    }

    /**
     * Defaults when nothing was saved are speed 1 and mode 0.
     */
    public static float getLastPlayRecordSpeed() {
        return ModuleAppShareUtil.getFloat(BaseApplication.get().getApplicationContext(),
                "last_audio_play_state",
                "last_audio_play_state_speed", 1F);
    }

    public static int getLastPlayRecordMode() {
        return ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(),
                "last_audio_play_state",
                "last_audio_play_state_mode", 0);
    }

    /**
     * 内容播放记录
     * 保存跟读的播放记录
     */
    public static void saveReadAfterRecord(AudioBean bean) {
        // bean must be non-null. There is no login check and the keys carry no user id, so one
        // read-along record is kept regardless of user.
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(),
                "read_after_last_audio_play_record",
                "key_sp_read_after_record_biztype", bean.getBizType());

        ModuleAppShareUtil.putLong(BaseApplication.get().getApplicationContext(),
                "read_after_last_audio_play_record",
                "key_sp_read_after_record_courseid", bean.getCourseId());

        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(),
                "read_after_last_audio_play_record",
                "key_sp_read_after_record_contentid", bean.getContentId());

        ModuleAppShareUtil.putLong(BaseApplication.get().getApplicationContext(),
                "read_after_last_audio_play_record",
                "key_sp_read_after_record_categoryid", bean.getCategoryId());

        ModuleAppShareUtil.putLong(BaseApplication.get().getApplicationContext(),
                "read_after_last_audio_play_record",
                "key_sp_read_after_record_releation", bean.getRelationId());
    }

    /**
     * −1, or "" for the content id, means no read-along record has been saved.
     */
    public static int getReadAfterRecordBizType() {
        return ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(),
                "read_after_last_audio_play_record",
                "key_sp_read_after_record_biztype", -1);
    }

    public static long getReadAfterRecordCategoryId() {
        return ModuleAppShareUtil.getLong(BaseApplication.get().getApplicationContext(),
                "read_after_last_audio_play_record",
                "key_sp_read_after_record_categoryid", -1);
    }

    public static long getReadAfterRecordRelationId() {
        return ModuleAppShareUtil.getLong(BaseApplication.get().getApplicationContext(),
                "read_after_last_audio_play_record",
                "key_sp_read_after_record_releation", -1);
    }

    public static String getReadAfterRecordContentId() {
        return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(),
                "read_after_last_audio_play_record",
                "key_sp_read_after_record_contentid", "");
    }

    /**
     * 保存最后一次播放的早教音乐记录
     */
    public static void saveLastLearnMusicRecord(AudioBean bean) {
        if (bean == null) {
            return;
        }

        Context context = BaseApplication.get().getApplicationContext();
        long userId = LoginUtils.getUserId(context);
        if (userId <= 0) {
            return;
        }
        // The key has no user id, so the login check gates only the save and one music record is
        // kept regardless of which user saved it.
        ModuleAppShareUtil.putString(context, "user",
                "last_learn_music_bean",
                JSONUtils.toJSONString(bean));
    }


    public static AudioBean getLastLearnMusicRecord() {
        // The try/catch turns any failure while reading or parsing into a null result.
        try {
            Context context = BaseApplication.get().getApplicationContext();
            long userId = LoginUtils.getUserId(context);
            if (userId <= 0) {
                return null;
            }

            String content = ModuleAppShareUtil.getString(context,
                    "user",
                    "last_learn_music_bean",
                    "");
            return JSONUtils.parseObject(content, AudioBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
