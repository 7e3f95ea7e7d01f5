/*
 * Debug screen with one button. The button opens the personal info route for the user id that
 * UserPrefs stores for this context, then reports the click to the analytics auto-tracker.
 */
package com.dorrotor.app.person.debug;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DebugActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.person_activity_debug);

        findViewById(R.id.btn_person).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Navigation starts before the tracking call, so the click is recorded after the
                // route has been launched.
                PersonRouter.personInfoRoute(UserPrefs.getUserId(DebugActivity.this)).navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
