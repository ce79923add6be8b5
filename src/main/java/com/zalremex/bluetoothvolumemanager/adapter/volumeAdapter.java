/*
 * Fills each row of a RecyclerView from a list of DeviceModel entries. onBindViewHolder copies a
 * device's address, name and five volume levels into the row's labels and sliders, hides slider
 * rows according to the model's flags, and restyles the row by its connected state. The view
 * holder is built once per row view and wires the two cards and five sliders to the callbacks
 * given to the constructor, passing the row's adapter position so the caller can find the matching
 * list entry. This adapter only reads the models; slider moves reach them only through those
 * callbacks.
 */
package com.zalremex.bluetoothvolumemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalremex.bluetoothvolumemanager.R;
import com.zalremex.bluetoothvolumemanager.databinding.ItemVolumeBinding;
import com.zalremex.bluetoothvolumemanager.listners.OnItemClick;
import com.zalremex.bluetoothvolumemanager.listners.OnVolumeClick;
import com.zalremex.bluetoothvolumemanager.model.DeviceModel;

import java.util.List;

/**
 * One view type only: every row is inflated from item_volume and bound the same way.
 */
public class volumeAdapter extends RecyclerView.Adapter<volumeAdapter.volumeViewHolder> {
    
    /**
     * The caller's list itself, not a copy, so changes the caller makes show up the next time a
     * row is bound.
     */
    List<DeviceModel> devices;
    Context context;
    /**
     * Built once from the constructor's context and reused for every row view.
     */
    LayoutInflater inflater;
    /**
     * Both cards' callbacks receive the adapter position; each slider's receives (position,
     * progress).
     */
    OnItemClick onConnectClick, onSettingClick;
    OnVolumeClick onMusicVolume, onAlarmVolume, onCallVolume, onNotificationVolume, onRingVolume;

    /**
     * Every callback argument is stored as given and later called without a null check, so each
     * must be non-null.
     */
    public volumeAdapter(List<DeviceModel> devices, Context context, OnItemClick onConnectClick, OnItemClick onSettingClick, OnVolumeClick onMusicVolume, OnVolumeClick onAlarmVolume, OnVolumeClick onCallVolume, OnVolumeClick onNotificationVolume, OnVolumeClick onRingVolume) {
        this.devices = devices;
        this.context = context;
        this.onConnectClick = onConnectClick;
        this.onSettingClick = onSettingClick;
        this.onMusicVolume = onMusicVolume;
        this.onAlarmVolume = onAlarmVolume;
        this.onCallVolume = onCallVolume;
        this.onNotificationVolume = onNotificationVolume;
        this.onRingVolume = onRingVolume;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public volumeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params are resolved.
        View view = inflater.inflate(R.layout.item_volume, parent, false);
        return new volumeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull volumeViewHolder holder, int position) {
        holder.binding.mac.setText(devices.get(position).getDevice().getAddress());
        holder.binding.name.setText(devices.get(position).getDevice().getName());
        // SeekBar.setProgress notifies the listener set in the holder constructor whenever the
        // value changes, and that listener ignores fromUser, so binding can also fire the volume
        // callbacks and rewrite the labels below.
        holder.binding.seekNotification.setProgress(devices.get(position).getNotification());
        holder.binding.seekMusic.setProgress(devices.get(position).getSound());
        holder.binding.seekRing.setProgress(devices.get(position).getRing());
        holder.binding.seekCall.setProgress(devices.get(position).getCall());
        holder.binding.seekAlarm.setProgress(devices.get(position).getAlarm());

        // Each label shows the level over a fixed 15, e.g. a ring level of 7 gives "7/15".
        holder.binding.txtRing.setText(devices.get(position).getRing() + "/15");
        holder.binding.txtNotification.setText(devices.get(position).getNotification() + "/15");
        holder.binding.txtMusic.setText(devices.get(position).getSound() + "/15");
        holder.binding.txtCall.setText(devices.get(position).getCall() + "/15");
        holder.binding.txtAlarm.setText(devices.get(position).getAlarm() + "/15");
        // Every visibility is set both ways because holders are recycled; a row left GONE by one
        // device would otherwise stay hidden for the next.
        if (devices.get(position).isAlarm())
            holder.binding.llAlarm.setVisibility(View.VISIBLE);
        else
            holder.binding.llAlarm.setVisibility(View.GONE);
        if (devices.get(position).isCall())
            holder.binding.llCall.setVisibility(View.VISIBLE);
        else
            holder.binding.llCall.setVisibility(View.GONE);
        if (devices.get(position).isMusic())
            holder.binding.llMusic.setVisibility(View.VISIBLE);
        else
            holder.binding.llMusic.setVisibility(View.GONE);
        // Unlike alarm, call and music, the notification and ring rows also need isEnable():
        // isNotification() true with isEnable() false still gives GONE.
        if (devices.get(position).isNotification() && devices.get(position).isEnable())
            holder.binding.llNotification.setVisibility(View.VISIBLE);
            else
            holder.binding.llNotification.setVisibility(View.GONE);
        if (devices.get(position).isRing() && devices.get(position).isEnable())
            holder.binding.llRing.setVisibility(View.VISIBLE);
        else
            holder.binding.llRing.setVisibility(View.GONE);

        // Both branches set the same properties, so a recycled holder never keeps the previous
        // device's connected look.
        if (devices.get(position).isConnected()) {
            holder.binding.txtConnect.setText("Disconnect");
            holder.binding.cardConnect.setCardBackgroundColor(context.getResources().getColor(R.color.toolbar));
            holder.binding.cardDevice.setStrokeColor(context.getResources().getColor(R.color.stroke));
            // The disconnected branch only sets the width to 0, which hides the stroke whatever
            // colour was set here earlier.
            holder.binding.cardDevice.setStrokeWidth(2);
            holder.binding.cardSetting.setVisibility(View.VISIBLE);
            // Sliders accept touch only while connected; their positions are still bound from the
            // model either way.
            holder.binding.seekMusic.setEnabled(true);
            holder.binding.seekRing.setEnabled(true);
            holder.binding.seekNotification.setEnabled(true);
            holder.binding.seekCall.setEnabled(true);
            holder.binding.seekAlarm.setEnabled(true);
            holder.binding.seekMusic.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler));
            holder.binding.seekMusic.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider));
            holder.binding.seekRing.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler));
            holder.binding.seekRing.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider));
            holder.binding.seekNotification.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler));
            holder.binding.seekNotification.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider));
            holder.binding.seekCall.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler));
            holder.binding.seekCall.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider));
            holder.binding.seekAlarm.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler));
            holder.binding.seekAlarm.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider));

        } else {
            // The label names the action the card performs, so it is the opposite of the current
            // state.
            holder.binding.txtConnect.setText("Connect");
            holder.binding.cardConnect.setCardBackgroundColor(context.getResources().getColor(R.color.font3));
            // Styling is done in code per state: grey card, hidden stroke and settings card,
            // disabled sliders with the "1" ruler and slider drawables.
            holder.binding.cardDevice.setStrokeWidth(0);
            holder.binding.cardSetting.setVisibility(View.GONE);
            holder.binding.seekMusic.setEnabled(false);
            holder.binding.seekRing.setEnabled(false);
            holder.binding.seekNotification.setEnabled(false);
            holder.binding.seekCall.setEnabled(false);
            holder.binding.seekAlarm.setEnabled(false);
            holder.binding.seekMusic.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler1));
            holder.binding.seekMusic.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider1));
            holder.binding.seekRing.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler1));
            holder.binding.seekRing.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider1));
            holder.binding.seekNotification.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler1));
            holder.binding.seekNotification.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider1));
            holder.binding.seekCall.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler1));
            holder.binding.seekCall.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider1));
            holder.binding.seekAlarm.setProgressDrawable(context.getResources().getDrawable(R.drawable.seek_bar_ruler1));
            holder.binding.seekAlarm.setThumb(context.getResources().getDrawable(R.drawable.seek_bar_slider1));

        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; the size is read on every call, so it follows the shared
        // list.
        return devices.size();
    }

    /**
     * Non-static inner class so its listeners can reach the adapter's callback fields.
     */
    public class volumeViewHolder extends RecyclerView.ViewHolder {
        ItemVolumeBinding binding;

        public volumeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Requires item_volume to be a data-binding layout; the binding gives typed access to
            // the row's views.
            binding = DataBindingUtil.bind(itemView);
            // Listeners are attached once per holder, not on every bind; the position is read at
            // click time, so the callback gets the row's current place even after items move.
            binding.cardSetting.setOnClickListener(v -> onSettingClick.OnItemClick(getAdapterPosition()));
            binding.cardConnect.setOnClickListener(v -> onConnectClick.OnItemClick(getAdapterPosition()));
            // Only onProgressChanged does work: it forwards every change, from a drag or from
            // setProgress, then updates the label; start and stop tracking do nothing.
            binding.seekAlarm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The callback runs before the label update, so the caller sees each value as
                    // the slider reaches it.
                    onAlarmVolume.OnVolumeClick(getAdapterPosition(), progress);
                    binding.txtAlarm.setText(progress + "/15");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Same pattern for the call slider, reporting through onCallVolume and writing
            // txtCall.
            binding.seekCall.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    onCallVolume.OnVolumeClick(getAdapterPosition(), progress);
                    binding.txtCall.setText(progress + "/15");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Same pattern for notification, through onNotificationVolume and txtNotification.
            binding.seekNotification.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    onNotificationVolume.OnVolumeClick(getAdapterPosition(), progress);
                    binding.txtNotification.setText(progress + "/15");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Music slider, reported through onMusicVolume; the model's matching level is
            // getSound().
            binding.seekMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    onMusicVolume.OnVolumeClick(getAdapterPosition(), progress);
                    binding.txtMusic.setText(progress + "/15");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Ring slider, last of the five, reported through onRingVolume and shown in txtRing.
            binding.seekRing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    onRingVolume.OnVolumeClick(getAdapterPosition(), progress);
                    binding.txtRing.setText(progress + "/15");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }
}
