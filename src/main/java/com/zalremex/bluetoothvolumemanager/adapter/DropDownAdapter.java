/*
 * Lists device names as a drop-down whose rows report the tapped adapter position through
 * OnItemClick. The adapter holds the caller's list by reference, so the caller must notify it
 * after changing that list.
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
import com.zalremex.bluetoothvolumemanager.databinding.ItemDropDownBinding;
import com.zalremex.bluetoothvolumemanager.listners.OnItemClick;
import com.zalremex.bluetoothvolumemanager.model.DeviceModel;

import java.util.List;

public class DropDownAdapter extends RecyclerView.Adapter<DropDownAdapter.DropDownViewHolder> {

    Context context;

    List<DeviceModel> devices;
    LayoutInflater inflater;
    OnItemClick onItemClick;

    public DropDownAdapter(List<DeviceModel> devices, Context context, OnItemClick onItemClick) {
        this.devices = devices;
        this.context = context;
        this.onItemClick = onItemClick;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public DropDownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_drop_down, parent, false);
        return new DropDownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DropDownViewHolder holder, int position) {
        holder.binding.txtName.setText(devices.get(position).getDevice().getName());
        // no divider below the last entry
        if (position == devices.size() - 1) {
            holder.binding.divider.setVisibility(View.GONE);
        } else {
            // Resetting to VISIBLE is needed because holders are recycled; a holder last bound to
            // the final row would otherwise keep its divider hidden when rebound to an earlier
            // one.
            holder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public class DropDownViewHolder extends RecyclerView.ViewHolder {
        ItemDropDownBinding binding;
        public DropDownViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // The listener is attached once per holder and reads the position at click time, so it
            // stays correct after rebinding; getAdapterPosition returns -1 (NO_POSITION) if the
            // row was removed before the layout updated, and that value is passed on as is.
            binding.llTop.setOnClickListener(view -> onItemClick.OnItemClick(getAdapterPosition()));
        }
    }
}
