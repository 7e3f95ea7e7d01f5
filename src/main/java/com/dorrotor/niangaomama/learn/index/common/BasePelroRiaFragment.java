/*
 * Abstract status fragment that only stores a selection flag, a hidden flag and a string callback
 * through plain setters; nothing here reads them, so subclasses decide what each one means.
 */
package com.dorrotor.niangaomama.learn.index.common;

import com.dorrotor.base_lib.base.BaseStatusFragment;

import app.callback6.StringCallback;

public abstract class BasePelroRiaFragment extends BaseStatusFragment {

    //是否被选择
    public boolean selected = false;

    //是否隐藏
    public boolean hidden = false;

    public StringCallback callback;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setCallback(StringCallback callback) {
        this.callback = callback;
    }
}
