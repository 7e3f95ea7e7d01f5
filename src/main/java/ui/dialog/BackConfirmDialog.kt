/*
 * A full-screen confirm dialog whose three clickable regions share one click handler. Tapping the
 * backdrop or the left button dismisses it, and tapping the back button notifies the listener.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ralvavan.niangaomama.R

class BackConfirmDialog(context: Context,
                        var listener: BackConfirmDialog.BackConfirmListener) :
    Dialog(context, R.style.BaseFullScreenDialog), View.OnClickListener {

    private lateinit var contentView: FrameLayout
    private lateinit var confirmView: FrameLayout
    private lateinit var cancelView: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.learn_first_class_back_confirm)

        val window = window
        // Stretches the window to match the parent in both directions, so the backdrop view covers
        // the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        bindViews()
    }

    /**
     * Must run after setContentView, because the ids are looked up in that layout.
     */
    fun bindViews() {
        contentView = findViewById(R.id.learn_first_class_back_confirm_content)
        confirmView = findViewById(R.id.learn_first_class_back_confirm_back)
        cancelView = findViewById(R.id.learn_first_class_back_confirm_left)

        contentView.setOnClickListener(this)
        confirmView.setOnClickListener(this)
        cancelView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        when (v.id) {
            R.id.learn_first_class_back_confirm_content -> {
                dismiss()
            }
            R.id.learn_first_class_back_confirm_back -> {
                // The dialog does not dismiss itself here, so it stays open unless the listener
                // closes it.
                listener.onConfirm()
            }
            R.id.learn_first_class_back_confirm_left -> {
                dismiss()
            }
            else -> {

            }
        }
    }


    interface BackConfirmListener {
        fun onConfirm()
    }

}
