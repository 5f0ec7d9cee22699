/*
 * Saves and reads back one token string in the app-private "fcm" preferences file.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    private static final String TAG_TOKEN = "token";
    private final SharedPreferences prefs;

    private SharedPrefManager(Context context) {
        prefs = context.getSharedPreferences("fcm", Context.MODE_PRIVATE);
    }

    public static SharedPrefManager getInstance(Context context) {
        return new SharedPrefManager(context);
    }

    public void storeToken(String token) {
        // commit() writes synchronously, so the token is on disk when this returns.
        prefs.edit().putString(TAG_TOKEN, token).commit();
    }

    public String getToken() {
        // Null until a token has been stored.
        return prefs.getString(TAG_TOKEN, null);
    }
}
