package com.peldatia.android.linedeco.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.FileUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.clockdata.BaseObject;
import com.peldatia.android.linedeco.widget.clockdata.BaseWidgetData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Widget files: a widget folder holds info.ini, data.json (the widget data and its objects) and the
 * resource files the objects name. A downloaded widget file (.ldw) is a zip of the same files.
 */
public class WidgetManager {
    private static final String TAG = WidgetManager.class.getSimpleName();
    private static final String DATA_FILE = "data.json";
    private static final String INFO_FILE = "info.ini";

    /**
     * Reads data.json of the folder into the given data class and prepares it for drawing.
     * Returns null when the folder holds no readable data.
     */
    public static <T extends BaseWidgetData> T loadWidgetData(Context context, File widgetDir, Class<T> dataType) {
        File dataFile = new File(widgetDir, DATA_FILE);
        if (!dataFile.exists()) {
            return null;
        }
        T widgetData;
        try {
            InputStreamReader reader = new InputStreamReader(new FileInputStream(dataFile), "UTF-8");
            try {
                widgetData = DecoUtils.fromReader(reader, dataType);
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            AppLog.error(TAG, "loadWidgetData " + dataFile + ": " + e);
            return null;
        }
        if (widgetData == null) {
            return null;
        }
        widgetData.setContext(context);
        widgetData.setWidgetPath(widgetDir.getAbsolutePath());
        for (Object object : widgetData.getObjectList()) {
            ((BaseObject) object).setWidgetData(widgetData);
        }
        return widgetData;
    }

    /**
     * Unpacks a widget file into the folder, replacing what it held. True when the file carried
     * widget data.
     */
    public static boolean extractWidget(File widgetFile, File widgetDir) throws IOException {
        FileUtils.deleteDirContents(widgetDir);
        widgetDir.mkdirs();
        ZipInputStream zip = new ZipInputStream(new FileInputStream(widgetFile));
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    copy(zip, new File(widgetDir, new File(entry.getName()).getName()));
                }
            }
        } finally {
            zip.close();
        }
        return new File(widgetDir, DATA_FILE).exists();
    }

    /**
     * Writes the (customized) data into the folder in use for its type, with the resource files
     * of its objects, and points the data at that folder.
     */
    public static void saveWidgetData(BaseWidgetData widgetData, WidgetType widgetType) {
        File currentDir = DecoFileUtil.getWidgetCurrentDirectory(widgetType);
        String sourcePath = widgetData.getWidgetPath();
        if (sourcePath != null && !new File(sourcePath).equals(currentDir)) {
            for (Object resource : widgetData.getAllResourceFileList()) {
                File source = new File(sourcePath, (String) resource);
                try {
                    if (source.exists()) {
                        FileUtils.copyFile(source, new File(currentDir, (String) resource));
                    }
                } catch (IOException e) {
                    AppLog.error(TAG, "saveWidgetData " + source + ": " + e);
                }
            }
        }
        FileUtils.writeString(new File(currentDir, DATA_FILE).getPath(), DecoUtils.toJson(widgetData));
        FileUtils.writeString(new File(currentDir, INFO_FILE).getPath(), widgetData.getInfoIni());
        widgetData.setWidgetPath(currentDir.getAbsolutePath());
    }

    /**
     * Removes the files of the widget in use for this type.
     */
    public static void clearWidgetFiles(WidgetType widgetType) {
        FileUtils.deleteDirContents(DecoFileUtil.getWidgetCurrentDirectory(widgetType));
    }

    public static Bitmap renderBitmap(Context context, BaseWidgetData widgetData) {
        return renderBitmap(context, widgetData, 0);
    }

    /**
     * Draws every object of the data, in order, onto a bitmap of the widget's size. Each object is
     * bound to the data again first, so state it reads from the data (the battery level) is fresh.
     */
    public static Bitmap renderBitmap(Context context, BaseWidgetData widgetData, int appWidgetId) {
        widgetData.setContext(context);
        Bitmap bitmap = Bitmap.createBitmap(widgetData.getWidth(), widgetData.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Object object : widgetData.getObjectList()) {
            ((BaseObject) object).setWidgetData(widgetData);
            ((BaseObject) object).setAppWidgetId(appWidgetId);
            ((BaseObject) object).draw(canvas);
        }
        return bitmap;
    }

    private static void copy(InputStream in, File target) throws IOException {
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } finally {
            out.close();
        }
    }
}
