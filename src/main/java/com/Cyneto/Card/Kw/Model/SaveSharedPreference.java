/*
 * Static helpers that store a handful of app-wide strings (token, unique-user value, registration
 * name and email, logo) in the default SharedPreferences of the given Context. Each setter opens
 * an editor, puts its value and calls apply. Each getter reads the same key back, with an empty
 * string as the default.
 */
package com.Cyneto.Card.Kw.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SaveSharedPreference {

    /**
     * These key strings are what ends up stored on the device; renaming one leaves previously
     * saved values unreachable under the new key.
     */
    static final String PREF_TOOKEN = "tooken";
    static final String PREF_ISUNIQE_USER = "isUniqe";
     static final String PREF_REGISTER_NAME = "register_name";
    static final String PREF_REGISTER_EMAIL = "register_email";
     static final String PREF_LOGO = "logo";


    static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static void setTooken(Context ctx, String tooken)
    {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(PREF_TOOKEN, tooken);
        // apply updates memory at once and writes to disk in the background, so a getter called
        // right afterwards already sees the new value.
        editor.apply();

    }
    public static void setUniqeUser(Context ctx, String PrefIsuniqe)
    {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(PREF_ISUNIQE_USER, PrefIsuniqe);
        editor.apply();

    }
    public static String getPrefIsuniqe(Context ctx)
    {
        return getSharedPreferences(ctx).getString(PREF_ISUNIQE_USER, "");
    }


    /**
     * Both values go through one editor and a single apply, so they are committed together rather
     * than as two separate writes.
     */
    public static void setRegisterInfo(Context ctx, String RName, String REmail)
    {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(PREF_REGISTER_NAME, RName);
        editor.putString(PREF_REGISTER_EMAIL, REmail);
        editor.apply();

    }

    public static void setPrefLogo(Context ctx, String Logo)
    {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(PREF_LOGO, Logo);
        editor.apply();

    }
    public static String getPrefLogo(Context ctx)
    {
        return getSharedPreferences(ctx).getString(PREF_LOGO, "");
    }

    public static String getTooken(Context ctx)
    {
        return getSharedPreferences(ctx).getString(PREF_TOOKEN, "");
    }

    public static String getRegisterName(Context ctx)
    {
        return getSharedPreferences(ctx).getString(PREF_REGISTER_NAME, "");
    }
    public static String getPrefRegisterEmail(Context ctx)
    {
        return getSharedPreferences(ctx).getString(PREF_REGISTER_EMAIL, "");
    }

}
