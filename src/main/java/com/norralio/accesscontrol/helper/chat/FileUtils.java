/*
 * A null or absent file returns true without touching the disk; otherwise the result is
 * File.delete()'s.
 */
package com.norralio.accesscontrol.helper.chat;

import java.io.File;

public class FileUtils {

	/**
	 * Deletes the file if it exists; returns whether it is gone.
	 */
	public boolean deleteFile(File file) {
		if (file == null || !file.exists()) {
			return true;
		}
		return file.delete();
	}
}
