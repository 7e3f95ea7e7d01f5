/*
 * Hosts one column-tab fragment in the fl container. onCreate sets the layout and status bar, then
 * either reuses the fragment restored under the tag childFragment or gets a new one through
 * ARouter and adds it under that tag. Both paths give it the same column id.
 */
package com.ralvavan.fushi.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvavan.fushi.columntab.NodeColumnTabFragment;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.columntab.ColumnTabFragment;

public class FuShiAndBaiKeHomeActivity extends AppCompatActivity {
    public ImmersionBar immersionBar;

    /**
     * Any exception from ImmersionBar setup is printed and swallowed, so the activity still
     * starts, possibly with immersionBar unset.
     */
    public final void initImmersionBar() {
        try {
            immersionBar = ImmersionBar.with(this)
                    .navigationBarEnable(false);
            immersionBar.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fushi_home_activity);
        initImmersionBar();
        // A restored fragment keeps its place but not its column id, so only the id is set again.
        ColumnTabFragment restored = (ColumnTabFragment) getSupportFragmentManager().findFragmentByTag("childFragment");
        if (restored != null) {
            restored.setColumnId("demo_user_test");
            return;
        }
        ColumnTabFragment nodeColumnTabFragment =
                (NodeColumnTabFragment) ARouter.getInstance().build("/dalverix/node/NodeColumnTabFragment").navigation();
        nodeColumnTabFragment.setColumnId("demo_user_test");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This tag must match the lookup above, or each recreation would add another fragment
        // instead of reusing the restored one.
        transaction.add(R.id.fl, nodeColumnTabFragment, "childFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar = null;
    }
}
