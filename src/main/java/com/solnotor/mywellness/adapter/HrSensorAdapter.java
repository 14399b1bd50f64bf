/*
 * Lists Bluetooth devices in a RecyclerView, each paired with the state value given when it was
 * added and bound through a data-binding row layout. addDevice skips any address already listed,
 * and clearDevices empties the list. Each bind tags the row with its device. On click, the row's
 * ViewHolder reads that tag, passes the device to the listener given at construction and shows the
 * row's progress indicator.
 */
package com.solnotor.mywellness.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.databinding.BluetoothDeviceItemBinding;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to display Bluetooth devices.
 */
public class HrSensorAdapter extends
        RecyclerView.Adapter<HrSensorAdapter.ViewHolder> {

    /**
     * Rows in display order. A state value is stored once and never updated when the same address
     * is reported again.
     */
    private List<Pair<BluetoothDevice, Integer>> devices;

    private Context context;

    private OnDeviceSelectedListener listener;


    public HrSensorAdapter(Context context, OnDeviceSelectedListener listener) {

        this.context = context;
        this.listener = listener;
        this.devices = new ArrayList<>();
    }

    /**
     * Adds the device unless one with the same address is already listed
     */
    public void addDevice(BluetoothDevice device, int state) {

        // Compares hardware addresses, so a repeat report of the same device, even as a different
        // BluetoothDevice object, is ignored.
        boolean deviceExists = false;
        for (Pair<BluetoothDevice, Integer> pair : devices) {
            if (pair.first.getAddress().equals(device.getAddress())) {
                deviceExists = true;
                break;
            }
        }
        if (!deviceExists) {
            devices.add(new Pair<>(device, state));
            // Only the new last position is announced, so existing rows are not rebound.
            notifyItemInserted(devices.size() - 1);
        }
    }

    public void clearDevices() {

        devices.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        BluetoothDevice device = devices.get(position).first;
        holder.binding.setState(devices.get(position).second);
        holder.binding.setDevice(device);
        // onClick reads the device from this tag. It is set on every bind because rows are
        // recycled.
        holder.itemView
                .setTag(device);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BluetoothDeviceItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.listitem_hr_sensor_device, parent, false);

        return new ViewHolder(binding, this);
    }


    @Override
    public int getItemCount() {

        return devices.size();
    }

    public interface OnDeviceSelectedListener {

        void onDeviceSelected(BluetoothDevice device);
    }

    /*
     * ViewHolder for the Device
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        BluetoothDeviceItemBinding binding;

        HrSensorAdapter adapter;


        public ViewHolder(BluetoothDeviceItemBinding binding, HrSensorAdapter adapter) {

            super(binding.getRoot());
            this.adapter = adapter;
            itemView
                    .setOnClickListener(this);
            this.binding = binding;
        }

        @Override
        public void onClick(View v) {

            // The click listener sits on the row root, so this branch runs only when that root has
            // the id item; any other id does nothing.
            switch (v.getId()) {

                case R.id.item:

                    BluetoothDevice device = (BluetoothDevice) v.getTag();

                    adapter.listener.onDeviceSelected(device);

                    // The progress view is shown and faded in after the callback, and nothing in
                    // this adapter hides it again.
                    binding.progress.setVisibility(View.VISIBLE);
                    binding.progress.animate().alpha(1).start();
                    break;
            }
        }
    }
}
