package app.download;

import java.io.File;
import java.io.IOException;

class FileUtils {
	/**
	 * Returns the file, created with its parent folders if it did not exist, or null when it can't be.
	 */
	public static File createFileIfMissing(File file) {
		try {
			File parent = file.getParentFile();
			// A null parent skips folder creation, and a file that already exists is returned
			// untouched.
			if (null != parent && !parent.exists() && !parent.mkdirs())
				return null;
			if (!file.exists() && !file.createNewFile())
				return null;
			return file;
		} catch (IOException e) {
			return null;
		}
	}
}
