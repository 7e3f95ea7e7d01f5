package post;

/**
 * Callback kept with the post-release parameters (PostReleaseParams.postCallback). Callers use no
 * members of it.
 */
public interface PostCallback {
}
