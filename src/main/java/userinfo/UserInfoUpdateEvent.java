package userinfo;

/**
 * Posted after the user's information has been updated.
 */
public class UserInfoUpdateEvent {
}
