/*
 * Process-wide holder of the PostReleaseParams being released. The PostReleaseParams launch
 * methods store themselves here before navigating, and getCurrentParams returns them, creating
 * bizType 1 defaults when none are stored.
 */
package com.dorrotor.base_lib.service.post;

public class PostReleaseManager {

    /**
     * The instance is created once, when the JVM first initializes InstanceHolder.
     */
    public static class InstanceHolder {
        public static final PostReleaseManager instance = new PostReleaseManager();

        public static PostReleaseManager get() {
            return instance;
        }
    }

    public static PostReleaseManager getInstance() {
        return PostReleaseManager.InstanceHolder.get();
    }

    public PostReleaseParams releaseParams;

    public static PostReleaseParams getCurrentParams() {
        // Locks the same PostReleaseParams class monitor as clear and setReleaseParams, so the
        // null check and the default store act as one step.
        synchronized (PostReleaseParams.class) {
            PostReleaseParams params = getInstance().releaseParams;
            if (params == null) {
                params = new PostReleaseParams.Builder().bizType(1).build();
                getInstance().setReleaseParams(params);
            }
            return params;
        }
    }

    public void clear() {
        synchronized (PostReleaseParams.class) {
            releaseParams = null;
        }
    }

    public void setReleaseParams(PostReleaseParams params) {
        synchronized (PostReleaseParams.class) {
            this.releaseParams = params;
        }
    }

    public int releaseType;

    public int getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(int releaseType) {
        this.releaseType = releaseType;
    }

}
