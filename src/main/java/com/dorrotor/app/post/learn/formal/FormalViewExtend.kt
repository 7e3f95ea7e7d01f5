/*
 * Extra view callbacks for the formal flow; likeCourse receives the like state and a message.
 */
package com.dorrotor.app.post.learn.formal

interface FormalViewExtend {

    fun decorInfoView()

    fun feedBackCourse()

    fun likeCourse(state: Boolean, message: String)
}
