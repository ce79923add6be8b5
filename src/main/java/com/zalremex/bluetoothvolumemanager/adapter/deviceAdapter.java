/*
 * Fills item_device rows from a device list held by reference, marking connected devices with a
 * visible connect label and a coloured card stroke. Card taps go to onItemClick and pair-area taps
 * go to onPairClick, each with the adapter position read at click time.
 */
package com.zalremex.bluetoothvolumemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalremex.bluetoothvolumemanager.R;
import com.zalremex.bluetoothvolumemanager.databinding.ItemDeviceBinding;
import com.zalremex.bluetoothvolumemanager.listners.OnItemClick;
import com.zalremex.bluetoothvolumemanager.model.DeviceModel;

import java.util.List;

public class deviceAdapter extends RecyclerView.Adapter<deviceAdapter.deviceViewHolder> {

    Context context;

    List<DeviceModel> devices;
    LayoutInflater inflater;
    OnItemClick onItemClick, onPairClick;

    public deviceAdapter(List<DeviceModel> devices, Context context, OnItemClick onItemClick, OnItemClick onPairClick) {
        this.devices = devices;
        this.context = context;
        this.onItemClick = onItemClick;
        this.onPairClick = onPairClick;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public deviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_device, parent, false);
        return new deviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull deviceViewHolder holder, int position) {
        holder.binding.mac.setText(devices.get(position).getDevice().getAddress());
        holder.binding.name.setText(devices.get(position).getDevice().getName());
        // The connected flag is read from the model on every bind, so the caller must notify the
        // adapter after changing it for the row to update.
        if (devices.get(position).isConnected()) {
            holder.binding.txtConnect.setVisibility(View.VISIBLE);
            holder.binding.cardDevice.setStrokeColor(context.getResources().getColor(R.color.stroke));
            holder.binding.cardDevice.setStrokeWidth(2);
        } else {
            holder.binding.txtConnect.setVisibility(View.GONE);
            // Width 0 hides the stroke, so the colour left over from an earlier connected binding
            // needs no reset; both branches must still set visibility and width because holders
            // are recycled.
            holder.binding.cardDevice.setStrokeWidth(0);
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public class deviceViewHolder extends RecyclerView.ViewHolder {
        ItemDeviceBinding binding;

        public deviceViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.cardDevice.setOnClickListener(view -> onItemClick.OnItemClick(getAdapterPosition()));
            // getAdapterPosition is -1 (NO_POSITION) when the row was removed but the layout is
            // not yet updated, and that value reaches the callbacks as is.
            binding.cardPair.setOnClickListener(view -> onPairClick.OnItemClick(getAdapterPosition()));
        }
    }
}
