/*
 * Reuses all of the status overlay's binding and status handling and differs only in which layout
 * it inflates.
 */
package com.ralvavan.live.play.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class LivePlayStatusViewSmall extends LivePlayStatusView {

    public LivePlayStatusViewSmall(@NonNull Context context) {
        this(context, null);
    }

    public LivePlayStatusViewSmall(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LivePlayStatusViewSmall(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout() {
        // The base constructor calls this before bindViews, so the small layout must define every
        // id that bindViews looks up.
        inflate(getContext(), R.layout.live_play_status_view_small, this);
    }
}
