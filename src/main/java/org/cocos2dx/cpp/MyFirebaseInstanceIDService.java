/*
 * Handles Firebase registration-token refreshes by saving the new token through SharedPrefManager
 * and then posting it to a remote endpoint with Volley. onTokenRefresh fetches the token, and
 * storeToken saves it before calling sendTokenToServer, which reads the token back from
 * SharedPrefManager rather than taking it as an argument, so the save must come first. The POST
 * form carries the token, a fixed app id and the device locale. When no token is found, a toast is
 * shown instead.
 */
package org.cocos2dx.cpp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "FirebaseIDService";
    private static final String URL_STORE_TOKEN = "http://push.example/getTokenAndroid.html";
    private static final String APP_ID = "YOUR_APP_ID";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.e("Kiro", "Refreshed token received");
        storeToken(refreshedToken);
    }

    private void storeToken(String token) {
        /* We are storing the token in shared preferences, then sending it to the server */
        SharedPrefManager.getInstance(getApplicationContext()).storeToken(token);
        sendTokenToServer();
    }

    public void sendTokenToServer() {
        Log.d("Kiro", "In here");
        // The token is read again through SharedPrefManager; a null result skips the network call
        // and takes the toast branch.
        if (SharedPrefManager.getInstance(this).getToken() != null) {
            Log.d("Kiro", "In here2");
            StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_STORE_TOKEN,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Kiro", "In here3");
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(TAG, "Token upload failed", error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Log.d("Kiro", "In here2");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("regId", SharedPrefManager.getInstance(MyFirebaseInstanceIDService.this.getApplicationContext()).getToken());
                    params.put("appId", APP_ID);
                    // Locale.toString joins language and country, e.g. "en_US".
                    params.put("la", Locale.getDefault().toString());
                    return params;
                }
            };
            // Each call creates a new request queue; a successful response is only logged.
            Volley.newRequestQueue(this).add(stringRequest);
        } else {
            // Toasts need a thread with a Looper, so the message is posted to the main looper
            // rather than shown from the calling thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "Token Not Generated", Toast.LENGTH_LONG).show());
        }
    }


    private void sendRegistrationToServer(String token) {
        // Intentionally empty
    }
}
