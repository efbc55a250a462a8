// Part of the stand-ins: binds a stand-in server on this machine, where stubs/hosts points the
// host names that the code calls. The caller adds its contexts, starts it and stops it.
package stubs;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalServer {
    private LocalServer() {
    }

    /** Plain HTTP on 127.0.0.1:80, for the http:// addresses. */
    public static HttpServer http() throws IOException {
        return HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
    }

    /** HTTPS on 127.0.0.1:443, with the throwaway key that the build makes and the test JVM trusts. */
    public static HttpsServer https() throws IOException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/stubs.jks"))) {
            KeyStore keyStore = KeyStore.getInstance("JKS");
            keyStore.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(context));
            return server;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
