/*
 * Shows a list of UPnP devices in a RecyclerView, with each row inflated from the layout id passed
 * in and showing the device's friendly name. A row's icon and name are marked selected when
 * DlnaDeviceManager reports its device as the same as selectedDevice. A throttled click on the row
 * hands that device to the registered DeviceSelectListener. updateDevices swaps the list and the
 * selection but does not notify the adapter, so callers must trigger a refresh themselves.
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

import app.dlna.DlnaDeviceManager;
import app.upnp3.DeviceSelectListener;
import click.ThrottledClickListener;

import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

import org.cybergarage.upnp.Device;

public class DeviceRecyclerAdapter extends RecyclerView.Adapter<DeviceRecyclerAdapter.DeviceViewHolder> {

    public final Context context;
    public List<Device> devices;
    public Device selectedDevice;
    public final int layoutId;

    public DeviceSelectListener deviceSelectedListener;

    public DeviceRecyclerAdapter(int layoutId, Context context, List<Device> devices, Device selectedDevice) {
        this.context = context;
        this.devices = devices;
        this.selectedDevice = selectedDevice;
        this.layoutId = layoutId;
    }


    @Override
    public int getItemCount() {
        // The count comes from whatever list is current, which updateDevices can replace at any
        // time.
        return CollectionUtils.sizeOf(devices);
    }

    public void setOnDeviceSelectedListener(DeviceSelectListener deviceSelectedListener) {
        this.deviceSelectedListener = deviceSelectedListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        // Any exception while binding, such as an index past the end of a list replaced without a
        // refresh, is printed and the row keeps its earlier content.
        try {
            Device device = devices.get(position);
            // A null entry returns early, so a recycled row keeps the previous device's text,
            // selection and click listener.
            if (device == null) {
                return;
            }
            holder.nameView.setText(device.getFriendlyName());

            // Selection is decided by DlnaDeviceManager.isSameDevice, not by ==, so a different
            // Device object can still show as selected.
            boolean isSelected = DlnaDeviceManager.getInstance().isSameDevice(device, selectedDevice);
            holder.iconView.setSelected(isSelected);
            holder.nameView.setSelected(isSelected);

            // A new listener is set on every bind, replacing the one from the row's previous use
            // and capturing this position's device. The selection listener field is read at click
            // time, so a listener set after binding still receives clicks.
            holder.itemView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (deviceSelectedListener != null) {
                        deviceSelectedListener.onDeviceSelected(device);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceViewHolder(LayoutInflater.from(context)
                .inflate(layoutId, parent, false));
    }

    /**
     * Nothing is redrawn here; the caller must notify the adapter after this call.
     */
    public void updateDevices(List<Device> devices, Device selectedDevice) {
        this.devices = devices;
        this.selectedDevice = selectedDevice;
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain views with ids iv_icon and tv_name; otherwise these stay
            // null, and binding throws inside the caught block.
            this.iconView = itemView.findViewById(R.id.iv_icon);
            this.nameView = itemView.findViewById(R.id.tv_name);
        }
    }

}
