/*
 * Holds one test paper: its questions, intro texts for before and after testing, and the user's
 * testing state.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep

/**
 * All fields have defaults, so a no-argument constructor exists.
 */
@Keep
data class WelbeRaExamBean(
        var afterTestingIntroduction: String = "",
        var beforeTestingIntroduction: String = "",
        var evaluationExaminationQuestions: List<EvaluationExaminationQuestion> = emptyList(),
        var paperId: Long = 0,
        var testingDate: Long = 0,
        var userIsTesting: Boolean = false,

)
