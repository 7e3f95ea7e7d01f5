/*
 * Shows a list of devices in a RecyclerView, each row inflated from a caller-supplied layout with
 * an icon and a friendly name. The row whose device equals the current selection has both its icon
 * and its name set to the selected state. A tap on any row passes that row's device to the
 * registered listener and then reports the click to the analytics helper. The device list and the
 * selection can be replaced through updateDevices.
 */
package com.dorrotor.lib.upnp.facade.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.lib.upnp.facade.bean.DeviceDisplay;
import com.dorrotor.lib.videoplayer.upnp.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class DeviceRecylerAdapter extends RecyclerView.Adapter<DeviceRecylerAdapter.DeviceViewHolder> {

    /**
     * The empty list here is only a starting value, because the constructor replaces it with the
     * list it is given, which may be null.
     */
    List<DeviceDisplay> deviceDisplays = new ArrayList<>();
    /**
     * Rows are marked by equals() against this value, so a null selection marks no row.
     */
    DeviceDisplay selectedDeviceDisplay;
    int layoutId;

    private Context context;

    public DeviceRecylerAdapter(int layoutId, Context context, List<DeviceDisplay> deviceDisplays, DeviceDisplay selectedDeviceDisplay) {
        this.context = context;
        this.deviceDisplays = deviceDisplays;
        this.selectedDeviceDisplay = selectedDeviceDisplay;
        this.layoutId = layoutId;
    }

    /**
     * Only swaps the references and does not refresh any rows, so the caller has to notify the
     * adapter itself before the new list or selection is drawn.
     */
    public void updateDevices(List<DeviceDisplay> deviceDisplays, DeviceDisplay selectedDeviceDisplay) {
        this.deviceDisplays = deviceDisplays;
        this.selectedDeviceDisplay = selectedDeviceDisplay;
    }

    OnDeviceSelectedListener onDeviceSelectedListener;

    public void setOnDeviceSelectedListener(OnDeviceSelectedListener onDeviceSelectedListener) {
        this.onDeviceSelectedListener = onDeviceSelectedListener;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false lets the RecyclerView attach the row itself while still applying the
        // parent's layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DeviceViewHolder holder, int i) {
        try {
            // The try block also catches an index past the end of the list, which can happen if
            // the list shrank without the adapter being told.
            final DeviceDisplay deviceDisplay = deviceDisplays.get(i);
            if (deviceDisplay == null) {
                return;
            }
            // 名称
            holder.tvName.setText(deviceDisplay.getFriendlyName());
            boolean isSelected = deviceDisplay.equals(selectedDeviceDisplay);
            holder.ivIcon.setSelected(isSelected);
            holder.tvName.setSelected(isSelected);

            // The listener field is read when the row is tapped, not when it is bound, so a
            // listener set after binding still gets the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeviceSelectedListener != null) {
                        onDeviceSelectedListener.onDeviceSelected(deviceDisplay);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving a count of 0.
        if (deviceDisplays != null) {
            return deviceDisplays.size();
        }
        return 0;
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvName;


        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout passed as layoutId must contain both of these ids, or the fields stay
            // null and binding fails inside the try.
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

}
