/*
 * Checked exception that carries only a message string for the post release code.
 */
package com.dorrotor.app.post.release.util;

public class PostException extends Exception {
    public PostException(String msg) {
        super(msg);
    }
}
