/*
 * Holds one rhythm key: its scheduled time, its sequence number, its fixed kinds (ready key,
 * system key) and the run-time flags that TempoView sets while the key is matched, flown and
 * scored.
 */
package mall.dorrotor.com.gendu.tempo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class TempoKeyVO {
    /**
     * Set on the key's first scoring frame at the baseline; after that, later animation frames for
     * this key are ignored.
     */
    private boolean acrossBaseline;
    private boolean isHit;
    private boolean isReadyKey;
    private boolean isShoot;
    private boolean isShootStar;
    private boolean isSystemKey;
    /**
     * Position of the key in its tempo list, starting at TempoView.initialSequence; only an index
     * one above the last scored one makes the combo count grow.
     */
    private int sequenceIndex;
    private long time;

    public int getSequenceIndex() {
        return sequenceIndex;
    }

    public long getTime() {
        return time;
    }

    public boolean isAcrossBaseline() {
        return acrossBaseline;
    }

    public boolean isHit() {
        return isHit;
    }

    public boolean isReadyKey() {
        return isReadyKey;
    }

    public boolean isShoot() {
        return isShoot;
    }

    public boolean isShootStar() {
        return isShootStar;
    }

    public boolean isSystemKey() {
        return isSystemKey;
    }

    /**
     * Clears only the four run-time flags, so a key list can be played again; time, sequence index
     * and the ready and system kinds are kept.
     */
    public void reset() {
        isShoot = false;
        isShootStar = false;
        acrossBaseline = false;
        isHit = false;
    }

    public void setAcrossBaseline(boolean acrossBaseline) {
        this.acrossBaseline = acrossBaseline;
    }

    public void setHit(boolean hit) {
        isHit = hit;
    }

    public void setReadyKey(boolean readyKey) {
        isReadyKey = readyKey;
    }

    public void setSequenceIndex(int sequenceIndex) {
        this.sequenceIndex = sequenceIndex;
    }

    public void setShoot(boolean shoot) {
        isShoot = shoot;
    }

    public void setShootStar(boolean shootStar) {
        isShootStar = shootStar;
    }

    public void setSystemKey(boolean systemKey) {
        isSystemKey = systemKey;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @NonNull
    @Override
    public String toString() {
        return "TempoKeyVO{" +
                "time=" + time +
                ", isReadyKey=" + isReadyKey +
                ", isSystemKey=" + isSystemKey +
                ", isHit=" + isHit +
                ", isShoot=" + isShoot +
                ", isShootStar=" + isShootStar +
                ", acrossBaseline=" + acrossBaseline +
                '}';
    }


}
