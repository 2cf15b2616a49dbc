package com.brinora.helpers;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

	private RenderScript rs;

	public BlurTransformation(Context context) {
		rs = RenderScript.create(context);
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		// Used as the cache key, so any change to the blur settings must also change this string.
		messageDigest.update("blur".getBytes(StandardCharsets.UTF_8));
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap bmp, int x, int y) {
		// The blur runs on a mutable ARGB_8888 copy, because a RenderScript allocation needs a
		// config it can read and write.
		Bitmap blurredBitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);
		// Allocate memory for Renderscript to work with
		
		Allocation input =Allocation.createFromBitmap(
		                rs,
		                blurredBitmap,
		                Allocation.MipmapControl.MIPMAP_FULL,
		                Allocation.USAGE_SHARED
		            );
		Allocation output = Allocation.createTyped(rs, input.getType());

		// Load up an instance of the specific script that we want to use.
		ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		// The radius of 10 is within RenderScript's allowed range of 0 to 25.
		script.setInput(input);

		// Set the blur radius
		script.setRadius(10);

		// Start the ScriptIntrinisicBlur
		script.forEach(output);

		// Copy the output to the blurred bitmap
		output.copyTo(blurredBitmap);

		// The source bitmap stays Glide's, which pools or recycles it.
		return blurredBitmap;
	}
}
