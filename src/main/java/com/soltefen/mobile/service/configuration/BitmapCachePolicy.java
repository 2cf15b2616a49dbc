/*
 * Works out the bitmap scale factor and JPEG-style quality for a device's screen density, and
 * which pixel format bitmaps use. The constructor fills a per-density table with defaults,
 * switches to ARGB_8888 from API 26 and pushes the chosen settings into the DeviceModel. load
 * overwrites table entries and, below API 26, the pixel format from the compressionSettings
 * sub-configuration, then pushes the settings again. getSettingsForDensity maps a dpi to a density
 * bucket and, for click-map events, returns a floor pair instead when the bucket's pair does not
 * rank higher.
 */
package com.soltefen.mobile.service.configuration;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Pair;

import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.utils.EnumUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * <compressionSettings>
 * <PixelStoragePolicy>ARGB_8888</PixelStoragePolicy>
 * <Low>
 * <scaleFactor>4</scaleFactor>
 * <quality>60</quality>
 * </Low>
 * <Medium>
 * <scaleFactor>4</scaleFactor>
 * <quality>60</quality>
 * </Medium>
 * <High>
 * <scaleFactor>6</scaleFactor>
 * <quality>50</quality>
 * </High>
 * <XXHigh>
 * <scaleFactor>8</scaleFactor>
 * <quality>40</quality>
 * </XXHigh>
 * <XXXHigh>
 * <scaleFactor>8</scaleFactor>
 * <quality>40</quality>
 * </XXXHigh>
 * </compressionSettings>
 **/
public final class BitmapCachePolicy implements ConfigurableSettings {
    /**
     * Format kept when the device is below API 26 and no PixelStoragePolicy is configured.
     */
    public final static Bitmap.Config DEFAULT_PIXEL_CONFIG = Bitmap.Config.RGB_565;
    public final DeviceModel model;
    /**
     * Filled for every DeviceDensity in the constructor; load replaces single entries by name.
     */
    public final HashMap<DeviceDensity, ScaleQualityValue> qualityByDensity = new HashMap<>();
    /**
     * Floor pair for click-map events on Low, Medium and High buckets.
     */
    public final ScaleQualityValue lowSettings;
    /**
     * Floor pair for click-map events on the XXHigh and XXXHigh buckets.
     */
    public final ScaleQualityValue highSettings;
    /**
     * Computed once; when true, load ignores any configured pixel format.
     */
    public final boolean argbSupported;
    public Bitmap.Config pixelConfig = DEFAULT_PIXEL_CONFIG;

    public static enum DeviceDensity {
        Low,
        Medium,
        High,
        XXHigh,
        XXXHigh
    }

    /**
     * Low and Medium share one value object, and XXHigh and XXXHigh share another, until load
     * replaces them.
     */
    public BitmapCachePolicy(DeviceModel model) {
        this.model = model;
        ScaleQualityValue value = new ScaleQualityValue(4, 60);
        qualityByDensity.put(DeviceDensity.Low, value);
        qualityByDensity.put(DeviceDensity.Medium, value);

        value = new ScaleQualityValue(6, 50);
        qualityByDensity.put(DeviceDensity.High, value);

        value = new ScaleQualityValue(8, 40);
        qualityByDensity.put(DeviceDensity.XXHigh, value);
        qualityByDensity.put(DeviceDensity.XXXHigh, value);

        lowSettings = new ScaleQualityValue(2, 70);
        highSettings = new ScaleQualityValue(3, 60);

        // From SDK 26 on, ARGB_8888 is always used.
        argbSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        if (argbSupported) {
            pixelConfig = Bitmap.Config.ARGB_8888;
        }

        // model must be non-null; no event type is passed, so the plain density value is applied.
        model.setCompression(getSettingsForDensity(model.densityDpi, null));
    }

    /**
     * @param eventType - Required as ClickMap events have a minimum quality and scale factor requirements.
     *              Meaning higher resolution for better quality.
     */
    public ScaleQuality getSettingsForDensity(int densityDpi, EventType2 eventType) {
        // Traced buckets: 213 gives Medium, 320 gives High, 560 gives XXHigh, and anything below
        // 120 or above 640 (for example 65534) falls to High.
        DeviceDensity key;
        /// 120 = DENSITY_LOW
        /// 160 = DENSITY_MEDIUM
        /// 213 = DENSITY_TV -> Uncommon!
        /// 240 = DENSITY_HIGH
        /// 320 = DENSITY_XHIGH
        /// 480 = DENSITY_XXHIGH
        /// 640 = DENSITY_XXXHIGH
        /// 65534 = DENSITY_ANY -> Uncommon!!!
        if (120 == densityDpi) {
            key = DeviceDensity.Low;
        } else if (120 < densityDpi && 240 > densityDpi) {
            key = DeviceDensity.Medium;
        } else if (240 <= densityDpi && 320 >= densityDpi) {
            key = DeviceDensity.High;
        } else if (320 < densityDpi && 480 >= densityDpi) {
            key = DeviceDensity.XXHigh;
        } else if (480 < densityDpi && 640 >= densityDpi) {
            key = DeviceDensity.XXHigh;
        } else {
            key = DeviceDensity.High;
        }
        // Null only if load or other code has removed the bucket's entry, and then the click-map
        // step is skipped.
        ScaleQualityValue value = qualityByDensity.get(key);
        if (eventType == EventType2.clickMap && value != null) {
            ScaleQualityValue min;
            switch (key) {
                case Low:
                case Medium:
                case High:
                    min = lowSettings;
                    break;
                default:
                    min = highSettings;
                    break;
            }
            // Positive when the bucket's scale factor is smaller than the floor's, using the same
            // ordering as ScaleQualityValue.compareTo.
            int scale = (value.getScaleFactor() - min.getScaleFactor()) * -1;
            // With equal scale factors, higher quality decides. With the defaults, High (6,50)
            // against the floor (2,70) gives -4, so the floor is returned.
            if ((scale == 0 ? value.getQuality() - min.getQuality() : scale) > 0) {
                return value;
            }
            return min;
        }
        return value;
    }

    /**
     * Only listeners whose key set contains the configuration's version are loaded by
     * ConfigurationManager.notifyListeners.
     */
    @Override
    public HashSet getKeys() {
        return Configuration.SUPPORTED_VERSIONS;
    }

    @Override
    public void load(Configuration configuration) {
        // A pixel format name that matches no Bitmap.Config constant leaves pixelConfig unchanged.
        final Configuration compressionSettings = configuration.getSubConfiguration("compressionSettings");
        String policyName = (String) compressionSettings.getProperty("PixelStoragePolicy");
        if (policyName != null) {
            final Bitmap.Config policy = EnumUtils.findEnumByName(Bitmap.Config.class, policyName);
            compressionSettings.remove();
            // From API 26 the configured format is read but not applied.
            if (!argbSupported && policy != null) {
                pixelConfig = policy;
            }
        }
        // Entries whose value is not a map, such as the pixel format entry, are skipped. Each
        // map's key must name a DeviceDensity exactly as findEnumByName matches it, otherwise the
        // map is ignored.
        for (Pair<String, Object> e : compressionSettings) {
            if (!(e.second instanceof Map)) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Map<String, Integer> settings = (Map<String, Integer>) e.second;

            // A missing scaleFactor defaults to 2 and a missing quality to 20.
            int scale = settings.containsKey("scaleFactor") ? settings.get("scaleFactor") : 2;
            int quality = settings.containsKey("quality") ? settings.get("quality") : 20;
            DeviceDensity density = EnumUtils.findEnumByName(DeviceDensity.class, e.first);
            if (density != null) {
                ScaleQualityValue value = new ScaleQualityValue(scale, quality);
                qualityByDensity.put(density, value);
            }
        }
        // Recomputes the model's settings so that the newly loaded table takes effect.
        model.setCompression(getSettingsForDensity(model.densityDpi, null));
    }


    /**
     * Immutable pair; the same instance may be stored under several densities.
     */
    public final static class ScaleQualityValue implements ScaleQuality, Comparable<ScaleQuality> {
        public final int scaleFactor;
        public final int quality;

        public ScaleQualityValue(int scale, int quality) {
            scaleFactor = scale;
            this.quality = quality;
        }

        @Override
        public int getScaleFactor() {
            return scaleFactor;
        }

        @Override
        public int getQuality() {
            return quality;
        }


        /**
         * A smaller scale factor ranks higher, and at equal scale a higher quality ranks higher:
         * (4,70) against (4,60) gives 0 and then 10, so (4,70) wins.
         */
        @Override
        public int compareTo(final ScaleQuality o) {
            // Should get the lowest scaling factor, quality can be bigger
            // 4,60
            // 4,50
            // 4,70 should be the chosen one
            int result = (scaleFactor - o.getScaleFactor()) * -1;

            if (result != 0) {
                return result;
            }
            return quality - o.getQuality();
        }
    }
}
