package app.swipe.adapter;

/**
 * The adapter whose rows SwipeState keeps open or closed.
 */
public interface SwipeAdapterInterface {
}
