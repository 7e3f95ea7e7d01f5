/*
 * Holds one reason string, empty by default. It is a plain class, so it has no generated equals or
 * copy.
 */
package com.dorrotor.base_lib.net.req

import androidx.annotation.Keep

@Keep
class AccountCancelParams (
        val reason: String=""
)
