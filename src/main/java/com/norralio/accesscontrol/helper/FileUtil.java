/*
 * Saves a Bitmap as a JPEG in a folder on external storage and then starts an upload of the saved
 * file. Constants.photoFileName records the outcome: the picture name on success and an empty
 * string on failure.
 */
package com.norralio.accesscontrol.helper;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.helper.upload.UploadTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
	// sd卡的根目录
	private static final File storageRoot = Environment.getExternalStorageDirectory();
	// 存储路径
	private static String photoDir = "";
	
	/**
	 * The path is built on the first call and cached for later calls. mkdir creates only the final
	 * doorcam folder under the storage root.
	 */
	private static String getPhotoDir() {
		if(photoDir.equals("")){
			photoDir = storageRoot.getAbsolutePath() + "/"+ "doorcam" + "/";
			File file = new File(photoDir);
			if (!file.exists()) {
				file.mkdir();//创建存放文件的目录
			}
		}
		return photoDir;
	}

	/*
	 * 保存图片
	 */
	public static void saveBitmap(Bitmap bitmap,String picName) {
		String jpegName = getPhotoDir() + picName;
		Log.i("FileUtil", "saveBitmap:jpegName = " + jpegName);
		// Quality 100 is the highest JPEG setting. On an IOException the upload is not started.
		try (FileOutputStream fout = new FileOutputStream(jpegName)) {
			BufferedOutputStream bos = new BufferedOutputStream(fout);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			Log.i("FileUtil", "saveBitmap成功");
			uploadImage(jpegName);
			Constants.photoFileName = picName;
		} catch (IOException e) {
			Log.i("FileUtil", "saveBitmap:失败");
			Constants.photoFileName = "";
			e.printStackTrace();
		}
	}

	private static void uploadImage(String mFilePath) {
		Log.i("TakePhotoActivity", "~~~上传 图片名称：" + mFilePath);
		File mFile = new File(mFilePath);
		// The upload gets the activity on top of ActivityStack, which is null when the stack is
		// empty.
		UploadTask task = new UploadTask(mFile.getAbsolutePath(), ActivityStack.getInstance().peek());
		task.start();
	}
}
