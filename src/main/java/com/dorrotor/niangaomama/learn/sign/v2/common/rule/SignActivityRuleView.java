/*
 * Declares an empty class with no fields or methods.
 */
package com.dorrotor.niangaomama.learn.sign.v2.common.rule;

public class SignActivityRuleView
{
}
