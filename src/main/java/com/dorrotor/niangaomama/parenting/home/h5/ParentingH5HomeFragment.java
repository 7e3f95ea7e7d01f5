package com.dorrotor.niangaomama.parenting.home.h5;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.jsbridge.NormalWebViewFragment;

/**
 * The home tab (tab_home) of the main screen: the parenting home page as an H5 page, shown in a
 * web view like the other H5 tabs. Reselecting the tab scrolls the page back to the top.
 */
@Route(path = "/parenting/h5Home")
public class ParentingH5HomeFragment extends NormalWebViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = AppUrlAddress.getAppHostUrl() + "parenting/h5Home";
    }

    public void scroll2Top() {
        if (webViewPresenter != null) {
            webViewPresenter.loadUrl("javascript:window.scrollTo(0,0)");
        }
    }

    public void resetScrollToTop() {
        scroll2Top();
    }
}
