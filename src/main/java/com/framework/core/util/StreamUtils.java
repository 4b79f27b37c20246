/*
 * Drains an input stream into memory in 4 KB chunks and decodes the whole result as UTF-8 text.
 */
package com.framework.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	/**
	 * Reads the stream to its end and returns its bytes as UTF-8 text; the stream is closed.
	 */
	public static String readStream(InputStream inputStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int count;
			while ((count = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			// The stream is closed even when a read throws; the bytes gathered so far are then
			// dropped along with the exception.
			inputStream.close();
		}
		// Decoding happens once, after all bytes are in, so a multi-byte character split across
		// two chunks still decodes correctly.
		return out.toString("UTF-8");
	}
}
