/*
 * Second page of the live-room view pager: a fragment that only inflates the
 * live_fragment_slide_empty layout, giving the user an empty page to swipe to.
 */
package com.ralvavan.live.play.slide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.base.BaseFragment;
import com.ralvavan.niangaomama.R;

public class LivePlaySlideEmptyFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_slide_empty,container,false);
    }
}
