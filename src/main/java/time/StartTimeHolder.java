/*
 * Wraps a start time in milliseconds in a type kept separate from EndTimeHolder.
 */
package time;

public class StartTimeHolder {

    public long timeMillis;

    public StartTimeHolder(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
