package userinfo;

/**
 * Posted after the user's nickname or signature has been saved.
 */
public class UserInfoChangedEvent {
}
