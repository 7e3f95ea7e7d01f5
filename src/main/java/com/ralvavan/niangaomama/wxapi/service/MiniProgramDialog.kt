/*
 * A loading dialog that plays a GIF and closes itself 1.3 seconds after show, first running the
 * optional onTimeout callback. The constructor binds it to the context's lifecycle through
 * LifecycleBinder, so onDestroy unbinds it and dismisses it if it is still showing. The close
 * button dismisses it early, and dismiss disposes the pending timer so a later timeout no longer
 * fires.
 */
package com.ralvavan.niangaomama.wxapi.service

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.lifecycle2.LifecycleBinder
import click.ThrottledClickListener
import com.dorrotor.base_lib.base.lifecycle.NicoLifecycleObserver
import com.dorrotor.base_lib.base.rx.RxObserver
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryMiniprogramDialogLayoutBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import media.glide.ImageLoader

class MiniProgramDialog(
    context: Context,
    private val onTimeout: (() -> Unit)?
) : Dialog(context, R.style.NormalDialogStyle), NicoLifecycleObserver {
    /**
     * Assigned only in onCreate, so initViews and any outside access must wait until the dialog
     * has been created by show.
     */
    lateinit var binding: LibraryMiniprogramDialogLayoutBinding
    /**
     * Holds the timer started by the most recent show; cleared on dismiss.
     */
    private var timerDisposable: Disposable? = null

    init {
        bindLifecycle(context)
    }

    private fun initViews() {
        ImageLoader.with(binding.loadingIv)
            .asGif()
            .load(R.drawable.library_mini_program_loading_image)
            .into(binding.loadingIv)

        binding.closeBtn.setOnClickListener(object :ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                dismiss()
            }
        })

    }


    override fun dismiss() {
        // The timer is disposed before closing, so a manual close or cancel stops a later
        // onTimeout call; exceptions from super.dismiss are printed and not rethrown.
        timerDisposable?.dispose()
        timerDisposable = null
        try {
            super.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LifecycleBinder.unbindObserver(this, owner)
        // The dialog is dismissed only while it is showing.
        if (isShowing) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Dialog>.onCreate(savedInstanceState)
        setCancelable(true)
        binding = LibraryMiniprogramDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    override fun show() {
        super.show()
        // The timer emits once after 1300 ms and is observed on the main thread, so onTimeout and
        // dismiss run on the UI thread.
        Observable.timer(1300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<Any>("MiniProgramDialog show timer") {
                override fun onSubscribed(d: Disposable) {
                    // If show is called again, the earlier timer is disposed and replaced, so only
                    // the newest one can end the dialog.
                    timerDisposable?.dispose()
                    timerDisposable = d
                }

                override fun onFail(throwable: Throwable) {
                    throwable.printStackTrace()
                }

                override fun onValue(t: Any) {
                    // Observable.timer emits a single Long value of 0, so this cast does not fail.
                    onTimerFinished((t as Number).toLong())
                }

            })
    }

    private fun onTimerFinished(second: Long) {
        onTimeout?.invoke()
        dismiss()
    }

    fun bindLifecycle(context: Context): LifecycleOwner {
        return LifecycleBinder.bindObserver(this, context)
    }

    override fun attachContext(context: Context) {
        LifecycleBinder.unbindObserverFromContext(this, context)
    }

}
