/*
 * Tests the payment SDK's client, pay page, JSON poster, query thread, configuration limits,
 * signing and shared-preference helpers, mostly against local HTTP servers. Several tests write
 * SdkConfig's static fields, and each one sets the fields it relies on before use. Asynchronous
 * results come back through blocking queues polled with a 40-second limit, so a call that never
 * answers fails its assertion with null instead of hanging the run.
 */
package com.fentadex.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fentadex.sdk.activity.EPayActivity;
import com.fentadex.sdk.callback.JsonCallback;
import com.fentadex.sdk.callback.PayStarter;
import com.fentadex.sdk.model.PayResponse;
import com.fentadex.sdk.types.PayChannel;
import com.fentadex.sdk.types.PayResultCode;
import com.fentadex.sdk.util.*;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void configureRefusesBlankSettingsThenLoadsTheServersConfig() throws Exception {
        PayClient client = PayClient.getInstance(app);
        try {
            // A sign key of only spaces must throw; no server is running yet at this point.
            client.configure("partner", " ", "app", "channel");
            fail("blank sign key accepted");
        } catch (RuntimeException expected) {
        }
        PayServer server = PayServer.start();
        try {
            server.settings.put("contractInfo", "service@checkout-host.example");
            client.configure("partner", "key", "app", "channel");
            // Configuration loads asynchronously; the loop polls up to 200 times at 50ms, about
            // ten seconds, until a uuid appears.
            for (int i = 0; i < 200 && client.getUuid().isEmpty(); i++) {
                Thread.sleep(50);
            }
        } finally {
            server.stop();
        }
        // 36 characters is the length of a hyphenated UUID string, and the server's contractInfo
        // setting must also land in SdkConfig.
        assertEquals(36, client.getUuid().length());
        assertEquals(client.getUuid(), SdkConfig.defaultUuid);
        assertEquals("service@checkout-host.example", SdkConfig.contractInfo);
    }

    @Test
    public void payStartsThePayPageWhichAnswersUnpaid() {
        final List<Object> answers = new ArrayList<Object>();
        PayStarter starter = (context, amount, orderInfo, name, code, channel, method) ->
                answers.addAll(Arrays.asList(amount, orderInfo, code));
        PayClient client = PayClient.getInstance(app);
        // An amount of 0 must start nothing, while 100 opens the pay page with the order in the
        // payModel extra.
        client.pay("Coins", "T1", 0, "M1", "", "", starter);
        assertNull(shadowOf(app).getNextStartedActivity());

        client.pay("Coins", "T1", 100, "M1", "", "", starter);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EPayActivity.class.getName(), intent.getComponent().getClassName());
        PayResponse order = (PayResponse) intent.getSerializableExtra("payModel");
        assertTrue(order.getMessage(), order.getMessage().contains("clientVersion=3.3.6&dateTime="));

        // Launching the page with that intent must report an unpaid result to the starter, with
        // the amount, the order info and FAIL_CODE, and then finish.
        Activity page = Robolectric.buildActivity(EPayActivity.class, intent).setup().get();
        assertEquals(Arrays.asList(100L, "M1", PayResultCode.FAIL_CODE), answers);
        assertTrue(page.isFinishing());
    }

    @Test
    public void postJsonSignsTheBodyAndReachesTheCallbackForEachAnswer() throws Exception {
        final BlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler queues each request body, uses the request path as the status, and replies
        // with msg set to m plus that status.
        server.createContext("/", exchange -> {
            bodies.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            String status = exchange.getRequestURI().getPath().substring(1);
            byte[] answer = ("{\"status\":\"" + status + "\",\"msg\":\"m" + status + "\"}").getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            assertEquals("success", post(base + "0"));
            JSONObject sent = new JSONObject(bodies.take());
            // The sign is checked with itself removed from the body: it must be the sign string of
            // the remaining fields followed by the token value, and the token must not appear in
            // the body.
            Object sign = sent.remove("sign");
            assertFalse(sent.has("token"));
            assertEquals(SignUtils.buildSignString(sent) + "secret", sign);
            // Status 0 reaches onSuccess, 110 reaches onError with the error shown, and any other
            // status reaches onError without it; the message is the msg field.
            assertEquals("shown m110", post(base + "110"));
            assertEquals("error m7", post(base + "7"));
        } finally {
            server.stop(0);
        }
        // With the server stopped, the connection failure goes to the single-argument onError.
        assertEquals("failed", post(base + "0"));
    }

    private String post(String url) throws Exception {
        final BlockingQueue<String> result = new LinkedBlockingQueue<String>();
        HttpPoster.postJson(url, new JSONObject().put("token", "secret").put("a", 1), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                result.add("success");
            }

            @Override
            public void onFailure(String error) {
                result.add("failure " + error);
            }

            @Override
            public void onError(Exception exception) {
                result.add("failed");
            }

            @Override
            public void onError(Exception exception, boolean isShowError) {
                result.add((isShowError ? "shown " : "error ") + exception.getMessage());
            }
        });
        return result.poll(40, TimeUnit.SECONDS);
    }

    @Test
    public void queryReportsUnpaidPaidAndFailure() throws Exception {
        // A 500ms interval and 3 retries keep the query's polling short.
        SdkConfig.timeoutConfig = "500";
        SdkConfig.retryCount = "3";
        PayServer server = PayServer.start();
        try {
            PayResponse order = new PayResponse();
            JSONObject request = RequestJsonBuilder.buildPayIdJson(order);
            Message unpaid = query(request);
            // arg1 is 4 for unpaid after the retries, 3 for paid and -1 for failure, and what
            // carries the WX channel code.
            assertEquals(4, unpaid.arg1);
            assertEquals(PayChannel.WX.getCode(), unpaid.what);
            server.markPaid(String.valueOf(order.getTimestamp()));
            assertEquals(3, query(request).arg1);
            assertEquals(-1, query(new JSONObject()).arg1);
        } finally {
            server.stop();
        }
    }

    @Test
    public void queryReportsPaidWhenOnlyTheLastTryIsPaid() throws Exception {
        SdkConfig.timeoutConfig = "500";
        SdkConfig.retryCount = "3";
        final AtomicInteger asked = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/pay/query", exchange -> {
            // Only the third request answers data true, so the thread must keep asking until its
            // last allowed try.
            byte[] answer = ("{\"status\":\"0\",\"data\":" + (asked.incrementAndGet() == 3) + "}").getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        SdkConfig.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals(3, query(new JSONObject()).arg1);
            // Exactly three requests are made, matching the retry count.
            assertEquals(3, asked.get());
        } finally {
            // serverUrl is reset so later tests are not pointed at this stopped server.
            SdkConfig.serverUrl = "";
            server.stop(0);
        }
    }

    private Message query(JSONObject request) throws Exception {
        final BlockingQueue<Message> sent = new LinkedBlockingQueue<Message>();
        // Overriding sendMessageAtTime captures messages sent through sendMessage and its delayed
        // forms, without running the looper.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                return sent.add(msg);
            }
        };
        new PayQueryThread(Message.obtain(), handler, request).start();
        return sent.poll(40, TimeUnit.SECONDS);
    }

    @Test
    public void sdkConfigKeepsIntervalAndRetriesInBoundsAndGatesChannels() {
        SdkConfig.timeoutConfig = "";
        // The timeout falls back to 3000 when blank or when below a floor that 199 falls under,
        // while 5000 passes through.
        assertEquals(3000, SdkConfig.getTimeout());
        SdkConfig.timeoutConfig = "199";
        assertEquals(3000, SdkConfig.getTimeout());
        SdkConfig.timeoutConfig = "5000";
        assertEquals(5000, SdkConfig.getTimeout());
        SdkConfig.retryCount = "11";
        // The retry count is capped: 11 becomes 6, and 3 stays 3.
        assertEquals(6, SdkConfig.getRetryCount());
        SdkConfig.retryCount = "3";
        assertEquals(3, SdkConfig.getRetryCount());

        // A whitelist of channel codes allows only the listed channels, and a blank whitelist
        // allows all of them.
        SdkConfig.whiteList = "2, 3";
        assertFalse(SdkConfig.isAllowed(PayChannel.WX));
        assertTrue(SdkConfig.isAllowed(PayChannel.ALIPAY));
        assertFalse(SdkConfig.isAllowed(PayChannel.QQ));
        SdkConfig.whiteList = "";
        assertTrue(SdkConfig.isAllowed(PayChannel.WX));

        // A blank switch value falls back to defaultFlag, and 1 turns the switch on.
        SdkConfig.switchValue = "";
        assertEquals(SdkConfig.defaultFlag, SdkConfig.isSwitchOn());
        SdkConfig.switchValue = "1";
        assertTrue(SdkConfig.isSwitchOn());
    }

    @Test
    public void signStringAndSharedPrefsRoundTrip() throws Exception {
        JSONObject params = new JSONObject().put("b", 2).put("a", "x").put("", "skipped");
        // Keys are sorted and joined as key=value with &; an empty key is dropped, and an empty
        // object gives an empty string.
        assertEquals("a=x&b=2", SignUtils.buildSignString(params));
        assertEquals("", SignUtils.buildSignString(new JSONObject()));

        // Int and long values round-trip, and a StringBuilder comes back as the string sb.
        SharedPrefsUtils.putValue(app, "count", 5);
        SharedPrefsUtils.putValue(app, "when", 7L);
        SharedPrefsUtils.putValue(app, "text", new StringBuilder("sb"));
        assertEquals(5, SharedPrefsUtils.getValue(app, "count", 0));
        assertEquals(7L, SharedPrefsUtils.getValue(app, "when", 0L));
        assertEquals("sb", SharedPrefsUtils.getValue(app, "text", ""));
        // getValueFrom reads another preference file where the key is absent, so the default is
        // returned.
        assertEquals("none", SharedPrefsUtils.getValueFrom(app, "other", "count", "none"));
        // A default of a type the helper does not handle, here double, yields null.
        assertNull(SharedPrefsUtils.getValue(app, "count", 1.0));
    }
}
