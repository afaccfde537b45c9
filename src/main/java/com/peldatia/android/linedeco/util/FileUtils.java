/*
 * Static helpers for files and paths: existence checks, rename, delete, directory creation and
 * clearing, writing a string, copying, and picking a file name or gif extension out of a path or
 * URL. Writing and copying first delete the destination, so the target is replaced rather than
 * appended to. Most methods report failure through a false return and printed or logged stack
 * traces, while copyFile passes IOException to its caller.
 */
package com.peldatia.android.linedeco.util;

import android.net.Uri;

import com.peldatia.android.linedeco.util.logging.AppLog;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

public final class FileUtils {

    private static String TAG = "FileSystemUtils";

    public static boolean fileExists(String path) {
        if(path != null) {
            File file = new File(path);

            if(file.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false when the source is absent or the destination already exists, so an existing
     * file is never overwritten.
     */
    public static boolean renameFile(String oldPath, String newPath) {
        boolean isSuccess = false;
        File oldFile = new File(oldPath);
        if(oldFile != null && oldFile.exists()) {
            File newFile = new File(newPath);
            if(newFile != null && !newFile.exists()) {
                isSuccess = oldFile.renameTo(newFile);
            }
        }
        return isSuccess;
    }

    /**
     * Returns false both when the file is absent and when deletion fails. A null path makes the
     * File constructor throw, which is caught and also gives false.
     */
    public static boolean deleteFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                return file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same result as fileExists, except that an exception raised by the existence check is caught
     * and printed, giving false.
     */
    public static boolean fileExistsSafely(String path) {
        if(path != null) {
            try {
                File file = new File(path);

                if (file.exists()) {
                    return true;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void makeDirs(String dirPath) {
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    /**
     * Each direct child goes through deleteIfExists. File.delete does not recurse, so a child
     * directory is removed only if it is already empty.
     */
    public static void deleteDirContents(File dirPath) {
        if (dirPath.exists() && dirPath.isDirectory()) {
            String[] files = dirPath.list();
            if (files == null || files.length == 0) {
                return;
            }

            for (String file : files) {
                File fileObj = new File(dirPath, file);
                deleteIfExists(fileObj);
            }
        }
    }

    public static boolean writeString(String filePath, String content) {
        File file = new File(filePath);
        // getBytes uses the platform default charset; a null content throws before any file is
        // touched.
        return writeBytes(file, content.getBytes());
    }

    private static boolean writeBytes(File file, byte[] bytes) {

        // The old file is deleted before the null checks and the write, so a failed write can
        // leave no file at all.
        deleteIfExists(file);

        boolean result = false;
        AppLog.debug(TAG, "writeFile");
        if (file != null && bytes != null) {
            AppLog.debug(TAG, "writeFile if");
            try {
                final DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
                try {
                    out.write(bytes);
                    out.flush();
                    result = true;
                } catch (IOException e) {
                    AppLog.error(TAG, e.getMessage(), e);
                } finally {
                    // Closing in finally releases the stream even when write throws. An
                    // IOException from close itself reaches the outer handler, which sets result
                    // back to false.
                    out.close();
                }
            } catch (Exception e) {
                result = false;
                AppLog.error(TAG, e.getMessage(), e);
            }
        }
        AppLog.debug(TAG, "writeFile result:" + result);
        return result;
    }

    public static void copyFile(String srcFilePath, String destFilePath) throws IOException {
        copyFile(new File(srcFilePath), new File(destFilePath));
    }

    public static void copyFile(File src, File dst) throws IOException {
        // The destination is deleted first, so if the source cannot be opened the old destination
        // is already gone.
        deleteIfExists(dst);

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            byte[] buf = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while((len = in.read(buf)) > 0){
                out.write(buf, 0, len);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    public static void deleteIfExists(File file) {
        if(file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns true only if every direct child was deleted, and keeps going after a failure. When
     * listFiles returns null, as for a non-directory, nothing is deleted and the result is true.
     */
    public static boolean deleteChildren(File dir) {
        boolean result = true;

        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                result &= f.delete();
            }
        }

        return result;
    }

    public static boolean isGifUrl(String filePath) {
        if (StringUtils.isNotEmpty(filePath)) {
            String filename = getFileName(filePath);
            // Takes the text after the last dot, lowercased. A name with no dot yields the whole
            // name, so the name gif by itself also matches.
            String extension = filename.substring(filename.lastIndexOf(".") + 1).toLowerCase();
            if (extension.equals("gif")) {
                return true;
            }
        }
        return false;
    }

    public static String getFileName(String filePath) {
        String fileName = null;
        if (StringUtils.isNotEmpty(filePath)) {
            do {
                Uri uri = Uri.parse(filePath);
                Set<String> queryParams = uri.getQueryParameterNames();
                // With a src query parameter, the name is taken from that parameter's last path
                // segment, so src=a/b/c.gif gives c.gif. Otherwise it is everything after the last
                // slash of the whole string, query included, so x/y.png?w=1 gives y.png?w=1.
                if (queryParams != null && queryParams.size() > 0 && queryParams.contains("src")) {
                    String srcPath = uri.getQueryParameter("src");

                    fileName = srcPath.substring(srcPath.lastIndexOf("/") + 1);
                    break;
                }

                fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                break;

            } while (false);
        }
        return fileName;
    }



}
