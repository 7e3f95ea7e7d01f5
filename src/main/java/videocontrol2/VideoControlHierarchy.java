package videocontrol2;

/**
 * The control hierarchy under the name the player classes extend: the first layer takes the
 * portrait slot and the second the landscape slot, so calls reach the second one first.
 */
public class VideoControlHierarchy extends NicoVideoControlHierarchy {

    public VideoControlHierarchy(VideoControlLayer firstLayer, VideoControlLayer secondLayer) {
        super(firstLayer, secondLayer);
    }
}
