/*
 * Holds one device's settings: a connection flag, an enable flag, on/off flags for five streams,
 * and integer levels for alarm, notification, sound, call and ring. Identity rests on the MAC id
 * alone, because equals and hashCode look only at macId; two models with different levels but the
 * same id therefore count as equal in sets and in list lookups. The model can travel as a
 * Parcelable, and writeToParcel and the Parcel constructor must keep the same field order. The
 * device field is transient, so Gson-based storage skips it.
 */
package com.zalremex.bluetoothvolumemanager.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class DeviceModel implements Parcelable {
    /**
     * Because this field is transient, Gson skips it by default, so a model rebuilt from stored
     * JSON has a null device until setDevice is called.
     */
    transient BluetoothDevice device;
    boolean isConnected;
    boolean isMusic;
    boolean isNotification;
    boolean isRing;
    boolean isAlarm;
    boolean isCall;
    int alarm;
    int notification,sound;
    int call;
    int ring;
    boolean isEnable;
    String macId;

    public DeviceModel() {
    }

    /**
     * The five int levels come after the flags in the order alarm, notification, sound, call,
     * ring, so callers must not swap these same-typed arguments.
     */
    public DeviceModel(BluetoothDevice device, boolean isConnected, boolean isMusic, boolean isNotification, boolean isRing, boolean isAlarm, boolean isCall, int alarm, int notification, int sound, int call, int ring, boolean isEnable, String macId) {
        this.device = device;
        this.isConnected = isConnected;
        this.isMusic = isMusic;
        this.isNotification = isNotification;
        this.isRing = isRing;
        this.isAlarm = isAlarm;
        this.isCall = isCall;
        this.alarm = alarm;
        this.notification = notification;
        this.sound = sound;
        this.call = call;
        this.ring = ring;
        this.isEnable = isEnable;
        this.macId = macId;
    }


    /**
     * Sets only the id, leaving every flag false and every level 0; this is enough for lookups,
     * since equality uses macId alone.
     */
    public DeviceModel(String macId) {
        this.macId = macId;
    }

    public DeviceModel(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public DeviceModel(BluetoothDevice device, boolean isConnected, String macId) {
        this.device = device;
        this.isConnected = isConnected;
        this.macId = macId;
    }

    /**
     * Must read in exactly the order writeToParcel writes: the device, then seven flag bytes
     * ending with isEnable, then five ints, then macId. Reading isEnable before isCall, for
     * example, would swap their values.
     */
    protected DeviceModel(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        isConnected = in.readByte() != 0;
        isMusic = in.readByte() != 0;
        isNotification = in.readByte() != 0;
        isRing = in.readByte() != 0;
        isAlarm = in.readByte() != 0;
        isCall = in.readByte() != 0;
        isEnable = in.readByte() != 0;
        alarm = in.readInt();
        notification = in.readInt();
        sound = in.readInt();
        call = in.readInt();
        ring = in.readInt();
        macId = in.readString();
    }

    /**
     * The platform uses this creator to rebuild single models and arrays of them from a Parcel.
     */
    public static final Creator<DeviceModel> CREATOR = new Creator<DeviceModel>() {
        @Override
        public DeviceModel createFromParcel(Parcel in) {
            return new DeviceModel(in);
        }

        @Override
        public DeviceModel[] newArray(int size) {
            return new DeviceModel[size];
        }
    };

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isMusic() {
        return isMusic;
    }

    public void setMusic(boolean music) {
        isMusic = music;
    }

    public boolean isNotification() {
        return isNotification;
    }

    public boolean isRing() {
        return isRing;
    }

    public boolean isAlarm() {
        return isAlarm;
    }

    public boolean isCall() {
        return isCall;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public int getAlarm() {
        return alarm;
    }

    /**
     * The boolean overload sets the isAlarm flag and the int overload sets the alarm level; Java
     * picks between them by argument type, so setAlarm(0) changes the level, not the flag. The
     * notification, call and ring setters work the same way.
     */
    public void setAlarm(boolean alarm) {
        isAlarm = alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public int getNotification() {
        return notification;
    }

    public void setNotification(boolean notification) {
        isNotification = notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getCall() {
        return call;
    }

    public void setCall(boolean call) {
        isCall = call;
    }

    public void setCall(int call) {
        this.call = call;
    }

    public int getRing() {
        return ring;
    }

    public void setRing(boolean ring) {
        isRing = ring;
    }

    public void setRing(int ring) {
        this.ring = ring;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceModel)) return false;
        DeviceModel that = (DeviceModel) o;
        // Only macId is compared, and Objects.equals treats two null ids as equal.
        return Objects.equals(getMacId(), that.getMacId());
    }

    @Override
    public int hashCode() {
        // Hashes only macId to stay consistent with equals; a null id still hashes without error.
        return Objects.hash(getMacId());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is a contract with the Parcel constructor, so any field added must
        // be added at the same position in both places.
        parcel.writeParcelable(device, flags);
        parcel.writeByte((byte) (isConnected ? 1 : 0));
        parcel.writeByte((byte) (isMusic ? 1 : 0));
        parcel.writeByte((byte) (isNotification ? 1 : 0));
        parcel.writeByte((byte) (isRing ? 1 : 0));
        parcel.writeByte((byte) (isAlarm ? 1 : 0));
        parcel.writeByte((byte) (isCall ? 1 : 0));
        parcel.writeByte((byte) (isEnable ? 1 : 0));
        parcel.writeInt(alarm);
        parcel.writeInt(notification);
        parcel.writeInt(sound);
        parcel.writeInt(call);
        parcel.writeInt(ring);
        parcel.writeString(macId);
    }
}
