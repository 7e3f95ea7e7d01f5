/*
 * Input filter that caps an editable text at a maximum character count. When an edit would go past
 * the cap, it shows a toast and keeps only the part of the input that fits. The toast uses the
 * message set through setMaxLengthToast, or, if that is empty, a string resource formatted with
 * the limit.
 */
package com.dorrotor.base_lib.widget.span;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.ralvavan.niangaomama.R;

public class NgmmTextLengthFilter implements InputFilter {
    private final int mMaxLength;
    private String mMaxLengthToast;

    public NgmmTextLengthFilter(int max) {
        mMaxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        // keep is the room left once the replaced range is removed. Example: max 10, dest length
        // 8, replacing 2 characters gives keep = 10 - 6 = 4; typing 6 characters then shows the
        // toast and inserts only the first 4.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep < end - start) {

            if (TextUtils.isEmpty(mMaxLengthToast)) {
                ToastUtils.toast(String.format(BaseApplication.get().getApplicationContext().getResources().getString(R.string.base_edit_text_max_length_notice), mMaxLength));
            } else {
                ToastUtils.toast(mMaxLengthToast);
            }
        }

        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            // Returning null tells the framework to accept the source unchanged.
            return null;
        } else {
            return source.subSequence(start, start + keep);
        }
    }

    public void setMaxLengthToast(String mMaxLengthToast) {
        this.mMaxLengthToast = mMaxLengthToast;
    }
}
