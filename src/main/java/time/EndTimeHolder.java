/*
 * Wraps an end time in milliseconds in a type distinct from StartTimeHolder.
 */
package time;

public class EndTimeHolder {

    public long timeMillis;

    public EndTimeHolder(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
