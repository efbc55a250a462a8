package app.download;

import java.io.File;

/**
 * One download: the file at a URL, written into a temp file that becomes the final file.
 */
public class DownloadConfig {
	private String url;
	private final File tempFile;
	private final File finalFile;

	public DownloadConfig(String url, File tempFile, File finalFile) {
		this.url = url;
		this.tempFile = tempFile;
		this.finalFile = finalFile;
	}

	/**
	 * Valid only when the URL is non-null and non-empty and both files are set; the files
	 * themselves need not exist yet.
	 */
	public boolean isValid() {
		return (null != this.url) && (this.url.length() > 0) && (null != this.tempFile)
				&& (null != this.finalFile);
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public File getTempFile() {
		return this.tempFile;
	}

	public File getFinalFile() {
		return this.finalFile;
	}
}
