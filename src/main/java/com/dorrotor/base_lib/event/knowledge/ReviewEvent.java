/*
 * Mutable holder pairing an int review type with a long id; both stay zero until their setters are
 * called.
 */
package com.dorrotor.base_lib.event.knowledge;

public class ReviewEvent {

    private int mReviewType;

    private long mId;

    public int getReviewType() {
        return mReviewType;
    }

    public void setReviewType(int reviewType) {
        mReviewType = reviewType;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }
}
