/*
 * Wraps the StartActivityForResult contract so that an activity or a fragment gets a launcher that
 * takes an Intent and passes the returned ActivityResult to the given callback.
 */
package com.dorrotor.base_lib.utils

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class ActivityResultHelper {
    companion object {

        /**
         * Call this while the activity is being set up, before it reaches STARTED, because the
         * AndroidX registry throws after that. Keep the returned launcher and call launch(intent)
         * on it later.
         */
        fun registerForActivity(
            activity: ComponentActivity,
            callback: ActivityResultCallback<ActivityResult>
        ): ActivityResultLauncher<Intent> {
            return activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                callback
            )
        }

        /**
         * Works like registerForActivity, but the registration is bound to the fragment's
         * lifecycle, so register during the fragment's initialization.
         */
        fun registerForFragment(
            fragment: Fragment,
            callback: ActivityResultCallback<ActivityResult>
        ): ActivityResultLauncher<Intent> {
            return fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                callback
            )
        }

    }
}
