/*
 * Carries one editPointPassword string fixed at construction; the no-argument constructor leaves
 * it null, and no setter exists.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ResetPointReq {
    private String editPointPassword;

    public ResetPointReq() {
    }

    public ResetPointReq(String editPointPassword) {
        this.editPointPassword = editPointPassword;
    }

    public String getEditPointPassword() {
        return editPointPassword;
    }
}
