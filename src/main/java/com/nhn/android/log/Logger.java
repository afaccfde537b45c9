/*
 * Static logging facade that forwards every call to one strategy object held in a shared static
 * field. It starts with the no-output strategy, and setDebugMode swaps in a LoggerStrategyLog
 * instance. Crash text bypasses that field: each message goes through its own short-lived
 * LoggerStrategyFS file writer. The current logcat buffer can also be appended to a named file.
 */
package com.nhn.android.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class Logger {
    /**
     * Shared by every static method below. Until setDebugMode runs, calls reach
     * LoggerStrategyNoLog, whose bodies are empty, so nothing is logged.
     */
    private static ILoggerStrategy logger = new LoggerStrategyNoLog();

    public static void setDebugMode() {
        logger = new LoggerStrategyLog();
    }
    
    public static void i(String tag, String msg) {
    	logger.i(tag, msg);
    }
    
    public static void w(String tag, String msg) {
    	logger.w(tag, msg);
    }    

    public static void d(String tag, String msg) {
    	logger.d(tag, msg);
    }
    
    public static void e(String tag, String msg) {
    	logger.e(tag, msg);
    }
    
    public static void v(String tag, String msg) {
    	logger.v(tag, msg);
    }
    
    public static void write(int level, String tag, String msg) {
    	logger.write(level, tag, msg);
    }
    
    public static void printStackTrace(Exception e){
        e.getMessage();
    }
    
	/**
	 * Goes through e(), so output depends on the current strategy: one line for the exception's
	 * toString, then one line per stack frame. A null exception is ignored.
	 */
	public static void write(Exception exc) {
		if (exc != null) {
			e("Exception", exc.toString());
			StackTraceElement[] elements = exc.getStackTrace();
			for (int i = 0; i < elements.length; i++)
				e("Exception", elements[i].toString());
		}
	}
	
	/**
	 * Each call builds a new LoggerStrategyFS, so each crash message lands in its own timestamped
	 * file in a directory under external storage, created if absent. The writer is closed right
	 * after, and any exception is caught and printed rather than rethrown.
	 */
	@SuppressLint("NewApi")
	public static void printStackTrace(Context context, String msg){
		if (msg == null) {
			return;
		}
		try {
			LoggerStrategyFS logger = null;
			if (0 == 0) {
				File file = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/Android/data/com.nhn.android.search/files/");
				if (!file.exists()) {
					try {
						file.mkdir();
					} catch (Exception e) {
					}
				}			
				// If that directory is not writable, the strategy holds no writer and the message
				// reaches only android.util.Log.
				logger = new LoggerStrategyFS(file.getAbsolutePath(), "crash");
			} 
			
			if (msg != null) {
				logger.e("CRASH", msg);
			}
			logger.dispose();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * logcat -d dumps the current log buffer and exits, and each line is appended to the file. The
	 * nested finally blocks close the reader and then the writer even if copying throws.
	 */
	public static void writeADBLogs(String logFileName) {
		try {
		    File myFile = new File(logFileName);
	        BufferedWriter for_write = new BufferedWriter(new FileWriter(myFile,true));
	        try {
	        Process process = Runtime.getRuntime().exec("logcat -d");
	        BufferedReader bufferedReader = new BufferedReader(
	        new InputStreamReader(process.getInputStream()));
	        try {
	        String line = "";
	        while ((line = bufferedReader.readLine()) != null) {
	        	for_write.write(line);
	        	for_write.newLine();
	        }
	        } finally {
	        	bufferedReader.close();
	        }
	        } finally {
	        	for_write.close();
	        }
        	
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}


}
