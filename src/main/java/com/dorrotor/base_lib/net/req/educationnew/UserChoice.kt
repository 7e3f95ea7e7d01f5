/*
 * Pairs a question id with the user's chosen answer as text.
 */
package com.dorrotor.base_lib.net.req.educationnew

import androidx.annotation.Keep

@Keep
data class UserChoice(
    var questionsId: Long,
    var userChoice: String
)
