/*
 * Hosts one non-home tab page as a fragment inside its own activity. onCreate sets the layout,
 * injects selectionTabKey from the intent, maps it to a router path and passes it to
 * GuestNavigator with this::finish as the second callback. The first callback builds the fragment
 * through ARouter with the isMainHomeChild flag and adds it under a fixed tag. On recreation, the
 * tagged fragment is found and nothing is added again.
 */
package com.ralvavan.niangaomama;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseActivity;

import app.guest.GuestNavigator;

/**
 * 承载首页之外的Tab页面。
 */
@Route(path = "/app/MainHomeChildActivity")
public class MainHomeChildActivity extends  BaseActivity {

    @Autowired
    public String selectionTabKey;

    private void openTabFragment(String routerPath) {
        addChildFragment(routerPath);
    }

    public final void addChildFragment(String routerPath) {
        Fragment fragment = (Fragment) ARouter.getInstance().build(routerPath).withBoolean("isMainHomeChild", true).navigation();
        // A route that yields no fragment leaves the container empty, and the activity stays open.
        if (fragment == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fl, fragment, "childFragment");
        // Allows the add even if the callback runs after state was saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_mainhome_child);
        // Injection must come before the route lookup below, which reads selectionTabKey.
        ARouter.getInstance().inject(this);
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentByTag("childFragment") != null) {
            return;
        }
        try {
            String routerPath = MainHomeTabManager.routeForTab(selectionTabKey);
            GuestNavigator.INSTANCE.routeToPath(routerPath, () -> {openTabFragment(routerPath);}, true, this::finish);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

}
