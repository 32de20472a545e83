package com.talnelin.common.util;

import java.io.File;

/**
 * File helpers of the common module.
 */
public class FileUtil {

	/** Deletes the folder and everything in it. */
	public static boolean deleteDir(String path) {
		return path != null && delete(new File(path));
	}

	private static boolean delete(File file) {
		// listFiles() is null for a plain file or an unreadable folder; then only the entry itself
		// is deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		// The result tells only whether the top entry went; failures below it are not reported.
		return file.delete();
	}
}
