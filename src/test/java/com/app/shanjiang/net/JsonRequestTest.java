/*
 * Checks that two HTTP calls both get their answer when the second overtakes the first. An
 * interceptor on the shared client, reached by reflection, holds the first call before it is sent.
 * The second call is then sent and answered, and only its answer lets the first go on. Each
 * handler records a status code or an error text, so a failure shows up in the final list.
 */
package com.app.shanjiang.net;

import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.MainApp;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Test;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JsonRequestTest extends ShopTestBase {

    @Test
    public void aCallOvertakenByAnotherStillGetsItsAnswer() throws Exception {
        // client() is private and static, so it is reached by reflection and invoked with null.
        Method client = JsonRequest.class.getDeclaredMethod("client");
        client.setAccessible(true);
        CountDownLatch firstWaiting = new CountDownLatch(1);
        CountDownLatch secondAnswered = new CountDownLatch(1);
        // The first call is held before it is sent until the second has been answered and has given back its connection.
        ((DefaultHttpClient) ((AsyncHttpClient) client.invoke(null)).getHttpClient()).addRequestInterceptor((request, context) -> {
            if (request.getRequestLine().getUri().contains("a=allBrand")) {
                firstWaiting.countDown();
                try {
                    // The hold ends after 15 s at most, so a second call that never answers cannot
                    // hang the test.
                    secondAnswered.await(15, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // An interruption is rethrown as an IOException, the kind an interceptor may
                    // throw.
                    throw new java.io.InterruptedIOException();
                }
            }
        }, 0);
        List<String> answers = new CopyOnWriteArrayList<>();
        JsonRequest.get(MainApp.getAppInstance(), JsonRequest.HOST + "m=Goods&a=allBrand", handler(answers, null));
        // The second call is sent only once the first is held, so it really overtakes it.
        assertTrue(firstWaiting.await(15, TimeUnit.SECONDS));
        JsonRequest.get(MainApp.getAppInstance(), JsonRequest.HOST + "m=Goods&a=home", handler(answers, secondAnswered));
        waitFor("both answers", () -> answers.size() == 2);
        // Both must be status 200; an error text here would mean a call lost its answer.
        assertEquals("[200, 200]", answers.toString());
    }

    /**
     * Success records the status and failure records the error, and both release the latch, so the
     * held call goes on either way.
     */
    private static TextHttpResponseHandler handler(List<String> answers, CountDownLatch answered) {
        return new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                answers.add(String.valueOf(statusCode));
                if (answered != null) answered.countDown();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                answers.add(String.valueOf(error));
                if (answered != null) answered.countDown();
            }
        };
    }
}
