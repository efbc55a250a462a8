// Stand-in for the payment SDK's server: init (https://www.sdk-host.example) hands out the pay
// settings and a uuid per device id; query (http://www.checkout-host.example) tells whether a pay
// id is paid, which only markPaid makes it.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PayServer {
    /** The settings that init hands out, under the keys that the SDK reads. */
    public final Map<String, String> settings = new ConcurrentHashMap<String, String>();
    private final Map<String, String> uuids = new ConcurrentHashMap<String, String>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final HttpServer init;
    private final HttpServer query;

    private PayServer() throws IOException {
        settings.put("payConfig", "2");
        settings.put("qq", "");
        settings.put("showReduce", "0");
        settings.put("contractInfo", "");
        settings.put("referer", "");
        settings.put("maxWxQuery", "6");
        settings.put("querySleepTime", "3000");
        settings.put("disabledWxSleepQuery", "0");
        init = LocalServer.https();
        init.createContext("/api/v1/pay/init", new Handler() {
            @Override
            Object data(JSONObject request) throws Exception {
                String uuid = uuids.computeIfAbsent(request.optString("deviceId"),
                        device -> UUID.randomUUID().toString());
                return new JSONObject(settings).put("uuid", uuid);
            }
        });
        query = LocalServer.http();
        query.createContext("/api/v1/pay/query", new Handler() {
            @Override
            Object data(JSONObject request) {
                if (!request.has("payId")) {
                    throw new IllegalArgumentException("payId is missing");
                }
                return paid.contains(request.optString("payId"));
            }
        });
    }

    public static PayServer start() throws IOException {
        PayServer server = new PayServer();
        server.init.start();
        server.query.start();
        return server;
    }

    /** Marks a pay id as paid, so that query answers true for it. */
    public void markPaid(String payId) {
        paid.add(payId);
    }

    public void stop() {
        init.stop(0);
        query.stop(0);
    }

    /** Answers {"status":"0","data":...}, or status "1" with the error as msg. */
    private abstract static class Handler implements HttpHandler {
        abstract Object data(JSONObject request) throws Exception;

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            JSONObject response = new JSONObject();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                JSONObject request = new JSONObject(body.toString("UTF-8"));
                response.put("status", "0").put("data", data(request));
            } catch (Exception e) {
                try {
                    response.put("status", "1").put("msg", String.valueOf(e.getMessage()));
                } catch (Exception ignored) {
                    // the keys and values are plain strings
                }
            }
            byte[] bytes = response.toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
