/*
 * Full-screen confirmation dialog shown when the user goes back from the first class. onCreate
 * inflates the layout, stretches the window to match its parent, and wires the content area and
 * both buttons to one click handler. Content and cancel clicks dismiss the dialog. Confirm hands
 * off to the listener without dismissing, so the listener decides whether the dialog closes. Every
 * click is also passed to the analytics tracker.
 */
package com.dorrotor.niangaomama.learn.v2.course.firstclass.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 从第一节课点击返回弹窗
 */
class CourseFirstBackDialog(context: Context, var listener: OnConfirmClickListener) : Dialog(context, R.style.BaseFullScreenDialog),
    View.OnClickListener {

    /**
     * Assigned in initView during onCreate, so these views cannot be used before the dialog is
     * created.
     */
    private lateinit var content: FrameLayout
    private lateinit var confirmTextView: FrameLayout
    private lateinit var cancelTextView: FrameLayout

    interface OnConfirmClickListener{
        fun onConfirmClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.learn_first_class_back_confirm)
        // Forces the window to match its parent in both directions once the content has been set.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        initView()
    }

    private fun initView(){
        content = findViewById(R.id.learn_first_class_back_confirm_content)
        confirmTextView = findViewById(R.id.learn_first_class_back_confirm_back)
        cancelTextView = findViewById(R.id.learn_first_class_back_confirm_left)

        content.setOnClickListener(this)
        confirmTextView.setOnClickListener(this)
        cancelTextView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.let {
            when(it.id){
                R.id.learn_first_class_back_confirm_content -> {
                    //点击内容，dismiss掉就可以了
                    dismiss()
                }
                R.id.learn_first_class_back_confirm_back -> {
                    //点击confirm，交给listener处理
                    listener.onConfirmClick()
                }
                R.id.learn_first_class_back_confirm_left -> {
                    //点击cancel，直接消失就可以了
                    dismiss()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
