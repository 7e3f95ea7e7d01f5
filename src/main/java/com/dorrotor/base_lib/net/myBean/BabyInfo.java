/*
 * Models one baby or pregnancy profile, moves it between Android components as a Parcelable, and
 * converts it to and from JSON through JsonUtils. babyId doubles as a status marker: 0 and -1 mean
 * no baby record, positive values are real records, and BIRTH_STATUS_TO_BABY_ID marks an expected
 * child. getBirthStatus, isAvailable and getLocalBabyAvatar all branch on babyId, and the avatar
 * checks phase first. writeToParcel and the Parcel constructor must keep the same field order.
 * equals and hashCode cover the same sixteen fields, which leave out isDefault.
 */
package com.dorrotor.base_lib.net.myBean;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.JsonUtils;
import com.ralvavan.niangaomama.R;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class BabyInfo implements Parcelable, Serializable {
    /**
     * 待产
     */
    public final static int BABY_STATUS_PREGNANCY = 2;
    /**
     * 已出生
     */
    public final static int BABY_STATUS_BORN = 1;
    /**
     * 未知（添加宝宝时传“0”）
     */
    public final static int BABY_STATUS_UNKNOWN = 0;
    /**
     * 计划怀孕
     */
    public final static int BABY_STATUS_PLAN_PREGNANCY = 3;

    /**
     * Negative sentinel babyId for an expected child: getBirthStatus maps it to 0, isAvailable
     * accepts it even though it is not positive, and getLocalBabyAvatar uses a separate drawable
     * for it when phase does not decide.
     */
    public final static long BIRTH_STATUS_TO_BABY_ID = -999L;
    public final static long BIRTH_STATUS_LOCAL_BABY_ID = -1000L;


    /**
     * age是宝宝的月龄；ageDesc是叫法，根据月龄才有；
     */
    private long babyId; // babyId : 未添加孩子--0;游客--1
    private long userId;
    private String babyName;
    private String menstrualDate;  //末次月经日期
    private int pregnancyTime;
    private String babyBirthday;
    private int age;
    /**
     * Boxed so it can hold null, which can come from setPhase(null) or from a parcel. The default
     * -1 is neither 0 nor 1, so getLocalBabyAvatar falls through to the babyId check.
     */
    private Integer phase = -1;//0：待产；1：已出生。没填写，就按已出生处理
    /**
     * Defaults to 1, not 0, so a new instance already carries a sex value.
     */
    private int sexId = 1;
    private String sexName;
    private String babyDp;
    private String ageDesc;
    private int isUnderSix;//--0：6个月以后
    private String dueDate;
    private boolean isGuest = false;
    /**
     * isSelected is true only when this equals 1. It is parceled, written last, but left out of
     * equals, hashCode and toString, so two profiles that differ only here are equal.
     */
    private int isDefault;
    /**
     * Compared in equals, mixed into hashCode and parceled, but not printed by toString.
     */
    private int monthPhase;//是否在月子中：0：没有；1：产后28天未命名宝宝；2：产后28天命名宝宝；3：产后42天


    private Uri getContentUri(@NonNull Context context, @DrawableRes int resId) {
        Resources resources = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + resources.getResourcePackageName(resId) + '/'
                + resources.getResourceTypeName(resId) + '/'
                + resources.getResourceEntryName(resId)
        );
    }


    /**
     * Decides in two stages: phase 0 and phase 1 each map straight to a drawable. Only when phase
     * is null or any other value does babyId decide. Example: phase -1 with babyId -999 gives
     * base_birth_status_to, but phase 1 with babyId -999 gives the born drawable because phase
     * wins.
     */
    public Uri getLocalBabyAvatar(@NonNull Context context) {
        if (phase != null) {
            int phaseValue = phase;
            if (phaseValue == 0) {
                return getContentUri(context, R.drawable.base_birth_status_pregument);
            } else if (phaseValue == 1) {
                return getContentUri(context, R.drawable.base_birth_status_born_unkonw);
            }
        }
        if (BabyInfo.BIRTH_STATUS_TO_BABY_ID == babyId) {
            return getContentUri(context, R.drawable.base_birth_status_to);
        } else {
            return getContentUri(context, R.drawable.base_birth_status_born_unkonw);
        }
    }

    /**
     * Ignores phase and reads only babyId: 0 or -1 gives null, -999 gives 0, and any other id
     * gives 1, including other negatives such as -1000. Callers must handle the null case before
     * unboxing.
     */
    public Integer getBirthStatus() {
        if (babyId == 0 || babyId == -1) {
            return null;
        }
        if (babyId == BIRTH_STATUS_TO_BABY_ID) {
            return 0;
        }
        return 1;
    }

    /**
     * True for a positive id or -999. It is false for 0, -1 and -1000, even though getBirthStatus
     * returns 1 for -1000.
     */
    public boolean isAvailable() {
        return babyId > 0 || babyId == BIRTH_STATUS_TO_BABY_ID;
    }

    /**
     * Leaves the field defaults in place: phase -1, sexId 1, isGuest false and everything else
     * zero or null.
     */
    public BabyInfo() {
    }

    /**
     * Does not fill this instance. It returns whatever new object JsonUtils.fromJson2 produces and
     * leaves this object unchanged, so the result must be used.
     */
    public BabyInfo fromJson(String json) {
        return JsonUtils.fromJson2(json, BabyInfo.class);
    }

    /**
     * Serialisation is delegated entirely to JsonUtils.toJson2, so which fields appear depends on
     * that helper.
     */
    public String toJsonString() {
        return JsonUtils.toJson2(this);
    }

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getMenstrualDate() {
        return menstrualDate;
    }

    public void setMenstrualDate(String menstrualDate) {
        this.menstrualDate = menstrualDate;
    }

    public int getPregnancyTime() {
        return pregnancyTime;
    }

    public void setPregnancyTime(int pregnancyTime) {
        this.pregnancyTime = pregnancyTime;
    }

    @Nullable
    public String getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(String babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Nullable
    public Integer getPhase() {
        return phase;
    }

    /**
     * @param phase 怀孕和出生状态
     */
    public void setPhase(Integer phase) {
        this.phase = phase;
    }

    public int getSexId() {
        return sexId;
    }

    public void setSexId(int sexId) {
        this.sexId = sexId;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getBabyDp() {
        return babyDp;
    }

    public void setBabyDp(String babyDp) {
        this.babyDp = babyDp;
    }

    public String getAgeDesc() {
        return ageDesc;
    }

    public void setAgeDesc(String ageDesc) {
        this.ageDesc = ageDesc;
    }

    public int getIsUnderSix() {
        return isUnderSix;
    }

    public void setIsUnderSix(int isUnderSix) {
        this.isUnderSix = isUnderSix;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public void setGuest(boolean guest) {
        isGuest = guest;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSelected() {
        return isDefault == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class check, so an instance of a subclass never equals a BabyInfo.
        if (o == null || getClass() != o.getClass()) return false;
        BabyInfo babyInfo = (BabyInfo) o;
        if (babyId != babyInfo.babyId) return false;
        if (userId != babyInfo.userId) return false;
        if (pregnancyTime != babyInfo.pregnancyTime) return false;
        if (age != babyInfo.age) return false;
        if (sexId != babyInfo.sexId) return false;
        if (isUnderSix != babyInfo.isUnderSix) return false;
        if (isGuest != babyInfo.isGuest) return false;
        if (monthPhase != babyInfo.monthPhase) return false;
        // Objects.equals treats two nulls as equal and a null against a value as unequal.
        if (!Objects.equals(babyName, babyInfo.babyName)) return false;
        if (!Objects.equals(menstrualDate, babyInfo.menstrualDate)) return false;
        if (!Objects.equals(babyBirthday, babyInfo.babyBirthday)) return false;
        if (!Objects.equals(phase, babyInfo.phase)) return false;
        if (!Objects.equals(sexName, babyInfo.sexName)) return false;
        if (!Objects.equals(babyDp, babyInfo.babyDp)) return false;
        if (!Objects.equals(ageDesc, babyInfo.ageDesc)) return false;
        return Objects.equals(dueDate, babyInfo.dueDate);
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XORing its high and low 32 bits, then chains the fields
        // with multiplier 31. The field set must stay the same as equals, or equal objects could
        // hash differently.
        int result = (int) (babyId ^ (babyId >>> 32));
        result = 31 * result + (int) (userId ^ (userId >>> 32));
        result = 31 * result + (babyName != null ? babyName.hashCode() : 0);
        result = 31 * result + (menstrualDate != null ? menstrualDate.hashCode() : 0);
        result = 31 * result + pregnancyTime;
        result = 31 * result + (babyBirthday != null ? babyBirthday.hashCode() : 0);
        result = 31 * result + age;
        result = 31 * result + (phase != null ? phase.hashCode() : 0);
        result = 31 * result + sexId;
        result = 31 * result + (sexName != null ? sexName.hashCode() : 0);
        result = 31 * result + (babyDp != null ? babyDp.hashCode() : 0);
        result = 31 * result + (ageDesc != null ? ageDesc.hashCode() : 0);
        result = 31 * result + isUnderSix;
        result = 31 * result + (dueDate != null ? dueDate.hashCode() : 0);
        result = 31 * result + (isGuest ? 1 : 0);
        result = 31 * result + monthPhase;
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        // Wraps isUnderSix and isGuest in quotes like strings, and omits monthPhase and isDefault.
        return "BabyInfo{" +
                "babyId=" + babyId +
                ", userId=" + userId +
                ", babyName='" + babyName + '\'' +
                ", menstrualDate='" + menstrualDate + '\'' +
                ", pregnancyTime=" + pregnancyTime +
                ", babyBirthday='" + babyBirthday + '\'' +
                ", age=" + age +
                ", phase=" + phase +
                ", sexId=" + sexId +
                ", sexName='" + sexName + '\'' +
                ", babyDp='" + babyDp + '\'' +
                ", ageDesc='" + ageDesc + '\'' +
                ", isUnderSix='" + isUnderSix + '\'' +
                ", dueDate='" + dueDate + '\'' +
                ", isGuest='" + isGuest + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly. phase is written as a boxed
     * value, so a null phase reads back as null. isDefault is written last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.babyId);
        dest.writeLong(this.userId);
        dest.writeString(this.babyName);
        dest.writeString(this.menstrualDate);
        dest.writeInt(this.pregnancyTime);
        dest.writeString(this.babyBirthday);
        dest.writeInt(this.age);
        dest.writeValue(this.phase);
        dest.writeInt(this.sexId);
        dest.writeString(this.sexName);
        dest.writeString(this.babyDp);
        dest.writeString(this.ageDesc);
        dest.writeInt(this.isUnderSix);
        dest.writeString(this.dueDate);
        // A boolean is stored as 1 or 0, and the constructor turns it back with == 1.
        dest.writeInt(this.isGuest ? 1 : 0);
        dest.writeInt(this.monthPhase);
        dest.writeInt(this.isDefault);
    }

    public BabyInfo(Parcel in) {
        this.babyId = in.readLong();
        this.userId = in.readLong();
        this.babyName = in.readString();
        this.menstrualDate = in.readString();
        this.pregnancyTime = in.readInt();
        this.babyBirthday = in.readString();
        this.age = in.readInt();
        // readValue returns the boxed Integer, or null when writeValue was given null, so a null
        // phase survives the round trip.
        this.phase = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sexId = in.readInt();
        this.sexName = in.readString();
        this.babyDp = in.readString();
        this.ageDesc = in.readString();
        this.isUnderSix = in.readInt();
        this.dueDate = in.readString();
        this.isGuest = in.readInt() == 1;
        this.monthPhase = in.readInt();
        this.isDefault = in.readInt();
    }

    /**
     * Parcelable requires this creator: createFromParcel rebuilds an instance through the Parcel
     * constructor, and newArray gives an empty array of the requested size.
     */
    public static final Creator<BabyInfo> CREATOR = new Creator<BabyInfo>() {
        @Override
        public BabyInfo createFromParcel(Parcel source) {
            return new BabyInfo(source);
        }

        @Override
        public BabyInfo[] newArray(int size) {
            return new BabyInfo[size];
        }
    };
}
