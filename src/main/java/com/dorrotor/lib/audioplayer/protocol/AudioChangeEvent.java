/*
 * Carries one player state change between components: an action code plus an optional error
 * message, buffer percentage, current AudioBean and playing flag. The plain constructor sets only
 * action, so the sender fills whatever else it needs through setters or the public fields.
 * writeToParcel and the Parcel constructor share one field order, with audioBean nested through
 * AudioBean's own parcel format.
 */
package com.dorrotor.lib.audioplayer.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

/**
 * 播放器状态回调
 */
@Keep
public class AudioChangeEvent implements Parcelable {

    /**
     * 动作类型
     */
    public int action;

    /**
     * 错误信息
     */
    public String errMsg;


    /**
     * bufferUpdate 缓存进度
     */
    public int bufferPercent;

    /**
     * 音频信息
     */
    public AudioBean audioBean;

    /**
     * 是否在播放
     */
    public boolean isPlaying;

    /**
     * Sets only the action; errMsg and audioBean start as null, bufferPercent as 0 and isPlaying
     * as false until the sender fills them.
     */
    public AudioChangeEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public AudioBean getAudioBean() {
        return audioBean;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAudioBean(AudioBean audioBean) {
        this.audioBean = audioBean;
    }

    public void setBufferPercent(int bufferPercent) {
        this.bufferPercent = bufferPercent;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public String toString() {
        return "AudioChangeEvent{" +
                "action=" + action +
                ", errMsg='" + errMsg + '\'' +
                ", bufferPercent=" + bufferPercent +
                ", audioBean=" + audioBean +
                ", isPlaying=" + isPlaying +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: the Parcel constructor reads action, errMsg,
        // bufferPercent, audioBean, isPlaying in exactly this sequence, so adding or moving a
        // field means changing both places.
        dest.writeInt(this.action);
        dest.writeString(this.errMsg);
        dest.writeInt(this.bufferPercent);
        // writeParcelable records the class name ahead of the data and accepts a null audioBean,
        // which reads back as null.
        dest.writeParcelable(this.audioBean, flags);
        // The boolean travels as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
    }

    public AudioChangeEvent(Parcel in) {
        this.action = in.readInt();
        this.errMsg = in.readString();
        this.bufferPercent = in.readInt();
        // AudioBean's class loader is passed so the nested class can be resolved when the parcel
        // is unpacked.
        this.audioBean = in.readParcelable(AudioBean.class.getClassLoader());
        // Any nonzero byte counts as playing, matching the 1/0 written above.
        this.isPlaying = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AudioChangeEvent> CREATOR = new Parcelable.Creator<AudioChangeEvent>() {
        @Override
        public AudioChangeEvent createFromParcel(Parcel source) {
            return new AudioChangeEvent(source);
        }

        @Override
        public AudioChangeEvent[] newArray(int size) {
            return new AudioChangeEvent[size];
        }
    };
}
