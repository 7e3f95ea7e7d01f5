/*
 * Stores and reads four placeholder settings (an icon URL, a content URL, a link URL and an int
 * show flag) in one private SharedPreferences file through the application context.
 */
package com.dorrotor.niangaomama.learn.index;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrotor.base_lib.base.BaseApplication;

public class LearnHomeModel {
    /**
     * Uses the fully qualified class name as the preferences file name, so every instance reads
     * and writes the same file.
     */
    private String name = LearnHomeModel.class.getName();
    protected Context context;

    public LearnHomeModel(){
        // BaseApplication.appContext must already be set, or every getter and setter will throw.
        this.context = BaseApplication.appContext;
    }

    public String getPlaceHolderIconUrl(){
        // A missing key gives an empty string, not null.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString("iconUrl","");
    }

    public String getPlaceHolderContentUrl(){
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString("contentUrl","");
    }

    public String getPlaceHolderLinkUrl(){
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString("linkUrl","");
    }

    public int getPlaceHolderIsShow(){
        // A missing flag reads as 0.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt("isShow",0);
    }

    public void savePlaceHolderIconUrl(String iconUrl){
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putString("iconUrl",iconUrl);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        editor.apply();
    }

    public void savePlaceHolderContentUrl(String contentUrl){
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putString("contentUrl",contentUrl);
        editor.apply();
    }

    public void savePlaceHolderLinkUrl(String linkUrl){
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putString("linkUrl",linkUrl);
        editor.apply();
    }

    public void savePlaceHolderIsShow(int isShow){
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putInt("isShow",isShow);
        editor.apply();
    }
}
