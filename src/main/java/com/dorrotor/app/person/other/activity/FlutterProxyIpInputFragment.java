/*
 * Lets the user enter a proxy IP. The field is prefilled with the value saved in shared
 * preferences, and tapping the background hides the keyboard. The button hands the typed text,
 * under the key "ipAddress", to the next destination through a Navigation action; nothing is saved
 * from here.
 */
package com.dorrotor.app.person.other.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;

import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.utils.KeyBordStateUtil;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import mall.ngmm365.com.person.R;

public class FlutterProxyIpInputFragment extends BaseFragment {

    private EditText et_fetch_ip;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.person_fetch_ip_fragment_first, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener reads et_fetch_ip only when clicked, and by then the assignment below has
        // already run.
        view.findViewById(R.id.cl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBordStateUtil.hideSoftInputFromWindow(v.getContext(), et_fetch_ip);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        String ip = SharePreferenceUtils.Flutter.getFlutterProxyIp();

        et_fetch_ip = (EditText) view.findViewById(R.id.et_fetch_ip);
        et_fetch_ip.setText(ip);

        view.findViewById(R.id.button_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is passed exactly as typed, including an empty string. The "ipAddress"
                // key must match the one the receiving fragment reads from its arguments.
                String ipAddress = et_fetch_ip.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("ipAddress", ipAddress);
                NavHostFragment.findNavController(FlutterProxyIpInputFragment.this)
                        .navigate(R.id.action_FirstFragment_to_SecondFragment, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

}
