package com.peldatia.android.mplatform.task;

import android.content.Context;

import com.peldatia.android.mplatform.client.device.DeviceInfo;
import com.peldatia.android.mplatform.client.device.EventLogLocator;
import com.peldatia.android.mplatform.error.ErrorReporter;
import com.peldatia.android.mplatform.event.PlatformEvent;
import com.peldatia.android.mplatform.file.FileUtils;
import com.peldatia.android.mplatform.file.HttpSender;
import com.peldatia.android.mplatform.file.ResultCode;

import java.io.File;

/**
 * The two jobs of the client's executors. A callback task appends an event to the event log
 * (<folder>/.eventLog), each event a JSON object after a comma but the first. A context task moves the log to
 * the flush file and POSTs it, wrapped as a JSON array, to the URL given to initialize; the flush file is
 * deleted once the server answers code "0", and sent again with the next flush otherwise.
 */
public class TaskFactory {

    public static Runnable createCallbackTask(final PlatformEvent event) {
        return new Runnable() {
            public void run() {
                String path = EventLogLocator.getInstance().getEventLogPath();
                if (path == null) return;
                synchronized (TaskFactory.class) {
                    String separator = FileUtils.isFileExists(path) && new File(path).length() > 0 ? "," : "";
                    FileUtils.writeText(separator + event.toJson() + "\n", path, true);
                }
            }
        };
    }

    public static Runnable createContextTask(final Context context) {
        return new Runnable() {
            public void run() {
                EventLogLocator locator = EventLogLocator.getInstance();
                String logPath = locator.getEventLogPath();
                String flushPath = locator.getFlushPath();
                if (logPath == null || flushPath == null) return;
                try {
                    synchronized (TaskFactory.class) {
                        if (FileUtils.isFileExists(logPath)) {
                            String pending = FileUtils.isFileExists(flushPath) ? FileUtils.readTextFromFile(flushPath) + "," : "";
                            FileUtils.writeText(pending + FileUtils.readTextFromFile(logPath), flushPath, false);
                            FileUtils.deleteFile(logPath);
                        }
                    }
                    if (!FileUtils.isFileExists(flushPath)) return;
                    ResultCode result = HttpSender.sendFile(DeviceInfo.getExtraId(), new File(flushPath), "[", "]");
                    if (result == ResultCode.SUCCESS) FileUtils.deleteFile(flushPath);
                } catch (Throwable t) {
                    ErrorReporter.report(t);
                }
            }
        };
    }
}
