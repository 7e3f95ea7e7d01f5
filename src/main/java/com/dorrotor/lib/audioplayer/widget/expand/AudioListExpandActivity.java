/*
 * Full-screen host for the audio list: it inflates a container layout, applies ImmersionBar, and
 * places a new AudioListExpandFragment into it. The fragment calls close() through
 * ExpandCloseListener, which finishes the activity with a slide-to-bottom transition.
 */
package com.dorrotor.lib.audioplayer.widget.expand;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseActivity;
import com.ralvavan.niangaomama.R;

@Route(path = "/ngmmplayer/audioListExpand")
public class AudioListExpandActivity extends BaseActivity implements ExpandCloseListener {

    public ImmersionBar immersionBar;

    @Override
    public void close() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the exit uses the bottom slide animations; close() also
        // goes through here.
        overridePendingTransition(R.anim.base_slide_bottom_in_400, R.anim.base_slide_bottom_out_400);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ngmm_player_audio_list_expand_activity);

        immersionBar = ImmersionBar.with(this);
        immersionBar.init();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = AudioListExpandFragment.newInstance();
        transaction.replace(R.id.fl_content_audio_list_expand_root, fragment);
        // Replaces rather than adds, so the container holds a single fragment; the commit still
        // goes through if it comes after state is saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar = null;
    }
}
