package com.wellezo.hdproject1.adapter;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.HashMap;

public class ImageCache {
	/**
	 * Static, so entries live for the whole process; nothing here removes or limits them.
	 */
	private static HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	
	/* Returns the cached bitmap for the key, or null if none is stored */
	public static Bitmap getImage(String key){
		Bitmap bitmap = null;
		// A key stored with a null bitmap reads back the same as a missing key.
		if(cache.containsKey(key)){
			Log.d("cache", "cache hit!");
			bitmap =  cache.get(key);
		}
		return bitmap;
	}
	
	public static void setImage(String key, Bitmap image){
		cache.put(key, image);
	}
}
