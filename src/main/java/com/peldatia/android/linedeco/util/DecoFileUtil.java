/*
 * Lays out the app's folders and keeps them trimmed. Shared folders sit under a LINEDECO directory
 * on external storage, with cache, user, cache2 and filter subfolders. Widget files sit under a
 * widget folder in the app's internal files directory, split per widget type into current and temp
 * folders. createDecoDirectories builds the external tree, the path getters only build strings,
 * and the widget getters create their folders on demand. The two cleanup methods sort by
 * last-modified time and delete the oldest entries once a count limit is passed.
 */
package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class DecoFileUtil {
	private final static String BASE_DIR = "/LINEDECO";
	private final static String CACHE_DIR = "/cache";
	private final static String USER_DIR = "/user";
	private final static String CACHE2_DIR = "/cache2";
	private final static String FILTER_DIR = "/filter";


	private static boolean isExternalStorageMounted() {
		// Creation is skipped unless the state is exactly MEDIA_MOUNTED, so a read-only mount
		// counts as not mounted.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static void createDecoDirectories() {
		if (!isExternalStorageMounted()) {
			return;
		}
		
		//Root
		File decoDir = new File(Environment.getExternalStorageDirectory() + BASE_DIR);
		// mkdir creates only the last path level, so the root must exist before its subfolders are
		// made below.
		if (!decoDir.exists()) {
			decoDir.mkdir();
		}
		
		//Cache folder
		File cacheDir = new File(Environment.getExternalStorageDirectory() + BASE_DIR + CACHE_DIR);
		if (!cacheDir.exists()) {
			cacheDir.mkdir();
			
			// A .nomedia file stops the media scanner from indexing this folder's files. It is
			// written only when the folder is first created, so a deleted marker is not restored
			// later.
			File nomedia = new File(cacheDir, ".nomedia");
			try {
				nomedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
			
		//User folder
		File userDir = new File(Environment.getExternalStorageDirectory() + BASE_DIR + USER_DIR);
		if (!userDir.exists()) {
			userDir.mkdir();
			
			File nomedia = new File(userDir, ".nomedia");
			try {
				nomedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		//Cache2 folder
		File cache2Dir = new File(Environment.getExternalStorageDirectory() + BASE_DIR + CACHE2_DIR);
		if (!cache2Dir.exists()) {
			cache2Dir.mkdir();
			
			File nomedia = new File(cache2Dir, ".nomedia");
			try {
				nomedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		File filterDir = new File(Environment.getExternalStorageDirectory() + BASE_DIR + FILTER_DIR);
		if (!filterDir.exists()) {
			filterDir.mkdir();
			
			File nomedia = new File(filterDir, ".nomedia");
			try {
				nomedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void scanMediaFile(Context context,String filePath) {
		File pending = new File(filePath);

		// The broadcast asks the media scanner to index one existing file, and a missing path
		// sends nothing.
		if (pending != null && pending.exists()) {
			Uri uri = Uri.fromFile(pending);
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(uri);
			context.sendBroadcast(intent);
		}
	}
	
	/**
	 * These getters return strings ending in a slash and create nothing, so createDecoDirectories
	 * must run first for the folders to exist.
	 */
	public static String getDecoDirectory() {
		return Environment.getExternalStorageDirectory() + BASE_DIR + "/";
	}
	
	public static String getCacheDirectory() {
		return Environment.getExternalStorageDirectory() + BASE_DIR + CACHE_DIR + "/";
	}
	
	public static String getCache2Directory() {
		return Environment.getExternalStorageDirectory() + BASE_DIR + CACHE2_DIR + "/";
	}
	public static String getFilterDirectory() {
		return Environment.getExternalStorageDirectory() + BASE_DIR + FILTER_DIR + "/";
	}

	public static File getFilesDirectory() {
		return LineDecoApplication.getAppContext().getFilesDir();
	}

	public static File getWidgetDirectory() {
        File decoDir = getFilesDirectory();

        File widgetDir = new File(decoDir.getPath() + "/widget");
        if (!widgetDir.exists()) {
                widgetDir.mkdir();
        }

        return widgetDir;
	}
	
	/**
	 * The resulting path is files/widget/type<prefix>/current, or files/widget/current for CLOCK,
	 * and each missing level is created in turn.
	 */
	public static File getWidgetCurrentDirectory(WidgetType widgetType) {
		File widgetDir = getWidgetDirectory();
		AppLog.debug("BaseDecoFileUtil", "widgetType:" + widgetType);
		
		// CLOCK はタイプ別フォルダを使わない
		if (!widgetType.equals(WidgetType.CLOCK)) {
			AppLog.debug("BaseDecoFileUtil", "!widgetType.equals(WidgetType.CLOCK)");
			String widgetLocalDirName = "type"+widgetType.getFolderPrefix();
			widgetDir = new File(widgetDir.getPath() + "/" + widgetLocalDirName);
			if (!widgetDir.exists()) {
				widgetDir.mkdir();
			}
		}
		AppLog.debug("BaseDecoFileUtil", "widget:" + widgetDir.getAbsolutePath());
		widgetDir = new File(widgetDir.getPath() + "/current");
		if (!widgetDir.exists()) {
			widgetDir.mkdir();
		}
		
		return widgetDir;
	}
	
	/**
	 * Mirrors getWidgetCurrentDirectory with a temp leaf folder, so current and temp files stay
	 * apart.
	 */
	public static File getWidgetTempDirectory(WidgetType widgetType) {
		File widgetDir = getWidgetDirectory();
		
		// CLOCK はタイプ別フォルダを使わない
		if (!widgetType.equals(WidgetType.CLOCK)) {
			String widgetLocalDirName = "type"+widgetType.getFolderPrefix();
			widgetDir = new File(widgetDir.getPath() + "/" + widgetLocalDirName);
			if (!widgetDir.exists()) {
				widgetDir.mkdir();
			}
		}
		
		widgetDir = new File(widgetDir.getPath() + "/temp");
		if (!widgetDir.exists()) {
			widgetDir.mkdir();
		}
		
		return widgetDir;
	}
	
	public static void clearWidgetTemp(WidgetType widgetType) {
		// Getting the path creates the temp folder if it is absent, before
		// FileUtils.deleteIfExists receives it.
		File f = getWidgetTempDirectory(widgetType);
		FileUtils.deleteIfExists(f);
	}

    public static void deleteOldWidgetFiles() {
        // Once more than 20 .ldw files sit directly in the widget folder, enough of the oldest are
        // deleted to leave 5. For 25 files, toDelete is 25 - 20 + 15 = 20.
        int maxWidgets = 20;
        int deleteWidgets = 15;
        long startTime = System.currentTimeMillis();
        File filedir = getWidgetDirectory();
        if (filedir == null || filedir.list() == null) {
            return;
        }

        String[] s = filedir.list();
        if (s == null) {
            return;
        }
        int cnt = 0;
        for ( String f : s) {
            AppLog.debug("BaseDecoFileUtil", "WigdetFile:" + f);
            // Only names ending in ldw are counted; the type subfolders are listed too but are
            // skipped here.
            if (f.endsWith("ldw")) {
                cnt++;
            }
        }
        AppLog.debug("BaseDecoFileUtil", "widget filedir.listFiles().length:" +cnt);
        if (cnt > maxWidgets) {
            AppLog.debug("BaseDecoFileUtil", "widget filedir.listFiles() delete:");
            if (filedir.listFiles() == null) {
                return;
            }
            File[] fa = filedir.listFiles();
            if (fa == null){
                return;
            }

            if (fa != null && fa.length > 1){
                // WidgetFileComparator sorts ascending by last-modified time, so the oldest .ldw
                // files come first in movieFiles.
                Arrays.sort(fa, new WidgetFileComparator());
            }
            ArrayList<File> movieFiles = new ArrayList<File>();
            for ( File d : fa) {
                AppLog.debug("BaseDecoFileUtil", "WigdetFile:" + d.getName());
                if (d.getName().endsWith("ldw")) {
                    movieFiles.add(d);
                }
            }
            int toDelete =  cnt - maxWidgets + deleteWidgets;
            if ( toDelete == 0) {
                return;
            }

            for (int i = 0; i < toDelete; i++) {
                // The size check keeps the index inside the list if the folder changed between the
                // two directory listings.
                if (movieFiles.size() > i) {
                    File f = movieFiles.get(i);
                    if (f != null) {
                        // A failed delete is only logged, and the loop goes on to the next file.
                        if (f.delete()) {
                            AppLog.debug("BaseDecoFileUtil",i + ":"+ f.getName() + " is deleted");
                        }else {
                            AppLog.debug("BaseDecoFileUtil",i + ":"+ f.getName() + " failed on delete");
                        }
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        AppLog.debug("BaseDecoFileUtil", "widget deleted taken:" + (endTime - startTime) + "ms");

    }
	
	public static void deleteOldCacheFiles() {
		long startTime = System.currentTimeMillis();
		File filedir = new File(getCacheDirectory());
		// list() returns null when the cache folder is missing or cannot be read, and then nothing
		// is done.
		if (filedir != null && filedir.list() == null) {
			return;
		}
		String[] fs = filedir.list();
		if (fs == null) {
			return;
		}
		// Every entry counts here, including the .nomedia marker and any subfolder, unlike the
		// widget cleanup, which counts only .ldw files.
		int cnt = fs.length;
		AppLog.debug("BaseDecoFileUtil", "filedir.listFiles().length:" +cnt);
		if (cnt > 200) {
			AppLog.debug("BaseDecoFileUtil", "filedir.listFiles() delete:");
			if (filedir.listFiles() == null) {
				return;
			}
			File[] fa = filedir.listFiles();
			if (fa == null){
				return;
			}
			
			if (fa != null && fa.length > 1){
				Arrays.sort(fa, new CacheFileComparator());
			}
			// Deletes enough of the oldest entries to leave 50. With 210 entries, toDelete is 210
			// - 200 + 150 = 160.
			int toDelete = cnt - 200 + 150;
			if ( toDelete == 0) {
				return; 
			}

			for (int i = 0; i < toDelete; i++) {
				if (fa.length > i) {
					File f = fa[i];
					if (f != null) {
						if (f.delete()) {
							AppLog.debug("BaseDecoFileUtil",i + ":"+ f.getName() + " is deleted");
						}else {
							AppLog.debug("BaseDecoFileUtil",i + ":"+ f.getName() + " failed on delete");
						}
					}
				}
			}
		}
		long endTime = System.currentTimeMillis();
		AppLog.debug("BaseDecoFileUtil", " file cache deleted taken:" + (endTime - startTime) + "ms");
	}

	public static String newTempFilePath() {
		// Names the file after the current time in milliseconds, so two calls in the same
		// millisecond return the same path.
		return DecoFileUtil.getFilterDirectory() + System.currentTimeMillis() + ".tmp";
	}
}
