/*
 * Static file helpers for gathering support logs: a recursive directory copy, zipping a tree with
 * paths relative to its root, recursive delete, a channel-based copy and saving a view as a PNG.
 * Copy and capture helpers print or swallow I/O errors, while zip, zipDirectory and delete throw
 * them to the caller.
 */
package com.nhn.android.system;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {
	/**
	 * Zero-length array used only as a monitor, so nioCopyFile calls run one at a time.
	 */
	public static final Object[] DATA_LOCK = new Object[0];

	/**
	 * Copies one byte per read and write call; on an error the message is printed and a partial
	 * destination file may remain.
	 */
	public static void copyFile(File srcFile, File destFile) {
		try {
			FileInputStream in = new FileInputStream(srcFile);
			try {
				FileOutputStream out = new FileOutputStream(destFile);
				try {
					int c;
					while ((c = in.read()) != -1)
						out.write(c);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean nioCopyFile(File srcFile, File destFile) {
		boolean isSuccess = false;
		synchronized (DATA_LOCK) {
			FileChannel in = null;
			FileChannel out = null;

			try {
				in = new FileInputStream(srcFile).getChannel();
				out = new FileOutputStream(destFile).getChannel();
				// Copies the whole source, from position 0 for in.size() bytes, into the
				// destination channel.
				in.transferTo(0, in.size(), out);
				isSuccess = true;
			} catch (IOException e) {
			} finally {
				if (in != null && in.isOpen()) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
				if (out != null && out.isOpen()) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return isSuccess;
	}

	/**
	 * Returns null when the path is not a directory; otherwise a fixed-size list backed by the
	 * listing array.
	 */
	public static List<File> getDirFileList(String dirString) {
		File dirFile = new File(dirString);
		if (dirFile.isDirectory()) {
			File fileList[] = dirFile.listFiles();
			return Arrays.asList(fileList);
		} else {
			return null;
		}
	}

	/**
	 * Mirrors the tree by creating directories as needed and copying files with copyFile,
	 * overwriting files that already exist.
	 */
	public static void copyDir(File srcFile, File desFile) {
		if (srcFile.isDirectory()) {
			if (!desFile.exists()) {
				desFile.mkdir();
			}

			for (String dirOrFile : srcFile.list()) {
				 
				copyDir(new File(srcFile, dirOrFile), new File(desFile, dirOrFile));
			}
		} else {
			copyFile(srcFile, desFile);
		}
	}

	public static final void zipDirectory(File baseDir, File zipFile) throws IOException {
		ZipOutputStream fos = new ZipOutputStream(new FileOutputStream(zipFile));
		try {
			zip(baseDir, baseDir, fos);
		} finally {
			fos.close();
		}
	}

	/**
	 * Entry names drop base's path and the separator, e.g. base /a/log and file /a/log/x/y.txt
	 * give "x/y.txt". Empty directories add no entry.
	 */
	public static final void zip(File directory, File base, ZipOutputStream zos) throws IOException {
		File[] files = directory.listFiles();
		byte[] buffer = new byte[8192];
		int read;

		for (int i = 0, n = files.length; i < n; i++) {
			if (files[i].isDirectory()) {
				zip(files[i], base, zos);
			} else {
				FileInputStream in = new FileInputStream(files[i]);
				try {
					ZipEntry entry = new ZipEntry(files[i].getPath().substring(base.getPath().length() + 1));
					zos.putNextEntry(entry);
					while (-1 != (read = in.read(buffer))) {
						zos.write(buffer, 0, read);
					}
				} finally {
					in.close();
				}
			}
		}
	}

	/**
	 * Removes children before the directory itself, since a non-empty directory cannot be deleted;
	 * the first failed delete throws and stops the walk.
	 */
	static void delete(File file) throws FileNotFoundException {
		if (file.isDirectory()) {
			for (File child : file.listFiles()) {
				delete(child);
			}
		}
		if (!file.delete()) {
			throw new FileNotFoundException("Failed to delete file: " + file);
		}
	}

	/**
	 * Copies the view's drawing cache into a new bitmap and writes it to the log folder under a
	 * millisecond timestamp name. Android ignores the quality value for PNG.
	 */
	public static boolean captureToFile(View v, int quality) {
		v.setDrawingCacheEnabled(true);
		Bitmap bm = Bitmap.createBitmap(v.getDrawingCache());		
		String extStorageDirectory = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/napp_cs/log/";
		File file = new File(extStorageDirectory, String.format("screenshot-%d.png", System.currentTimeMillis()));
		try {
            FileOutputStream fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, quality, fos);
            fos.close();            
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
