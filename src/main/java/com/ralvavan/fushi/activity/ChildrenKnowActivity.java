/*
 * Encyclopedia screen, routed at /fushi/ChildrenKnowActivity, that shows one of two pages in
 * fragment_container. onCreate sets the layout, styles the status bar, sets up the title bar, and
 * then picks the fragment. A wiki preference decides between the node home page, with the title
 * bar hidden, and the index fragment, with the title bar shown.
 */
package com.ralvavan.fushi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.fushi.home.baike.BaiKeIndexFragment;
import com.ralvavan.fushi.node.NodeHomeFragment;
import com.ralvavan.niangaomama.R;

@Route(path = "/fushi/ChildrenKnowActivity")
public class ChildrenKnowActivity extends BaseStatusActivity {


    public ImmersionBar       immersionBar;
    public TitleBar titleBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fushi_activity_children_know);
        initImmersionBar();
        // Order matters: initView assigns titleBar, which initFragment reads, so running
        // initFragment first would throw NullPointerException.
        initView();
        initFragment();
    }

    public final void initImmersionBar() {
        // Creates the ImmersionBar once per activity and reuses it. The status bar becomes white
        // with dark icons, and content is not fitted to system windows.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.fitsSystemWindows(false)
                .statusBarColor(R.color.base_whiteFFF)
                .statusBarDarkFont(true)
                .init();
    }

    public final void initFragment() {
        BaseFragment fragment;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Title bar visibility is set on every call, even when a fragment is already present and
        // nothing new gets added, so it always matches the current preference.
        boolean isOpenNewWiki = AppPreferences.WikiPrefs.isOpenNewWiki();
        if (isOpenNewWiki) {
            titleBar.setVisibility(View.GONE);
            fragment = NodeHomeFragment.Companion.newInstance(true);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            fragment = new BaiKeIndexFragment();
        }
        // The fragment is added to fragment_container with no tag unless one is already there.
        if (manager.findFragmentById(R.id.fragment_container) == null) {
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    public final void initView() {
        // titleBar must be assigned here before initFragment changes its visibility; its back
        // arrow simply finishes the activity.
        titleBar = (TitleBar) findViewById(R.id.tbTitle);
        titleBar.setLeftImg(R.drawable.fushi_activity_food_kind_back);
        titleBar.setCenterStr("百科知识");

        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                ChildrenKnowActivity.this.finish();
            }
        });
    }

    @Override
    public View getStatusView() {
        return null;
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the ImmersionBar reference after the base class teardown has run.
        immersionBar = null;
    }
}
