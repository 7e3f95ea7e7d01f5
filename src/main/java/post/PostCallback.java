package post;

/**
 * Callback kept with the post-release parameters (PostReleaseParams.postCallback); told whether
 * the post was published.
 */
public interface PostCallback {
    void onPostResult(boolean success);
}
