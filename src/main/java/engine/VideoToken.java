package engine;

/**
 * Something the player can play. getUrl names it: the URL it plays, or for a VidAuth source a
 * key made of the vid and the user.
 */
public interface VideoToken {
    String getUrl();
}
