/*
 * Exercises DownloadTask against a local HTTP server on a free port, covering fresh, resumed and
 * restarted downloads and the result codes of failures. Each context serves the same 20-byte body
 * in a different way: honouring a Range header, ignoring it, answering 404, or streaming it
 * without a length.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
	private static final byte[] BODY = "0123456789abcdefghij".getBytes();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;
	private String range;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/file", exchange -> {
			// The Range header is kept so a test can check what the task asked for.
			range = exchange.getRequestHeaders().getFirst("Range");
			// Non-digits are stripped, so bytes=7- becomes 7, and the reply then carries bytes
			// 7..19 with status 206.
			int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
			exchange.sendResponseHeaders(range == null ? 200 : 206, BODY.length - from);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(BODY, from, BODY.length - from);
			}
		});
		server.createContext("/whole", exchange -> {
			exchange.sendResponseHeaders(200, BODY.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(BODY);
			}
		});
		server.createContext("/missing", exchange -> {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.createContext("/chunked", exchange -> {
			// A length of 0 makes HttpServer use chunked encoding, so no content length is sent.
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(BODY);
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private int download(String url, File temp, File result) {
		return new DownloadTask(RuntimeEnvironment.getApplication(), new DownloadConfig(url, temp, result))
				.download().getCode();
	}

	@Test
	public void wholeAndResumedDownloadsBecomeTheFinalFile() throws Exception {
		File temp = new File(folder.getRoot(), "a/part.tmp");
		File result = new File(folder.getRoot(), "a/result.bin");
		// Code 0 means success, and the temp file must be gone once the result is written.
		assertEquals(0, download(url("/file"), temp, result));
		assertArrayEquals(BODY, Files.readAllBytes(result.toPath()));
		assertFalse(temp.exists());

		// A 7-byte partial temp file should make the task request bytes=7- and append the
		// remaining 13 bytes.
		Files.write(temp.toPath(), Arrays.copyOf(BODY, 7));
		result.delete();
		assertEquals(0, download(url("/file"), temp, result));
		assertEquals("bytes=7-", range);
		assertArrayEquals(BODY, Files.readAllBytes(result.toPath()));

		Files.write(temp.toPath(), Arrays.copyOf(BODY, 7));
		result.delete();
		// This server ignores Range and sends all 20 bytes; the result must still equal BODY, not
		// the partial bytes followed by the full body.
		assertEquals(0, download(url("/whole"), temp, result));
		assertArrayEquals(BODY, Files.readAllBytes(result.toPath()));
	}

	@Test
	public void failuresGiveTheirCodes() throws Exception {
		File temp = folder.newFile("part.tmp");
		File result = new File(folder.getRoot(), "result.bin");
		// Expected codes: 152 for a 404, 153 for a body without a length, 151 for an empty URL,
		// and 100 when the connection is refused.
		assertEquals(152, download(url("/missing"), temp, result));
		assertEquals(153, download(url("/chunked"), temp, result));
		assertEquals(151, download("", temp, result));
		int closedPort;
		// Binding and then closing a socket yields a port with nothing listening on it.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertEquals(100, download("http://127.0.0.1:" + closedPort + "/file", temp, result));
		assertFalse(result.exists());
	}
}
