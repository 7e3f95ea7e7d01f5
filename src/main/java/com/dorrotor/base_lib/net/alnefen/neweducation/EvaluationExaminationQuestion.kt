/*
 * Holds one two-option evaluation question with option descriptions, an image, linked
 * recommendations and the user's choice.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep

@Keep
data class EvaluationExaminationQuestion(
    var optionA: String = "",
    var optionADesc: String = "",
    var optionB: String = "",
    var optionBDesc: String = "",
    var questionsDesc: String = "",
    var questionsId: Long = 0,
    var questionsImage: String = "",
    var questionsName: String = "",
    var recommendRela: List<RecommendRela>? = null,
    var userChoice: String = ""
)
