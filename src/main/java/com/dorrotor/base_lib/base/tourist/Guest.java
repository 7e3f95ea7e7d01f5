/*
 * A source-only annotation that marks a method or type with one of four login-requirement levels.
 * It is discarded at compile time, and its type defaults to requiring both a user and baby info.
 */
package com.dorrotor.base_lib.base.tourist;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记是否必须登录
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface Guest {


  /**
   * 接口不登录
   */
  int REQUIRE_NONE = 1;

  /**
   * 接口必须有宝宝信息
   */
  int REQUIRE_BABY = 2;

  /**
   * 必须登录
   */
  int REQUIRE_USER = 3;

  /**
   * 必须登录且有宝宝信息
   */
  int REQUIRE_BABY_AND_USER = 4;

  int type() default REQUIRE_BABY_AND_USER;
}
