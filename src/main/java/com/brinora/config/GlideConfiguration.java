package com.brinora.config;

import android.content.Context;

import unnamed.AppModule;
import unnamed.Builder;
import unnamed.BitmapPoolFactory;
import unnamed.MemoryCacheFactory;
import unnamed.Registry;
import unnamed.MemorySizeCalculator;

public class GlideConfiguration implements AppModule {

    @Override
    public void applyOptions(Context context, Builder builder) {
        MemorySizeCalculator memorySizeCalculator = new MemorySizeCalculator(context);
        // The calculator's defaults are read first so that the enlarged sizes stay in proportion
        // to the device's memory.
        int memoryCacheSize = memorySizeCalculator.memoryCacheSize;
        int bitmapPoolSize = memorySizeCalculator.bitmapPoolSize;
        // Default sizes enlarged by 20%
        builder.memoryCacheFactory = new MemoryCacheFactory((int) (memoryCacheSize * 1.2));
        builder.bitmapPoolFactory = new BitmapPoolFactory((int) (bitmapPoolSize * 1.2));
    }

    /**
     * Kept empty because nothing is registered here, leaving the library's default components in
     * use.
     */
    @Override
    public void registerComponents(Context context, Registry registry) {
        //This Method Intensionally Empty..
    }
}
