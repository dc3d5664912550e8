/*
 * Loads bitmaps from the app's assets and keeps each one in a static map keyed by path. Repeated
 * requests for the same path then share one Bitmap for the life of the process.
 */
package boo.bEngine.game.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import boo.bEngine.game.UI.BActivity;

public class BFunctions {
	private static final HashMap<String,Bitmap> cache=new HashMap<>();

	/** Bitmap decoded from assets/path, cached by path. */
	public static synchronized Bitmap getBitmapFormAssets(BActivity act,String path){
		Bitmap bmp=cache.get(path);
		if(bmp==null){
			try(InputStream in=act.getAssets().open(path)){
				bmp=BitmapFactory.decodeStream(in);
			}catch(IOException e){
				// A missing or unreadable asset fails as an unchecked exception, and nothing is
				// cached for that path.
				throw new RuntimeException(e);
			}
			cache.put(path,bmp);
		}
		return bmp;
	}
}
