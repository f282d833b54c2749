/*
 * Holds static image settings: a folder under external storage and a cache size of 10000 (1000 *
 * 10).
 */
package com.solveza.library.config;

import android.os.Environment;

public class ImageConfig {
	public static final String imageDir = Environment.getExternalStorageDirectory() + "/library/image";
	public static Integer cacheSize = 1000 * 10;
}
