package timing;

/**
 * A timer that can be started after a delay and cancelled.
 */
public interface TimerControl {
    void start(long delayMillis);

    void cancel();
}
