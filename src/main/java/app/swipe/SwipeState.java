/*
 * Holds public swipe bookkeeping for an adapter: a mode that starts as Single, one open position,
 * a set of open positions and a set of layouts.
 */
package app.swipe;

import app.swipe.adapter.SwipeAdapterInterface;

import com.dorrotor.base_lib.utils.swipe.SwipeLayout;
import com.dorrotor.base_lib.utils.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

/**
 * 滑动
 */
public class SwipeState {

    public SwipeAdapterInterface adapterInterface;

    public Attributes.Mode mode = Attributes.Mode.Single;

    public final int noPosition = -1;
    /**
     * Starts at the -1 held by noPosition; the HashSet fields ignore duplicate additions.
     */
    public int openPosition = noPosition;

    public Set<Integer> openPositions = new HashSet<>();

    public Set<SwipeLayout> swipeLayouts = new HashSet<>();

    public SwipeState(SwipeAdapterInterface adapterInterface) {
        if (adapterInterface == null) {
            throw new IllegalArgumentException("SwipeAdapterInterface can not be null");
        }
        this.adapterInterface = adapterInterface;
    }

}
