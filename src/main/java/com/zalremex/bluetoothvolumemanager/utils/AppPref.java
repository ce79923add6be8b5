/*
 * Static helpers that read and write one private SharedPreferences file, always opened through the
 * application context. The device list is stored as a single Gson JSON string under LIST, and each
 * other key is a boolean flag that reads as false until it has been written. The list and
 * show-never setters save with apply, which writes in the background, while the other flag setters
 * save with commit, which writes synchronously. No state is kept between calls, because each
 * method fetches the preferences anew.
 */
package com.zalremex.bluetoothvolumemanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalremex.bluetoothvolumemanager.model.DeviceModel;

import java.util.List;

public class AppPref {
    static final String MyPref = "userPref";
    static final String IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH";
    static final String IS_RATE_US_ACTION = "IS_RATE_US_ACTION";
    static final String IS_RATE_US = "IS_RATE_US";
    static final String IS_TERMS_ACCEPT = "IS_TERMS_ACCEPT";
    public static final String SHOW_NEVER = "SHOW_NEVER";

    /**
     * Each call replaces the whole stored list, so saving after one item changes means passing the
     * full updated list; each model's BluetoothDevice is left out because that field is transient.
     */
    public static void setList(Context context, List<DeviceModel> sessionlist) {
        SharedPreferences prefences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefences.edit();
        editor.putString(LIST, new Gson().toJson(sessionlist));
        editor.apply();
    }


    public static List<DeviceModel> getList(Context context) {
        SharedPreferences prefences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // If nothing was ever saved, this yields the empty string, and Gson returns null for empty
        // input, so callers get null rather than an empty list.
        String data = prefences.getString(LIST, "");
        // The anonymous TypeToken subclass carries the generic type List<DeviceModel>, so Gson
        // builds DeviceModel objects instead of generic maps.
        return new Gson().fromJson(data, new TypeToken<List<DeviceModel>>() {
        }.getType());
    }


    /**
     * This constant is the key under which setList and getList store and read the JSON list.
     */
    static final String LIST = "LIST";


    public static boolean IsFirstLaunch(Context context) {
        SharedPreferences prefences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefences.getBoolean(IS_FIRST_LAUNCH, false);
    }

    public static void setIsFirstLaunch(Context context, boolean isFirstLaunch) {
        SharedPreferences prefences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefences.edit();
        editor.putBoolean(IS_FIRST_LAUNCH, isFirstLaunch);
        // commit blocks until the value is written and returns a success result, which is ignored
        // here.
        editor.commit();
    }

    public static boolean IsRateUsAction(Context context) {
        SharedPreferences prefences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefences.getBoolean(IS_RATE_US_ACTION, false);
    }

    public static void setRateUsAction(Context context, boolean isRateUsAction) {
        SharedPreferences prefences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefences.edit();
        editor.putBoolean(IS_RATE_US_ACTION, isRateUsAction);
        editor.commit();
    }

    public static boolean IsRateUs(Context context) {
        SharedPreferences prefences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefences.getBoolean(IS_RATE_US, false);
    }

    public static void setRateUs(Context context, boolean isRateUs) {
        SharedPreferences prefences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefences.edit();
        editor.putBoolean(IS_RATE_US, isRateUs);
        editor.commit();
    }

    public static boolean IsTermsAccept(Context context) {
        SharedPreferences prefences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefences.getBoolean(IS_TERMS_ACCEPT, false);
    }

    public static void setIsTermsAccept(Context context, boolean isTermsAccept) {
        SharedPreferences prefences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefences.edit();
        editor.putBoolean(IS_TERMS_ACCEPT, isTermsAccept);
        editor.commit();
    }

    /**
     * Takes an Activity but uses only its application context, so the flag is shared app-wide like
     * the other keys.
     */
    public static void setShowNever(Activity context, boolean showNever) {
        SharedPreferences prefences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefences.edit();
        editor.putBoolean(SHOW_NEVER, showNever);
        editor.apply();
    }


    public static boolean ShowNever(Activity context) {
        SharedPreferences prefences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // Reads as false until setShowNever has stored a value.
        return prefences.getBoolean(SHOW_NEVER,false);
    }
}
