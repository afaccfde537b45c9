/*
 * File helpers that take plain string paths. A null path gives false instead of throwing. Read and
 * write failures go to ErrorReporter and come back as "" or false.
 */
package com.peldatia.android.mplatform.file;

import com.peldatia.android.mplatform.error.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small text-file helpers of the platform client. Failures are reported and give "" or false.
 */
public class FileUtils {

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isValidFolderPath(String path) {
        // Only absolute paths pass: "/data/x" is accepted and "data/x" is rejected.
        return !PlatformStringUtils.isNullOrEmpty(path) && path.startsWith("/");
    }

    public static boolean makeFolder(String path) {
        // A folder that already exists counts as success. mkdirs also creates any missing parent
        // folders.
        return path != null && (new File(path).isDirectory() || new File(path).mkdirs());
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static String readTextFromFile(String path) {
        // A missing file reads as "", the same as an empty or unreadable one.
        if (!isFileExists(path)) return "";
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[(int) new File(path).length()];
            int read = 0;
            // A single read may return fewer bytes than asked, so the loop keeps reading until the
            // buffer is full or end of file. Only the bytes actually read are decoded.
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(buffer, 0, read, "UTF-8");
        } catch (IOException e) {
            ErrorReporter.report(e);
            return "";
        }
    }

    public static boolean writeText(String text, String path, boolean append) {
        // With append true the text is added at the end of the file. With false it replaces what
        // the file held.
        try (OutputStream out = new FileOutputStream(path, append)) {
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            ErrorReporter.report(e);
            return false;
        }
    }
}
