/*
 * Confirms a proxy IP passed in as a fragment argument. onCreate reads the "ipAddress" argument
 * and stores it in shared preferences when it is non-empty. onViewCreated then shows the value and
 * wires a button that closes the host activity. The remaining lifecycle overrides only forward
 * their events to the Sensors Data auto-track helper.
 */
package com.dorrotor.app.person.other.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import mall.ngmm365.com.person.R;

public class FlutterProxyIpConfirmFragment extends Fragment {

    private String ipAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments ipAddress stays null and nothing is saved; the text view then shows
        // the string "null" because String.valueOf is used.
        if (bundle != null) {
            ipAddress = bundle.getString("ipAddress");
            configFlutterProxyIp(ipAddress);
        }
    }

    private void configFlutterProxyIp(String ipAddress) {
        // Null or empty addresses return early, so a blank entry never overwrites the stored proxy
        // IP.
        if (TextUtils.isEmpty(ipAddress)) {
            return;
        }
        SharePreferenceUtils.Flutter.saveFlutterProxyIp(ipAddress);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.person_fragment_second, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.textview_second)).setText(String.valueOf(ipAddress));

        view.findViewById(R.id.button_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing the activity closes the whole screen instead of returning to the
                // previous fragment.
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
