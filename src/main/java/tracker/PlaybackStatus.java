package tracker;

/**
 * Details of a player status change for tracking: a description, the network speed, the time it
 * happened and the video resolution.
 */
public class PlaybackStatus {
    public String statusDesc;
    public String networkSpeed;
    public String realTime;
    public String resolutionRatio;
}
