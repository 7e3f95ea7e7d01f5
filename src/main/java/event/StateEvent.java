package event;

/**
 * Posted when a course's play state changes: the first id and type name the goods (its id and
 * knowledge type), the second id and type the lesson (its relation id and the state). All four
 * zero asks the daily-sign page for its share notice.
 */
public class StateEvent {
    public final long firstId;
    public final long secondId;
    public final int firstType;
    public final int secondType;

    public StateEvent(long firstId, long secondId, int firstType, int secondType) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.firstType = firstType;
        this.secondType = secondType;
    }

    public long getFirstId() {
        return firstId;
    }

    public long getSecondId() {
        return secondId;
    }

    public int getFirstType() {
        return firstType;
    }

    public int getSecondType() {
        return secondType;
    }
}
