/*
 * Solid-food home screen, routed at /fushi/DalveRixActivity, that hosts a single FuShiHomeFragment
 * under the tag AssistedFragment. onCreate sets the layout, injects router extras, wires the title
 * and close button, and records a page view. It then adds the fragment if absent and listens once
 * for a fragment view being created. Leaving by back press, from the system or the close icon,
 * also pops a node from LansaNorManager.
 */
package com.ralvavan.fushi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.ralvavan.fushi.home.food.FuShiHomeFragment;
import com.ralvavan.niangaomama.R;

import app.lansanor.LansaNorManager;

import click.ThrottledClickListener;

import app.exposure2.Tracker;

@Route(path = "/fushi/DalveRixActivity")
public class DalveRixActivity extends BaseStatusActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fushi_activity_solid_food);
        ARouter.getInstance().inject(this);
        initView();


        Tracker.CommonTracker.trackPageView("辅食大全主页", "辅食大全主页");

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // The tag check stops a recreated activity from adding a second copy.
        // commitAllowingStateLoss lets the commit proceed even if state was already saved.
        if (supportFragmentManager.findFragmentByTag("AssistedFragment") == null) {
            fragmentTransaction.add(R.id.fragment_container, FuShiHomeFragment.newInstance(), "AssistedFragment");
            fragmentTransaction.commitAllowingStateLoss();
        }

        // Registered with recursive set to false, so only fragments of this manager are reported,
        // not their child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                if (f instanceof FuShiHomeFragment) {
                   // The home fragment is marked visible to the user once its view exists.
                   f.setUserVisibleHint(true);
                }
                // Unregisters after the first view created under this manager, whichever fragment
                // it belongs to, so the callback fires at most once.
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(this);
            }
        }, false);
    }

    public final void initView() {
        ImageView ivClose = findViewById(R.id.iv_close);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("辅食大全");

        ivClose.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The close icon goes through onBackPressed, so the node pop in the override runs
                // for this path too.
                DalveRixActivity.this.onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so a node is popped each time back is pressed
        // here.
        LansaNorManager.INSTANCE.popNode();
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public View getStatusView() {
        return null;
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }

}
