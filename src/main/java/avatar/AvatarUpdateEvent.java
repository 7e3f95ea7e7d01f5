package avatar;

/**
 * Posted after the user's avatar has been uploaded and saved.
 */
public class AvatarUpdateEvent {
}
