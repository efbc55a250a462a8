/*
 * Downloads a URL into a temp file over HttpURLConnection, resuming from the temp file's current
 * length with a Range header, and renames the file to its final name once its size matches the
 * expected length. download() first calls prepare(), then sends the request and checks the reply.
 * It then streams 2048-byte chunks into a RandomAccessFile placed at the resume offset. The
 * finally block clears the running flag and closes both the connection and the file on every exit.
 */
package app.download;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

class DownloadTask {
	private Context context = null;
	private DownloadConfig request = null;
	private boolean running, cancelled;
	private long expectedLength = 0;

	public DownloadTask(Context context, DownloadConfig request) {
		this.context = context;
		this.request = request;
		this.running = false;
		this.cancelled = false;
	}

	private boolean prepare() {
		try {
			// A Throwable here, such as one from a null context, makes prepare return false.
			this.context = this.context.getApplicationContext();
		} catch (Throwable thr) {
			return false;
		}

		if (!this.request.isValid())
			return false;

		return true;
	}

	public DownloadResult download() {
		if (!this.prepare())
			return new DownloadResult(151);

		DownloadResult result;
		RandomAccessFile fos = null;
		HttpURLConnection connection = null;

		try {
			this.running = true;
			this.cancelled = false;

			connection = HttpHelper.openConnection(this.context, this.request.getUrl());
			if (connection == null)
				throw new NullPointerException();

			connection.setRequestMethod("GET");
			// resume after the bytes already in the temp file
			long fileLength = this.request.getTempFile().length();
			if (fileLength > 0)
				connection.setRequestProperty("RANGE", String.format("bytes=%d-", fileLength));

			// Any status outside the 2xx range ends the download before the body is read.
			if (connection.getResponseCode() < 200 || connection.getResponseCode() >= 300)
				return new DownloadResult(152);
			// a server that ignores the range sends the whole file, which then starts the temp file anew
			if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL)
				fileLength = 0;

			InputStream inputStream = connection.getInputStream();
			if (null == inputStream)
				throw new NullPointerException();

			// Stores the connection's current URL, which can differ from the requested one after
			// redirects, back into the request.
			this.request.setUrl(connection.getURL().toURI().toString());

			long incomingLength = connection.getContentLength();
			// Without a Content-Length there is no size to check against, so the download stops.
			if (-1 == incomingLength)
				return new DownloadResult(153);

			// With 1000 bytes saved and a 206 reply of 500 bytes, this is 1500; after a 200 reply,
			// fileLength is 0, so it is just the body length.
			this.expectedLength = incomingLength + fileLength;

			File tempFile = FileUtils.createFileIfMissing(
					this.request.getTempFile());

			if (null == tempFile)
				return new DownloadResult(150);

			fos = new RandomAccessFile(tempFile, "rw");
			// Writing starts after the kept bytes, or at the start when fileLength was reset to 0.
			fos.seek(fileLength);

			byte[] buffer = new byte[2048];
			while (this.running) {
				int numRead = inputStream.read(buffer);

				// read returns -1 at the end of the stream, which ends the loop.
				if (numRead <= 0)
					break;

				fos.write(buffer, 0, numRead);
			}

			// A size mismatch leaves the temp file in place, so a later call resumes from its
			// length.
			if (this.expectedLength != this.request.getTempFile().length()) {
				if (this.running)
					return new DownloadResult(102);
				return new DownloadResult(1);
			}

			// renameTo reports failure by returning false rather than by throwing.
			if (this.request.getTempFile().renameTo(
					this.request.getFinalFile()))
				return new DownloadResult(0);

			return new DownloadResult(103);
		} catch (ConnectException e) {
			result = new DownloadResult(100,
					e);
		} catch (SocketTimeoutException e) {
			result = new DownloadResult(100,
					e);
		} catch (UnknownHostException e) {
			result = new DownloadResult(100,
					e);
		} catch (SocketException e) {
			result = new DownloadResult(100,
					e);
		} catch (NullPointerException e) {
			// The explicit throws for a null connection or a null stream end up here.
			result = new DownloadResult(150, e);
		} catch (Exception e) {
			result = new DownloadResult(100, e);
		} finally {
			// Clearing the flag here covers the early returns as well as the exceptions.
			this.running = false;

			System.currentTimeMillis();

			if (null != connection)
				try {
					connection.disconnect();
				} catch (Throwable e) {
					// do nothing
				}

			if (null != fos)
				try {
					fos.close();
				} catch (Throwable e) {
					// do nothing
				}
		}

		return result;
	}
}
