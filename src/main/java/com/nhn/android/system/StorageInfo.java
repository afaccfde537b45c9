package com.nhn.android.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

/**
 * This is API for getting storage information
 *
 */
public class StorageInfo {
	
	/**
	 * It returns installed path of .so file. 
	 * <br/>
	 * <pre class="prettyprint">
	 * 		StorageInfo.getLibPath(this);
	 * </pre> 
	 * <br/>
	 * @param context a necessary parameter
	 * @return String value of path. 
	 * It is combined '.so file path(datadir of manifest) + /lib/ '.<br/>
	 * When is an error, It returns default value("").
	 */
	public static String getLibPath(Context context) {
		String soPath = "";
		try {
			// If the lookup fails, soPath keeps its initial value. The path is built from dataDir.
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
			soPath = ai.dataDir + "/lib/";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return soPath;
	}
	
	
	/**
     * Returns the total size of the system partition in MB
     * @return long total size in MB
     */
    public static long getTotalMemory() {    	
    	// Measures the root (system) directory, not app storage. Here blockSize holds the block
    	// count and totalSize the block size. The product is the same either way.
    	StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
    	long blockSize = stat.getBlockCount();
    	long totalSize = stat.getBlockSize();
    	
    	// Both operands are long, so the product does not overflow int. For example, 262144 blocks
    	// × 4096 bytes = 1073741824 bytes, which becomes 1024 MB after integer division.
    	totalSize = (totalSize * blockSize);
    	totalSize = totalSize / (1024 * 1024);
    	
    	return totalSize;
    }
    
    
    /**
     * Returns the free size of the system partition in MB
     * @return long free size in MB
     */
    public static long getFreeMemory() {    	
    	StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
    	long availableBlocks = stat.getAvailableBlocks();
    	long availableSize = stat.getBlockSize();
    	
    	availableSize = (availableBlocks* availableSize);
    	availableSize = availableSize / (1024 * 1024);
    	 
    	return availableSize;
    }
    
    
    /** 
     * Returns the used size of the system partition in MB.
     * @return long used size in MB
     */
    public static long getBusyMemory() {
    	StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
    	long blockSize = stat.getBlockCount();
    	long totalSize = stat.getBlockSize();
    	long availableBlocks = stat.getAvailableBlocks();
    	long availableSize = stat.getBlockSize();
    	 
    	totalSize = (totalSize * blockSize)/(1024*1024);
    	availableSize = (availableBlocks* availableSize)/(1024*1024);
    	// Each side is truncated to whole MB before subtracting, so the result can differ by 1 MB
    	// from the byte difference converted once.
    	return (totalSize - availableSize);
    }
    

    /**
     * Returns the free size of the external storage in bytes.
     * @return long free size in bytes
     */
    public static long getSDCardFree() {
    	// This needs mounted external storage. StatFs throws IllegalArgumentException for a path
    	// it cannot stat.
    	File path = Environment.getExternalStorageDirectory();
    	StatFs stat = new StatFs(path.getPath());
    	int blockSize = stat.getBlockSize();
    	int availableBlocks = stat.getAvailableBlocks();
    	
    	// The cast to long comes before multiplying. As an int product, 4096 × 1000000 blocks
    	// would overflow past 2^31.
    	return (long)blockSize * availableBlocks;
    }
    
    /**
     * Returns the total size of the external storage in bytes.
     * @return long total size in bytes
     */
    public static long getSDCardTot() {
    	File path = Environment.getExternalStorageDirectory();        
    	StatFs stat = new StatFs(path.getPath());
    	int blockSize = stat.getBlockSize();
    	int blockCount = stat.getBlockCount();
    	
    	return (long)blockSize * blockCount;
    }

    
    /**
     * Returns the free disk size in a formatted string.
     * <br/>
     * @param context Activity's Context
     * @param file object of SD Card or internal memory file 
     * <br/>ex) Environment.getExternalStorageDirectory();
     * @return displayed String number.
     */
    public static String getFree(Context context, File file) {
    	StatFs stat = new StatFs(file.getPath());
    	int availableBlocks = stat.getAvailableBlocks();
    	// The result is localized display text, not a number to parse.
    	return Formatter.formatFileSize(context, (long)stat.getBlockSize() * availableBlocks);
    }

    /**
     * Returns the disk size in a formatted string.
     * <br/>
     * @param context Activity's Context
     * @param file object of SDCard or internal memory file 
     * <br/>ex) Environment.getExternalStorageDirectory();
     * @return displayed String number.
     */
    public static String getTotal(Context context, File file) {
    	StatFs stat = new StatFs(file.getPath());
    	int blockCount = stat.getBlockCount();
    	return Formatter.formatFileSize(context, (long)stat.getBlockSize() * blockCount);
    }
    
    /**
     * Return true if the external storage is usable.
     * <br/>
     * @param requireWriteAccess true if the storage must be writable,
     * false if a read-only mounted storage is also accepted
     * @return boolean true if the external storage is mounted (writable, or read-only when allowed). 
     * false otherwise.
     */
    public static boolean hasStorage(boolean requireWriteAccess) {
    	String state = Environment.getExternalStorageState();
    	// A read-only mount counts as usable only when write access is not required. Any other
    	// state returns false.
    	return Environment.MEDIA_MOUNTED.equals(state)
    		|| (!requireWriteAccess && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state));
    }
   
    
}
