/*
 * Keeps one reusable bitmap and MaskingCanvas for screenshots, optionally downsampled, and hands
 * out ScreenshotCanvas handles that draw views onto it, register mask and unmask maps, paint black
 * rectangles and compress the result to JPEG. prepareCanvas must run before a handle is used: it
 * reuses the current surface when nothing relevant changed and otherwise allocates a new one. All
 * handles share the outer CanvasState, so masks and saved canvas state set through one are seen by
 * the next until clearCanvas or reset. reset, which any progress callback also triggers, recycles
 * the bitmap and counts the event in the performance stats.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import com.soltefen.mobile.event.process.ByteArrayWrapper;
import com.soltefen.mobile.lifecycle.ProgressListener;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.monitoring.PerformanceMonitor;
import com.soltefen.mobile.utils.BitmapHelper;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.ViewUtils;

import app.core2.PropertySink;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

public final class ScreenshotMasker implements ProgressListener {

    public static final Logger LOG = LoggerFactory.getLogger(ScreenshotMasker.class);

    public final PerformanceMonitor stats;
    public final BitmapHelper helper;
    public final CanvasState canvasState;

    /**
     * Masking mode from the last prepareCanvas call; a change forces a new surface.
     */
    public boolean masking;
    public Bitmap.Config config;
    public Handler handler;

    public ScreenshotMasker(PerformanceMonitor monitor) {
        canvasState = new CanvasState();
        // Neutral starting values, so the first orientation comparison in prepareCanvas sees a 1 ×
        // 1 state, which counts as non-portrait.
        canvasState.scaleX = canvasState.scaleY = 1;
        canvasState.sampleSize = 1;
        canvasState.height = canvasState.width = 1;
        helper = new BitmapHelper();
        stats = monitor;
        new Paint().setColor(Color.rgb(255, 153, 0));
        // Dashed orange outline: a 15 px stroke drawn 30 px on and 30 px off.
        canvasState.borderPaint = new Paint();
        canvasState.borderPaint.setColor(Color.rgb(255, 153, 0));
        canvasState.borderPaint.setStyle(Paint.Style.STROKE);
        canvasState.borderPaint.setStrokeWidth(15);
        canvasState.borderPaint.setPathEffect(new DashPathEffect(new float[]{30, 30}, 0));
        canvasState.blackPaint = new Paint();
        canvasState.whitePaint = new Paint();
        canvasState.blackPaint.setColor(Color.BLACK);
        canvasState.whitePaint.setColor(Color.WHITE);
        canvasState.overlayPaint = new Paint();
        // Semi-transparent black with alpha round(255 × 0.4) = 102.
        canvasState.overlayPaint.setARGB(Math.round(255 * 0.4f), 0, 0, 0);
    }

    @Override
    public final void onProgress(int progress) {
        // Any progress value discards the current surface.
        reset();
    }

    /***
     * get a canvas to work on
     * @param width  actual screen width
     * @param height actual screen height
     */
    public final ScreenshotCanvas prepareCanvas(int width, int height, Bitmap.Config cfg, int sampleSize, boolean maskUnknown, boolean maskViaAgent) {
        boolean buffersChanged = false;
        // The orientation class is portrait (height greater than width) versus everything else, so
        // a square counts with landscape; switching class recycles the old bitmap before a new one
        // is made.
        if (((height > width) ? 1 : 2) !=
                ((canvasState.height > canvasState.width) ? 1 : 2)) {
            reset();
            buffersChanged = true;
        }
        //if masking mode changes
        if (masking != maskViaAgent) {
            buffersChanged = true;
        }
        masking = maskViaAgent;
        // Reuse needs an unchanged orientation class and masking mode, the same bitmap config, a
        // live mutable bitmap with its canvas, and the same sample size. Width and height are not
        // compared, so a size change within the same orientation keeps the old bitmap.
        if (!buffersChanged &&
                config != null &&
                config.equals(cfg) &&
                canvasState.bitmap != null &&
                canvasState.maskingCanvas != null &&
                !canvasState.bitmap.isRecycled() &&
                canvasState.bitmap.isMutable() &&
                canvasState.sampleSize == sampleSize) {
            return new ScreenshotCanvas();
        }
        config = cfg;
        canvasState.width = width;
        canvasState.height = height;
        canvasState.sampleSize = sampleSize;
        canvasState.scaleX = 1;
        canvasState.scaleY = 1;
        int newWidth = width;
        int newHeight = height;
        // Example: 1080 × 1920 with sample size 2 gives a 540 × 960 bitmap and a scale of 0.5.
        // Integer division truncates, so a width of 1081 gives 540 and scaleX 540/1081 ≈ 0.4995.
        // width and height keep the full, unsampled size.
        if (sampleSize > 1) {
            newWidth /= sampleSize;
            newHeight /= sampleSize;
            canvasState.scaleX = (float) newWidth / width;
            canvasState.scaleY = (float) newHeight / height;
        }
        canvasState.bitmap = Bitmap.createBitmap(newWidth, newHeight, config);
        // once creation is done, create a ephemeral canvas.
        canvasState.viewRects = new HashMap<>();
        // The new MaskingCanvas gets the fresh rect map, the new bitmap and the unknown-content
        // flag.
        canvasState.maskingCanvas = new MaskingCanvas(canvasState.viewRects, canvasState.bitmap, maskUnknown);
        return new ScreenshotCanvas();
    }

    public final void reset() {
        if (canvasState.bitmap != null) {
            // After recycling, the reuse check in prepareCanvas sees a null bitmap and allocates
            // again.
            canvasState.bitmap.recycle();
            canvasState.bitmap = null;
        }
        canvasState.scaleX = canvasState.scaleY = 1.0f;
        canvasState.height = canvasState.width = 1;
        canvasState.maskingCanvas = null;
        if (canvasState.viewRects != null) {
            canvasState.viewRects.clear();
            canvasState.viewRects = null;
        }
        // Every reset is counted in the monitor's aggregator, whether or not a bitmap existed.
        stats.aggregator.screenshotCounter++;
    }

    /**
     * Handle over the shared CanvasState. Constructing one registers it as the masking canvas's
     * render-error listener, replacing any earlier handle; prepareCanvas guarantees a non-null
     * masking canvas on both of its return paths.
     */
    public final class ScreenshotCanvas implements PropertySink {

        public final HashMap extras;
        public final ScreenshotMasker masker = ScreenshotMasker.this;

        public ScreenshotCanvas() {
            extras = new HashMap<>();
            canvasState.maskingCanvas.renderErrorListener = this;
        }


        @Override
        public final void accept(String key, Object value) {
            // Keeps each reported key/value pair until clearCanvas empties the map.
            extras.put(key, value);
        }


        public final ByteArrayWrapper compressJpeg(int quality) {
            // The stream exposes its internal buffer, so the wrapper gets that buffer plus the
            // valid byte count instead of a trimmed copy; only the first count bytes are JPEG
            // data.
            ExposedByteArrayStream outStream = new ExposedByteArrayStream();
            try {
                canvasState.bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
                return new ByteArrayWrapper(outStream.toByteArray(), outStream.getCount());
            } finally {
                try {
                    outStream.close();
                } catch (IOException e) {
                    LOG.logException('e', "exception when trying to close pixels compression stream", e);
                }
            }
        }

        public final void drawRects(int node, int subNode, Collection<Rect> clippingRects, boolean useMeasured) {
            CanvasState canvasState = ScreenshotMasker.this.canvasState;
            Paint blackPen = canvasState.blackPaint;
            if (!CollectionUtils.isNullOrEmpty(clippingRects)) {
                int stateCheckpoint = -1;
                try {
                    // Scaling applies only when measured sizes are positive: rectangles are given
                    // in a space subNode wide and node high and mapped onto the bitmap, e.g. a
                    // 540-pixel-wide bitmap with subNode 1080 scales x by 0.5.
                    if (useMeasured && node > 0 && subNode > 0) {
                        // save the state of the canvas.
                        stateCheckpoint = canvasState.maskingCanvas.save();
                        // transform the canvas according measurements
                        float transformX = (float) canvasState.bitmap.getWidth() / subNode;
                        float transformY = (float) canvasState.bitmap.getHeight() / node;
                        canvasState.maskingCanvas.scale(transformX, transformY);
                    }
                    for (Rect rect : clippingRects) {
                        canvasState.maskingCanvas.drawRect(rect, blackPen);
                    }
                } finally {
                    // Restores only a save that actually happened, leaving the save stack alone if
                    // the failure came before it.
                    if (useMeasured && node > 0 && subNode > 0 && stateCheckpoint > -1) {
                        canvasState.maskingCanvas.restoreToCount(stateCheckpoint);
                    }
                }
            }
        }

        public final void unmaskViews(HashMap unmaskViews, boolean isWildCard) {
            MaskingCanvas maskingCanvas = canvasState.maskingCanvas;
            if (maskingCanvas != null) {
                // The flag is set to mask unknown content even when the map is empty; only a
                // non-empty map also updates textMasks and maskAll.
                maskingCanvas.maskUnknown = true;
            } else {
                LOG.log('e', "Attempting to pass unmasked asterisks texts on maskingCanvas that is null! action stopped");
                return;
            }
            if (!CollectionUtils.isMapEmpty(unmaskViews)) {
                LOG.log('d', "unMaskViewsMap amount: %s to be unmasked in Canvas", unmaskViews.size());
                MaskingCanvas target = canvasState.maskingCanvas;
                if (target != null) {
                    target.textMasks.putAll(unmaskViews);
                    // maskAll and maskUnknown are also written by maskViews, so whichever of the
                    // two methods runs last decides the final flags.
                    target.maskAll = isWildCard;
                    target.maskUnknown = true;
                } else {
                    LOG.log('e', "attempting to add unMaskViewsMap to maskingCanvas null!");
                }
            }
        }

        public final void drawView(View view) {
            Rect screeBounds = ViewUtils.getScreenBounds(view);
            // Translating to the view's on-screen top-left makes view.draw, which paints in the
            // view's own coordinates, land at the view's screen position; the save is restored in
            // finally even if drawing throws.
            float translationX = screeBounds.left;
            float translationY = screeBounds.top;
            int stateCheckpoint = -1;
            try {
                stateCheckpoint = canvasState.maskingCanvas.save();
                canvasState.maskingCanvas.translate(translationX, translationY);
                view.draw(canvasState.maskingCanvas);
            } finally {
                if (stateCheckpoint >= 0) {
                    canvasState.maskingCanvas.restoreToCount(stateCheckpoint);
                }
            }
        }

        /**
         * Adds each view with its string to perViewMasks and turns maskUnknown off; an empty map
         * leaves the canvas unchanged.
         */
        public final void maskViews(HashMap<View, String> viewsToMask, boolean isWildCard) {
            if (canvasState.maskingCanvas == null) {
                LOG.log('e', "Attempting to pass encrypted views on maskingCanvas that is null! action stopped");
                return;
            }
            if (!CollectionUtils.isMapEmpty(viewsToMask)) {
                LOG.log('d', "encryptViewsMap amount: %s to be removed from Canvas", viewsToMask.size());
                MaskingCanvas target = canvasState.maskingCanvas;
                if (target != null) {
                    target.perViewMasks.putAll(viewsToMask);
                    target.maskAll = isWildCard;
                    target.maskUnknown = false;
                } else {
                    LOG.log('e', "attempting to add encryptViewsMap to maskingCanvas null!");
                }
            }
        }

        public final void clearCanvas() {
            MaskingCanvas maskingCanvas = canvasState.maskingCanvas;
            if (maskingCanvas != null) {
                maskingCanvas.textMasks.clear();
                maskingCanvas.perViewMasks.clear();
                maskingCanvas.maskUnknown = false;
                // An Android canvas starts at a save count of 1, so this pops one leftover save
                // level and leaves any deeper ones in place.
                if (canvasState.maskingCanvas.getSaveCount() > 1) {
                    canvasState.maskingCanvas.restore();
                }
                // extras is cleared only when a masking canvas exists.
                extras.clear();
            }
        }
    }

    /**
     * this class represents the surface being applied with masks. it can be recycled and changed in resolution.
     */
    public static final class CanvasState {
        /**
         * pens and brushes
         */
        public Paint borderPaint;
        public Paint blackPaint;
        public Paint whitePaint;
        public Paint overlayPaint;

        /**
         * bitmap and canvas
         */

        public HashMap viewRects;
        public Bitmap bitmap;
        public MaskingCanvas maskingCanvas;

        /**
         * scaling factor.
         */
        public float scaleX;
        public float scaleY;

        /**
         * Sample size plus the full, unsampled width and height from the last prepareCanvas; reset
         * sets width and height back to 1.
         */
        public int sampleSize;
        public int width;
        public int height;
    }

    public static final class ExposedByteArrayStream extends ByteArrayOutputStream {

        /**
         * Number of bytes actually written, which can be less than the buffer length.
         */
        public final int getCount() {
            return count;
        }

        @Override
        public final synchronized byte[] toByteArray() {
            // Returns the live internal array without copying; its length can exceed getCount and
            // later writes change it.
            return buf;
        }
    }
}
