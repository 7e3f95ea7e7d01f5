/*
 * Plain holder pairing a long timestamp with a label string, with getters.
 */
package player.callback;

public class TimedLabel {
    public long timestamp;
    public String label;

    public long getTimestamp() {
        return timestamp;
    }

    public String getLabel() {
        return label;
    }
}
