/*
 * Holds teacher-contact data for a course: a type, links, images, and a WeChat number and QR code.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep

@Keep
data class EducationTeacherBean(
    var addTeacherType: Int = 0,
    var courseId: Int = 0,
    var h5Url: String = "",
    var imageUrl: String = "",
    var miniProgramUrl: String = "",
    var weChatNumber: String = "",
    var weChatQrCode: String = "",
    var windowsImageUrl: String = ""
)
