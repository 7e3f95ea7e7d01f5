/*
 * Carries one baby's profile for an evaluation poster: head image, nickname and age as strings,
 * plus five integer scores for language, social emotion, fine motor, gross motor and cognitive
 * exploration. The getters and setters do no checks, so the strings stay null and the scores stay
 * 0 until set, and any int is accepted. Because the class is Serializable, the whole object can be
 * written and read back with Java serialization.
 */
package com.dorrotor.base_lib.module;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 测评海报宝贝信息
 */

@Keep
public class EvaPosterBabyInfo implements Serializable {

    /**
     * The accessors drop the m prefix, so this field is reached through getBabyHead and
     * setBabyHead; mBabyName and mBabyAge work the same way.
     */
    private String mBabyHead;   // 宝贝头像
    private String mBabyName;   // 宝贝昵称
    private String mBabyAge;    // 宝贝月龄
    private int language;       // 语言
    private int social;         // 社交情绪
    private int smallMotion;    // 精细动作
    private int bigMotion;      // 大运动
    private int knowledge;      // 认知探索


    public String getBabyAge() {
        return mBabyAge;
    }

    public String getBabyHead() {
        return mBabyHead;
    }

    public String getBabyName() {
        return mBabyName;
    }

    public int getBigMotion() {
        return bigMotion;
    }

    public int getKnowledge() {
        return knowledge;
    }

    public int getLanguage() {
        return language;
    }

    public int getSmallMotion() {
        return smallMotion;
    }

    public int getSocial() {
        return social;
    }

    public void setBabyAge(String mBabyAge) {
        this.mBabyAge = mBabyAge;
    }

    public void setBabyHead(String mBabyHead) {
        this.mBabyHead = mBabyHead;
    }

    public void setBabyName(String mBabyName) {
        this.mBabyName = mBabyName;
    }

    public void setBigMotion(int bigMotion) {
        this.bigMotion = bigMotion;
    }

    public void setKnowledge(int knowledge) {
        this.knowledge = knowledge;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setSmallMotion(int smallMotion) {
        this.smallMotion = smallMotion;
    }

    public void setSocial(int social) {
        this.social = social;
    }
}
