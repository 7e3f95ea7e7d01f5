package audioevent;

/**
 * Posted when the audio player starts or resumes an audio: its course, relation, business type
 * and the play state.
 */
public class AudioPlayEvent {
    public final long courseId;
    public final long relationId;
    public final int bizType;
    public final int state;

    public AudioPlayEvent(long courseId, long relationId, int bizType, int state) {
        this.courseId = courseId;
        this.relationId = relationId;
        this.bizType = bizType;
        this.state = state;
    }

}
