/*
 * Home-tab item that receives IndexedText events from the event bus only while attached to a
 * window. Registration in onAttachedToWindow and unregistration in onDetachedFromWindow bound that
 * period.
 */
package com.ralvavan.niangaomama.tabbottom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.eventbus.EventBusHelper;
import app.util.IndexedText;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 导航栏首页选项
 */
public class BottomNavigationTabHomeView extends BottomNavigationItemView {

    public BottomNavigationTabHomeView(@NonNull Context context) {
        super(context);
    }

    public BottomNavigationTabHomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationTabHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregisterIfPresent(this);
    }
    /**
     * Delivered on the main thread, because handleTabEvent changes views and plays animations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKnowledgeStudyEvent(@NonNull IndexedText event){
        handleTabEvent(event);
    }
}
