/*
 * Fills the item_device layout, which deviceAdapter also uses, from a device list held by
 * reference; the caller must notify the adapter after changing that list. Connection state is not
 * shown in these rows.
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

/**
 * Rows show the device name and address with a fixed "Pair" label. A tap on the card goes to
 * onItemClick and a tap on the pair area to onPairClick.
 */
public class availableAdapter extends RecyclerView.Adapter<availableAdapter.deviceViewHolder> {

    Context context;

    List<DeviceModel> devices;
    LayoutInflater inflater;
    OnItemClick onItemClick, onPairClick;

    /**
     * context is stored, but in this class it is used only to get the LayoutInflater.
     */
    public availableAdapter(List<DeviceModel> devices, Context context, OnItemClick onItemClick, OnItemClick onPairClick) {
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
        // The pair label comes from a literal string rather than a resource and is written again
        // on every bind.
        holder.binding.txtPair.setText("Pair");
        holder.binding.mac.setText(devices.get(position).getDevice().getAddress());
        holder.binding.name.setText(devices.get(position).getDevice().getName());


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
            // Both listeners are attached once per holder and read the position at click time;
            // getAdapterPosition yields -1 (NO_POSITION) for a row removed before the layout
            // updates, and the callbacks receive that value as is.
            binding.cardPair.setOnClickListener(view -> onPairClick.OnItemClick(getAdapterPosition()));
        }
    }
}
