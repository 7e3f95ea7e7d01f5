/*
 * Saves and restores the last audio playback through SpUtils, using four named stores:
 * "last_audio_play_record" (per-user playlist, the separate record fields and the cancel flag),
 * "last_audio_play_state" (mode and speed), "user" (per-user AudioBean JSON and the learn-music
 * bean) and "read_after_last_audio_play_record". The user-scoped methods get the application
 * context from BaseApplication. They skip the write, or return null, when SessionHelper reports a
 * user id of zero or below. Beans are stored as JSON through JsonUtils. getLastAudioPlayBean falls
 * back to getLastAudioFromPrefs, and saveAudioBeanWithPercent also resets the cancel flag.
 */
package app.audio4;

import android.content.Context;
import android.text.TextUtils;

import app.preference.SpUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

public class AudioPlayRecordStore {
    /**
     * Passes only the record and state store names to SpUtils.remove; the "user" store with the
     * per-user bean JSON and the read-after store are not touched here.
     */
    public static void clearLastPlayRecords(Context context) {

        SpUtils.remove(context, "last_audio_play_record");

        SpUtils.remove(context, "last_audio_play_state");

    }


    /**
     * Returns null for a logged-out user and for any exception from the context lookup or JSON
     * parsing, which is printed and swallowed. The key has no user id suffix, so every logged-in
     * user reads the same stored bean.
     */
    public static AudioBean getLastLearnMusic() {
        try {
            Context context = BaseApplication.getInstance().getApplicationContext();

            if (SessionHelper.getUserId(context) <= 0) {
                return null;
            }

            String jsonString = SpUtils.getString(context, "user", "last_learn_music_bean", "");

            AudioBean audioBean = JsonUtils.fromJson2(jsonString, AudioBean.class);

            return audioBean;

        } catch (Exception e) {

            e.printStackTrace();

            return null;

        }

    }

    public static AudioListBean getLastAudioPlayList() {

        Context context = BaseApplication.getInstance().getApplicationContext();

        long userId = SessionHelper.getUserId(context);

        if (userId <= 0) {
            return null;
        }

        // The user id is appended with no separator, so user 42 reads
        // "last_audio_play_record_audio_list42". Unlike getLastLearnMusic, a parsing exception is
        // not caught here.
        String audioPlayListJsonStr = SpUtils.getString(context, "last_audio_play_record", "last_audio_play_record_audio_list" + userId, "");

        AudioListBean audioListBean = JsonUtils.fromJson2(audioPlayListJsonStr, AudioListBean.class);

        return audioListBean;

    }

    /**
     * @Description：获取最后一次播放音频。
     */
    public static AudioBean getLastAudioPlayBean() {

        Context context = BaseApplication.getInstance().getApplicationContext();

        long userId = SessionHelper.getUserId(context);

        if (userId <= 0) {

            return null;

        }

        // The key ends in "_" plus the user id, so user 42 reads
        // "last_audio_play_record_audio_bean_42", which is exactly what saveAudioBeanWithPercent
        // writes.
        String audioPlayBeanJsonStr = SpUtils.getString(context, "user", "last_audio_play_record_audio_bean_" + userId, "");

        AudioBean audioBean = JsonUtils.fromJson2(audioPlayBeanJsonStr, AudioBean.class);

        // When the JSON gives no bean, a partial bean is rebuilt from the separately stored record
        // fields.
        if (audioBean == null) {

            audioBean = getLastAudioFromPrefs();

        }

        return audioBean;

    }

    /**
     * @Description：播放模式，默认0
     */
    public static int getLastPlayMode() {

        // Stored once for the whole app, not per user; 0 is returned when nothing was saved.
        return SpUtils.getInt(BaseApplication.getInstance().getApplicationContext(), "last_audio_play_state", "last_audio_play_state_mode", 0);

    }

    /**
     * @Description：从单独保存的播放记录字段还原音频，仅当记录属于当前用户时返回。
     */
    public static AudioBean getLastAudioFromPrefs() {

        Context app = BaseApplication.getInstance().getApplicationContext();

        // A missing user id reads as -1, so it matches the session only when SessionHelper also
        // reports -1. Even then, courseId reads as -1 and the check below returns null.
        long lastUserId = SpUtils.getLong(app, "last_audio_play_record", "last_audio_play_record_userid", -1);

        if (lastUserId != SessionHelper.getUserId(app)) {

            return null;

        } else {

            long courseId = SpUtils.getLong(app, "last_audio_play_record", "last_audio_play_record_goods_id", -1);

            // A missing content id reads as the four-character text "null", which
            // TextUtils.isEmpty does not treat as empty; such a record is still rejected through
            // courseId.
            String contentId = SpUtils.getString(app, "last_audio_play_record", "last_audio_play_record_content_id", "null");

            float percent = SpUtils.getFloat(app, "last_audio_play_record", "last_audio_play_record_play_percent", 0F);

            if (courseId <= 0 || TextUtils.isEmpty(contentId)) {

                return null;

            } else {

                AudioBean audioBean = new AudioBean();

                // A rebuilt bean always has bizType 1 and only course id, content id and percent;
                // every other field keeps AudioBean's defaults.
                audioBean.setBizType(1);

                audioBean.setCourseId(courseId);

                audioBean.setContentId(contentId);

                audioBean.setPlayPercent(percent);

                return audioBean;

            }

        }

    }

    /**
     * @Description：播放速度
     */
    public static float getLastPlaySpeed() {

        // Stored for the whole app; 1.0F is returned when nothing was saved.
        return SpUtils.getFloat(BaseApplication.getInstance().getApplicationContext(), "last_audio_play_state", "last_audio_play_state_speed", 1.0F);

    }

    public static boolean isLastPlayCancelled(Context context) {

        // Defaults to false; saveAudioBeanWithPercent writes false on each save that passes its
        // null and user checks.
        return SpUtils.getBoolean(context, "last_audio_play_record", "last_audio_play_record_cancel", false);

    }

    public static int getReadAfterBizType() {

        // The read-after getters read the keys that saveReadAfterRecord writes; -1, or "" for the
        // content id, means nothing was saved.
        return SpUtils.getInt(BaseApplication.getInstance().getApplicationContext(), "read_after_last_audio_play_record", "key_sp_read_after_record_biztype", -1);

    }

    public static long getReadAfterCategoryId() {

        return SpUtils.getLong(BaseApplication.getInstance().getApplicationContext(), "read_after_last_audio_play_record", "key_sp_read_after_record_categoryid", -1);

    }

    public static String getReadAfterContentId() {

        return SpUtils.getString(BaseApplication.getInstance().getApplicationContext(), "read_after_last_audio_play_record", "key_sp_read_after_record_contentid", "");

    }


    public static long getReadAfterRelationId() {

        // The key spelling "releation" must stay the same as in saveReadAfterRecord, or this read
        // always returns -1.
        return SpUtils.getLong(BaseApplication.getInstance().getApplicationContext(), "read_after_last_audio_play_record", "key_sp_read_after_record_releation", -1);

    }


    /**
     * Ignores a null bean and a logged-out user, then overwrites the single fixed key that
     * getLastLearnMusic reads.
     */
    public static void saveLearnMusic(AudioBean audioBean) {

        if (audioBean == null) {

            return;

        }

        Context context = BaseApplication.getInstance().getApplicationContext();

        if (SessionHelper.getUserId(context) <= 0) {

            return;

        }

        SpUtils.putString(context, "user", "last_learn_music_bean", JsonUtils.toJson2(audioBean));

    }


    public static void saveAudioList(AudioListBean audioListBean) {

        if (audioListBean == null) {

            return;

        }

        Context context = BaseApplication.getInstance().getApplicationContext();

        long userId = SessionHelper.getUserId(context);

        if (userId <= 0) {

            return;

        }

        // Built the same way as the key in getLastAudioPlayList; changing either one alone breaks
        // the restore.
        SpUtils.putString(context, "last_audio_play_record", "last_audio_play_record_audio_list" + userId, JsonUtils.toJson2(audioListBean));

    }

    /**
     * @Description：保存播放模式
     */
    public static void saveLastPlayMode(int mode) {

        SpUtils.putInt(BaseApplication.getInstance().getApplicationContext(), "last_audio_play_state", "last_audio_play_state_mode", mode);

    }


    public static void saveAudioBeanWithPercent(AudioBean audioBean, float percent) {

        if (audioBean == null) {

            return;

        }

        Context context = BaseApplication.getInstance().getApplicationContext();

        long userId = SessionHelper.getUserId(context);

        if (userId <= 0) {

            return;

        }

        String key = "last_audio_play_record_audio_bean_" + userId;

        // Changes the caller's bean, so both the stored JSON and the caller's object carry the
        // given percent, for example 0.35F.
        audioBean.setPlayPercent(percent);

        SpUtils.putString(context, "user", key, JsonUtils.toJson2(audioBean));

        // A fresh save makes isLastPlayCancelled return false until setLastPlayCancelled(context,
        // true) is called again.
        setLastPlayCancelled(context, false);

    }


    public static void saveLastPlaySpeed(float speed) {

        SpUtils.putFloat(BaseApplication.getInstance().getApplicationContext(), "last_audio_play_state", "last_audio_play_state_speed", speed);
    }

    public static void setLastPlayCancelled(Context context, boolean isCancelled) {

        SpUtils.putBoolean(context, "last_audio_play_record", "last_audio_play_record_cancel", isCancelled);

    }

    public static void saveReadAfterRecord(AudioBean audioBean) {

        // Has no null check, so a null bean throws a NullPointerException here. Five keys are
        // written by separate put calls.
        SpUtils.putInt(BaseApplication.getInstance().getApplicationContext(), "read_after_last_audio_play_record", "key_sp_read_after_record_biztype", audioBean.getBizType());
        SpUtils.putLong(BaseApplication.getInstance().getApplicationContext(), "read_after_last_audio_play_record", "key_sp_read_after_record_courseid", audioBean.getCourseId());
        SpUtils.putString(BaseApplication.getInstance().getApplicationContext(), "read_after_last_audio_play_record", "key_sp_read_after_record_contentid", audioBean.getContentId());
        SpUtils.putLong(BaseApplication.getInstance().getApplicationContext(), "read_after_last_audio_play_record", "key_sp_read_after_record_categoryid", audioBean.getCategoryId());
        SpUtils.putLong(BaseApplication.getInstance().getApplicationContext(), "read_after_last_audio_play_record", "key_sp_read_after_record_releation", audioBean.getRelationId());

    }
}
