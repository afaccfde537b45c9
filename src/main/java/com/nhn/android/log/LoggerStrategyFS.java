/*
 * Writes each log entry both to a timestamped file and to android.util.Log. The constructors open
 * an appending FileWriter only when the target directory is writable; otherwise the writer stays
 * null and entries reach only the system log. Every level method funnels into writeImpl, which
 * formats one line with date, level name and tag, then flushes it. dispose closes the file, and
 * later calls still reach Log.
 */
package com.nhn.android.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;

public class LoggerStrategyFS implements ILoggerStrategy {
    /**
     * Indexed by level minus Log.VERBOSE, so it covers Log.VERBOSE (2) through Log.ERROR (6). For
     * example, Log.WARN (5) maps to index 3, "Warn". A level outside that range makes
     * levelToString throw.
     */
    private final String[] LEVELS = {"Verbose", "Debug", "Info", "Warn", "Error"};

    private FileWriter writer;

    public LoggerStrategyFS() {
        createFile(new File("naversearch_log"), "log");
    }

    public LoggerStrategyFS(String directory, String componentName) {
        createFile(new File(directory), componentName);
    }

    public void createFile(File directory, String componentName) {
        try {
            // The name carries the current time in milliseconds, for example logFile-12345.dat.
            // File(parent, child) resolves the leading slash as a child of the directory.
            String filename = String.format("/logFile-%d.dat", System.currentTimeMillis());
            File outputFile = new File(directory, filename);

            android.util.Log.d("Logger", "Checking writability at " + outputFile.getAbsolutePath());
            // Only the directory is checked. FileWriter in append mode creates the file itself.
            if (directory.canWrite()) {
                android.util.Log.d("Logger", "Can write");
                writer = new FileWriter(outputFile, true);
            } else {
                android.util.Log.d("Logger", "CanNOT  write");
            }
        } catch(IOException e) {
            e.printStackTrace();
        }
    }
    
    public void dispose() {
    	if(writer != null) {
	    	try {
				writer.close();
				// Clearing the field makes later writes skip the file but still print to Log.
				writer = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
    }

	@Override
	public void i(String tag, String msg) {
		write(Log.INFO, tag, msg);
	}
	
	@Override
	public void w(String tag, String msg) {
		write(Log.WARN, tag, msg);
	}
	
	@Override
	public void d(String tag, String msg) {
		write(Log.DEBUG, tag, msg);
	}
	
	@Override
	public void e(String tag, String msg) {
		write(Log.ERROR, tag, msg);	
	}
	
	@Override
	public void v(String tag, String msg) {
		write(Log.VERBOSE, tag, msg);
	}

    private String formatDate(Date date) {
    	return MessageFormat.format("{0,date} {0,time}", date);
    }

    private String levelToString(int level) {
        return LEVELS[level - Log.VERBOSE];
    }
    
	@Override
	public void write(int level, String tag, String msg) {
		writeImpl(level, tag, msg);		
	}

    private void writeImpl(int level, String tag, String msg) {
        if(writer != null) {
            try {
                writer.write("[" + formatDate(new Date()) + "] " + levelToString(level) + " [" + tag + "] " + msg + "\r\n");
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Runs even when writer is null, so entries always reach logcat.
        android.util.Log.println(level, tag, msg);
    }

}
