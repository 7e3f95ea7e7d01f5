package com.dorrotor.base_lib.utils.moduleapp;

/**
 * 本地存储的配置项。
 */
public class PreferencesProvider {

    /** 用户加密存储（MMKV）的密钥 */
    public static final String CRYPT_KEY = "ngmm_user_crypt";
}
