/*
 * Copies an input stream into a file in 1024-byte chunks, creating missing parent folders, and
 * reports success; it refuses when external storage is not mounted.
 */
package com.qualeria.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	
	/**
	 * 把输入流写入文件
	 *
	 * @param in
	 *            要写入的输入流
	 * @param localFile
	 *            文件
	 * @return true|false
	 */
	public static boolean writeStreamToFile(InputStream in, File localFile) {
		boolean checkresult = false;
		// 判断SDCard是否存在
		if (!DeviceUtils.isExternalStorageMounted()) {
			// This return comes before the try, so in is not closed on this path.
			return false;
		}

		OutputStream out = null;
		byte[] buf = new byte[1024];
		try {
			File fileParent = localFile.getParentFile();
			if (!fileParent.exists()) {
				fileParent.mkdirs();
			}
			out = new BufferedOutputStream(
					new FileOutputStream(localFile));
			for (int len; (len = in.read(buf)) != -1;) {
				out.write(buf, 0, len);
			}
			out.flush();
			checkresult = true;
		} catch (Exception e) {
			e.printStackTrace();
			// The finally block still runs after this return and closes both streams.
			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return checkresult;
	}

}
