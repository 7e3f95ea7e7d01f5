/*
 * View contract adding loading, toast and error display to BaseContextView.
 */
package com.dorrotor.niangaomama.math.base;

import com.dorrotor.base_lib.base.BaseContextView;

public interface IBaseView extends BaseContextView {
    void showLoading(boolean bShowLoading);

    void showToast(String sMsg);

    void showError(boolean bShowError, String msg);
}
