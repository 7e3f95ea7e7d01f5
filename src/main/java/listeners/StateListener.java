package listeners;

/**
 * Lifecycle hooks; implementors must handle all five states, even unused ones.
 */
public interface StateListener {

    /**
     * state onStart
     */
    void onStart();

    /**
     * state onStop
     */
    void onStop();

    /**
     * state onPause
     */
    void onPause();

    /**
     * state onResume
     */
    void onResume();

    /**
     * state onFinish
     */
    void onFinish();
}
