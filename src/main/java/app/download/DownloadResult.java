package app.download;

/**
 * The outcome of a download: 0 on success, else an error code, with the exception behind it if any.
 */
public class DownloadResult {
	private final int code;
	private final Throwable exception;

	/**
	 * Leaves the exception null, as for a success or an error with no throwable.
	 */
	public DownloadResult(int code) {
		this(code, null);
	}

	public DownloadResult(int code, Throwable exception) {
		this.code = code;
		this.exception = exception;
	}

	public int getCode() {
		return this.code;
	}

	public Throwable getException() {
		return this.exception;
	}
}
