/*
 * Resolves app storage locations and moves image data in and out of files. getBasePath picks a
 * ju_pao folder at the external storage root when storage is mounted, and the internal cache
 * directory otherwise. The picture, file and cache getters add a subfolder, create it if missing
 * and return it with a trailing separator. The bitmap helpers render a View, write a bitmap as
 * PNG, and copy a file into the public Pictures folder.
 */
package com.lanvetia.jupaoapp.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	/**
	 * 判断是否存在sdcard
	 * 
	 * @return
	 */
	public static boolean isExistSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}
	
	
	private static String getBasePath(Context context){
		String tempPath;
		if(isExistSdcard()){
			tempPath = android.os.Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator+"ju_pao";
			File file = new File(tempPath);
			if(!file.exists()){
				file.mkdirs();
			}
		}else{
			tempPath = context.getCacheDir().getAbsolutePath();
		}
		// The trailing separator lets callers append file names directly, as the picture, file and
		// cache getters do with their subfolders.
		return tempPath + File.separator;
	}
	/**
	 * 获取照片文件路径
	 *
	 * @param context
	 *            上下文
	 * @return 文件路径
	 */
	public static String getPicturePath(Context context) {
		String basePath  = getBasePath(context) + "picture";
		File file = new File(basePath);
		if(!file.exists()){
			file.mkdirs();
		}
		return basePath + File.separator;
	}

	/**
	 * 获取文件路径
	 * 
	 * @param context
	 *            上下文
	 * @return 文件路径
	 */
	public static String getFilePath(Context context) {
		String basePath  = getBasePath(context) + "file";
		File file = new File(basePath);
		if(!file.exists()){
			file.mkdirs();
		}
		return basePath + File.separator;
	}


	/**
	 * Only builds the File object and writes nothing. The millisecond timestamp keeps successive
	 * names distinct unless two calls land in the same millisecond.
	 */
	public static File createStableImageFile(Context context){
		String name = "share_" + System.currentTimeMillis() + ".jpg";
		File externalCacheDir = getDiskCacheRootDir(context);

		File fullPhotoPath = new File(externalCacheDir, name);
		return fullPhotoPath;
	}
	public static File getDiskCacheRootDir(Context context){
		if(isExistSdcard()){
			return context.getExternalCacheDir();
		}
		return context.getCacheDir();
	}
	/**
	 * 获取缓存路径
	 * 
	 * @param context
	 *            上下文
	 * @return 文件路径
	 */
	public static String getCachePath(Context context) {
		String basePath  = getBasePath(context) + "cache";
		File file = new File(basePath);
		if(!file.exists()){
			file.mkdirs();
		}
		return basePath + File.separator;
	}


	/**
	 * view转Bitmap
	 *
	 * @param view
	 * @return
	 */
	public static Bitmap viewToBitmap(View view) {
		if (view == null) {
			return null;
		}
		// The view must already be laid out, since its current width and height size the bitmap.
		// With no background, a white fill keeps transparent areas from staying transparent.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {
			bgDrawable.draw(canvas);
		} else {
			canvas.drawColor(Color.WHITE);
		}
		view.draw(canvas);
		return bitmap;
	}

	/***
	 * 将Bitmap保存为文件
	 * @param bitmap
	 */
	public static File saveBitmap(Bitmap bitmap,File file){
		// The given file is returned on both paths, including when opening the stream fails. The
		// stream is flushed and closed in finally, and PNG ignores the quality value 100.
		FileOutputStream fos = null;
		try {
			//创建文件输出流对象用来向文件中写入数据
			fos = new FileOutputStream(file);
			//将bitmap压缩成PNG格式的输出流
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

			return file;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally{
			try {
				if (fos != null) {
					fos.flush();
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * 保存图片到系统相册目录
	 *
	 * @param oldFilePath 原文件路径（文件中包含文件名）
	 */
	public static File saveImageToGallery(Context context, String oldFilePath) {
		// newFileName keeps its leading slash, so "/x/y/b.jpg" gives "/b.jpg", which is appended
		// after the Pictures folder path and a further "/".
		String newFileName=oldFilePath.substring(oldFilePath.lastIndexOf( '/'));
		String newFilePath=Environment.getExternalStorageDirectory().toString() + File.separator+ "Pictures"+File.separator;
		File file= copyFile(oldFilePath, newFilePath, newFilePath+"/"+newFileName);
		if (file!=null){
			// Asks the media scanner to index the copy so it shows in the gallery; this is skipped
			// when the copy returned null.
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		}

		return file;
	}

	/**
	 * 拷贝文件到其它路径
	 *
	 * @param oldFilePath 原文件路径（文件中包含文件名）
	 * @param newFileDir  新文件目录路径
	 * @param newFilePath 新文件路径（文件中包含文件名）
	 */
	public static File copyFile(String oldFilePath, String newFileDir, String newFilePath) {
		File newFile=null;
		// An empty or null source path skips the copy and returns null.
		if (!TextUtils.isEmpty(oldFilePath)) {
			FileInputStream inputStream = null;
			FileOutputStream fileOutputStream = null;
			try {
				File fileDir = new File(newFileDir);
				// 如果文件夹不存在 则建立新文件夹
				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}
				File oldFile = new File(oldFilePath);
				newFile = new File(newFilePath);
				// createNewFile does nothing if the file exists; the output stream opened below
				// then truncates it, so an existing target is overwritten.
				newFile.createNewFile();

				// 将老文件中的内容写入到新文件中
				inputStream = new FileInputStream(oldFile);
				fileOutputStream = new FileOutputStream(newFile);
				// Copies in 2 KB chunks, flushing after each. The streams are closed here on
				// success, and closing them again in finally has no effect.
				byte[] bytes = new byte[1024 * 2];
				while (true) {
					int read = inputStream.read(bytes, 0, 1024 * 2);
					if (read == -1) {
						break;
					}
					fileOutputStream.write(bytes, 0, read);
					fileOutputStream.flush();
				}
				inputStream.close();
				fileOutputStream.close();
			} catch (IOException e) {
				// On failure null is returned, so a non-null result means the copy finished.
				e.printStackTrace();
				return null;
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return newFile;
	}
}
