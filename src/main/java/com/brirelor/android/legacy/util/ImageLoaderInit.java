/*
 * Configures the global image loader with default display options, a thread pool and size-limited
 * caches; it must run before any displayImage call, such as those in AvatarUtils.
 */
package com.brirelor.android.legacy.util;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.brirelor.android.R;

import java.io.File;

/**
 * Инициализация ImageLoader первоначальными значениями.
 *
 */
public class ImageLoaderInit {

	public static void init(Context context) {
		File cacheDir = StorageUtils.getCacheDirectory(context);

		ImageLoader imageLoader = ImageLoader.getInstance();

		// These defaults apply to calls that pass no options of their own; each load waits 500 ms
		// before starting and uses exact scaling.
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.showStubImage(R.drawable.image_pic_for_list)
				.imageScaleType(ImageScaleType.EXACTLY)
				.delayBeforeLoading(500)
				.build();

		// The memory cache is capped at 1024 * 1024 = 1,048,576 bytes and the disk cache at 10 MB
		// in the app cache directory; denying multiple sizes keeps one cached bitmap per URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(5)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory().defaultDisplayImageOptions(displayOptions)
				.memoryCache(new UsingFreqLimitedMemoryCache(1024 * 1024))
				.discCache(new TotalSizeLimitedDiscCache(cacheDir, 10 * 1024 * 1024))
				.build();

		imageLoader.init(config);
	}

}
