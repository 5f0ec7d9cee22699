/*
 * Sending before any token exists must toast "Token Not Generated"; a token refresh must then POST
 * the stub token, app id and locale as a form to the local push server.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import com.google.firebase.iid.FirebaseInstanceId;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import push.PushServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

    @Test
    public void toastsWithoutTokenThenPostsRefreshedToken() throws Exception {
        // Created before the service so that its HTTP proxy settings are already in place for the
        // service's request.
        PushServer push = new PushServer();
        MyFirebaseInstanceIDService service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        Thread worker = new Thread(service::sendTokenToServer);
        worker.start();
        worker.join();
        // Lets main-looper work queued by the worker, such as the toast, run before the check.
        ShadowLooper.idleMainLooper();
        assertEquals("Token Not Generated", ShadowToast.getTextOfLatestToast());

        service.onTokenRefresh();
        String form = URLDecoder.decode(push.posts.poll(10, TimeUnit.SECONDS), "UTF-8");
        // Compared as sets, so the order of the form fields does not matter.
        assertEquals(Set.of("regId=" + FirebaseInstanceId.getInstance().getToken(), "appId=YOUR_APP_ID",
                "la=" + Locale.getDefault()), Set.of(form.split("&")));
    }
}
