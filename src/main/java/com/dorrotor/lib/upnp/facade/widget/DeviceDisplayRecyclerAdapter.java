package com.dorrotor.lib.upnp.facade.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import click.ThrottledClickListener;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.lib.upnp.facade.bean.DeviceDisplay;

import java.util.List;

/**
 * The device picker's list of found screens (DeviceDisplay, as DevicesInfo holds them): the row
 * equal to selectedDevice is marked selected, a row tap goes to the listener. Rows use the
 * DeviceRecyclerAdapter holder (icon + name).
 */
public class DeviceDisplayRecyclerAdapter extends RecyclerView.Adapter<DeviceRecyclerAdapter.DeviceViewHolder> {

    public final Context context;
    public final int layoutId;
    public List<DeviceDisplay> devices;
    public DeviceDisplay selectedDevice;
    public OnDeviceSelectedListener deviceSelectedListener;

    public DeviceDisplayRecyclerAdapter(int layoutId, Context context, List<DeviceDisplay> devices, DeviceDisplay selectedDevice) {
        this.layoutId = layoutId;
        this.context = context;
        this.devices = devices;
        this.selectedDevice = selectedDevice;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(devices);
    }

    public void setOnDeviceSelectedListener(OnDeviceSelectedListener deviceSelectedListener) {
        this.deviceSelectedListener = deviceSelectedListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceRecyclerAdapter.DeviceViewHolder holder, int position) {
        DeviceDisplay device = devices.get(position);
        if (device == null) {
            return;
        }
        holder.nameView.setText(device.getFriendlyName());
        boolean isSelected = device.equals(selectedDevice);
        holder.iconView.setSelected(isSelected);
        holder.nameView.setSelected(isSelected);
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (deviceSelectedListener != null) {
                    deviceSelectedListener.onDeviceSelected(device);
                }
            }
        });
    }

    @NonNull
    @Override
    public DeviceRecyclerAdapter.DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceRecyclerAdapter.DeviceViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    /** Swaps the data only; the caller notifies the change. */
    public void updateDevices(List<DeviceDisplay> devices, DeviceDisplay selectedDevice) {
        this.devices = devices;
        this.selectedDevice = selectedDevice;
    }
}
