/*
 * Glide module that grows Glide's default memory cache and bitmap pool by a fifth and leaves
 * component registration as it is; Glide calls applyOptions while it builds its instance.
 */
package com.brinora.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The calculator gives Glide's default sizes for this context, and both caches below are
        // scaled from that base.
        MemorySizeCalculator memorySizeCalculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = memorySizeCalculator.getMemoryCacheSize();
        int bitmapPoolSize = memorySizeCalculator.getBitmapPoolSize();
        // Default sizes enlarged by 20%
        builder.setMemoryCache(new LruResourceCache((int) (memoryCacheSize * 1.2)));
        // The int cast drops the fraction, so a default of 1,000,001 bytes gives 1,200,001.
        builder.setBitmapPool(new LruBitmapPool((int) (bitmapPoolSize * 1.2)));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        //This Method Intensionally Empty..
    }
}
