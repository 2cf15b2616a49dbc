/*
 * A software Canvas that draws into the bitmap passed to its constructor and rewrites sensitive
 * content as it goes. The text overrides that take a String, CharSequence or char array send the
 * text to maskText, maskCharSequence or maskCharArray. Those methods call findMask, which looks up
 * a hash of the whole string, and then return the text unchanged or replace it with '*' or spaces
 * of the same length. Bitmap overrides skip hardware bitmaps from API O on and report them through
 * renderErrorListener. An IllegalArgumentException thrown while drawing a bitmap goes to
 * handleRenderException, which either reports it or rethrows it. RenderNodes are never drawn; they
 * are only reported and logged.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.graphics.text.MeasuredText;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core2.VisibilityFlags;

import com.soltefen.mobile.lifecycle.ViewMaskingRulesManager;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.RepeatedCharSequence;
import com.soltefen.mobile.view.ViewUtils;

import java.util.Arrays;
import java.util.HashMap;

public final class MaskingCanvas extends Canvas {

    public static final Logger logger = LoggerFactory.getLogger(MaskingCanvas.class);
    /**
     * Masks keyed by text hash that findMask reads only when maskUnknown is set; only entries that
     * unmask or have a group are used.
     */
    public final HashMap perViewMasks;
    /**
     * When set, a bitmap drawn exactly at the origin is replaced by a black rectangle of the same
     * size.
     */
    public boolean maskAll;
    /**
     * Receives ("renderingError", message) reports; when it is null, reports are silently dropped.
     */
    public ScreenshotMasker.ScreenshotCanvas renderErrorListener;
    /**
     * Switches findMask to the per-view table with a fallback to
     * ViewMaskingRulesManager.plainOptions, and makes drawGlyphs draw zeroed glyph ids.
     */
    public boolean maskUnknown;
    /**
     * Text masks keyed by ViewUtils.hashIgnoreCase of the full drawn text, filled once from the
     * constructor argument.
     */
    public final HashMap textMasks = new HashMap<Integer, VisibilityFlags>();
    /**
     * Returned for null or empty input; it is a single static instance shared by every canvas.
     */
    public static final StringBuffer EMPTY_TEXT = new StringBuffer();
    public static final Paint blackPaint;

    static {
        blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);
        blackPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * A null masks map leaves textMasks empty; with maskUnknown also false, every text call then
     * returns its input unmasked.
     */
    public MaskingCanvas(HashMap<Integer, VisibilityFlags> masks, Bitmap img, boolean unKnown) {
        super(img);
        maskUnknown = unKnown;
        perViewMasks = new HashMap();
        if (masks != null) {
            textMasks.putAll(masks);
        }
    }

    /**
     * Null and empty strings short-circuit to EMPTY_TEXT, so callers that call toString() on the
     * result draw "".
     */
    public final CharSequence maskText(String text) {
        if (!TextUtils.isEmpty(text)) {
            char[] charSequenceArray = text.toCharArray();
            return maskCharSequence(charSequenceArray);
        }
        return EMPTY_TEXT;
    }

    public final void reportRenderingError() {
        if (renderErrorListener != null) {
            String errorMessage = "Encounter rendering issue due to hardware accelerated bitmap. associated view will be ignored";
            renderErrorListener.accept("renderingError", errorMessage);
        }
    }

    /**
     * A hardware-bitmap failure is logged and reported, and the draw call then returns normally
     * with nothing drawn. Any other message, including a null one, is rethrown and aborts the
     * capture.
     */
    public final void handleRenderException(IllegalArgumentException e) {
        String errorMessage = e.getMessage();
        if (errorMessage != null && errorMessage.contains("Software rendering doesn't support hardware bitmaps")) {
            logger.logException('e', "Encounter rendering issue due to hardware accelerated bitmap. associated view will be ignored", e);
            reportRenderingError();
        } else {
            logger.logException('e', "Encountered exception during screen capture processing, aborting", e);
            throw e;
        }
    }

    /**
     * The result always has the same length as the input, so the index and count that callers pass
     * to super stay valid. For example, "1234" with a non-unmask rule becomes "****", or four
     * spaces if the rule has a group. Masking is tried only when textMasks is non-empty or
     * maskUnknown is set. The bullet check runs only when findMask returned null.
     */
    public final char[] maskCharArray(char[] text) {
        if (text == null) return null;
        if (text.length > 0) {
            if (!textMasks.isEmpty() || maskUnknown) {
                VisibilityFlags modelOptions = findMask(text);
                if (modelOptions != null) {
                    if (modelOptions.unmask) {
                        return text;
                    }
                    // A new array is filled so that the caller's buffer is never overwritten.
                    char[] newArray = new char[text.length];
                    if (modelOptions.hasGroup()) {
                        Arrays.fill(newArray, ' ');
                    } else {
                        Arrays.fill(newArray, '*');
                    }
                    return newArray;
                } else if (0x2022 == text[0]) {
                    char[] newArray = new char[text.length];
                    Arrays.fill(newArray, '*');
                    return newArray;
                }
            }
        }
        return text;
    }

    @Override
    public final void drawBitmap(@NonNull Bitmap img, float left, float top, @Nullable Paint paint) {
        try {
            // A hardware bitmap is skipped and reported instead of drawn, from
            // API level O onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    img.getConfig() == Bitmap.Config.HARDWARE) {
                reportRenderingError();
                return;
            }
            // Only a draw at (0,0) counts as a full-canvas draw. For example, a 1080x1920 bitmap
            // drawn at the origin becomes a black rectangle from (0,0) to (1080,1920).
            boolean maskCanvas = maskAll && left == 0 && top == 0;
            if (maskCanvas) {
                drawRect(left, top, left + img.getWidth(), top + img.getHeight(), blackPaint);
            } else {
                super.drawBitmap(img, left, top, paint);
            }
        } catch (IllegalArgumentException e) {
            handleRenderException(e);
        }
    }

    @Override
    public final void drawGlyphs(@NonNull int[] glyphIds, int index, @NonNull float[] positions, @IntRange(from = 0) int positionsOffset, @IntRange(from = 0) int glyphCount, @NonNull Font font, @NonNull Paint paint) {
        // The original glyph ids are replaced by zeros, glyphCount of them, so the real glyph
        // shapes never reach the bitmap.
        int[] masked = maskUnknown ? new int[glyphCount] : glyphIds;
        super.drawGlyphs(masked, index, positions, positionsOffset, glyphCount, font, paint);
    }

    @Override
    public final void drawPosText(@NonNull char[] text, int index, @IntRange(from = 0) int count, @NonNull float[] pos, @NonNull Paint paint) {
        // The masked array keeps the original length, so index and count still address the same
        // range.
        char[] maskedText = maskCharArray(text);
        super.drawPosText(maskedText, index, count, pos, paint);
    }

    @Override
    public final void drawRenderNode(@NonNull RenderNode renderNode) {
        // super is never called here, so the node's content is missing from the captured bitmap.
        if (renderErrorListener != null) {
            String errorMessage = "RenderNode was triggered when drawing Views with Software Canvas, Drawing the RenderNode is aborted!";
            renderErrorListener.accept("renderingError", errorMessage);
        }
        logger.log('e', "RenderNode was triggered when drawing Views with Software Canvas, Drawing the RenderNode is aborted!");
    }

    @Override
    public final void drawText(@NonNull String text, float x, float y, @NonNull Paint paint) {
        // Masking always covers the whole string, never just a part of it; the shared EMPTY_TEXT
        // becomes "" through toString().
        CharSequence maskedText = maskText(text);
        super.drawText(maskedText.toString(), x, y, paint);
    }

    @Override
    public final void drawTextOnPath(@NonNull String text, @NonNull Path path, float hOffset, float vOffset, @NonNull Paint paint) {
        CharSequence maskedText = maskText(text);
        super.drawTextOnPath(maskedText.toString(), path, hOffset, vOffset, paint);
    }

    @Override
    public final void drawTextRun(@NonNull char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, @NonNull Paint paint) {
        char[] maskedText = maskCharArray(text);
        super.drawTextRun(maskedText, index, count, contextIndex, contextCount, x, y, isRtl, paint);
    }

    /**
     * The rules are the same as in maskCharArray, but the result is a CharSequence.
     * RepeatedCharSequence supplies a run of one character, so for example "secret" under a plain
     * rule yields six '*' characters. The unmask and no-rule cases return a fresh String copy of
     * the input.
     */
    public final CharSequence maskCharSequence(char[] text) {
        if (text == null || text.length == 0) return EMPTY_TEXT;
        if (text.length > 0) {
            if (!textMasks.isEmpty() || maskUnknown) {
                VisibilityFlags modelOptions = findMask(text);
                if (modelOptions != null) {
                    if (modelOptions.unmask) {
                        return new String(text);
                    } else if (modelOptions.hasGroup()) {
                        return new RepeatedCharSequence(' ', text.length);
                    } else {
                        return new RepeatedCharSequence('*', text.length);
                    }
                }
                // Text starting with a bullet (U+2022) is treated as obscured input
                if (0x2022 == text[0]) {
                    return new RepeatedCharSequence('*', text.length);
                }
            }
        }
        return new String(text);
    }

    /**
     * The key is a hash of the complete text, so a rule matches only a whole drawn string and
     * never a substring. Without maskUnknown, null means that no rule applies. With maskUnknown,
     * the result is either a qualifying per-view mask or plainOptions, never a textMasks entry.
     */
    public final VisibilityFlags findMask(char[] text) {
        Integer textHash;
        if (maskUnknown) {
            textHash = ViewUtils.hashIgnoreCase(text);
            VisibilityFlags mask = (VisibilityFlags) perViewMasks.get(textHash);
            if (mask != null && (mask.unmask || mask.hasGroup())) {
                return mask;
            }
            return ViewMaskingRulesManager.plainOptions;
        }
        textHash = ViewUtils.hashIgnoreCase(text);
        VisibilityFlags modelOptions = (VisibilityFlags) textMasks.get(textHash);
        return modelOptions;
    }

    @Override
    public final void drawPosText(@NonNull String text, @NonNull float[] pos, @NonNull Paint paint) {
        CharSequence maskedText = maskText(text);
        super.drawPosText(maskedText.toString(), pos, paint);
    }

    @Override
    public final void drawTextRun(@NonNull MeasuredText text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, @NonNull Paint paint) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The whole text is replaced by spaces of the same length; the
            // text is always blanked, whatever the masks are.
            int length = text.getChars().length;
            CharSequence maskedText = new RepeatedCharSequence(' ', length);
            // The run is turned into a char array because MeasuredText.Builder takes characters,
            // not a CharSequence.
            char[] ret = TextUtils.substring(maskedText, 0, length).toCharArray();
            // A fresh MeasuredText is built so that the caller's measured text is left unchanged.
            MeasuredText Mask = new MeasuredText.Builder(ret).build();
            super.drawTextRun(Mask, index, count, contextIndex, contextCount, x, y, isRtl, paint);
        }
    }

    @Override
    public final void drawText(@NonNull String text, int index, int count, float x, float y, @NonNull Paint paint) {
        CharSequence maskedText = maskText(text);
        super.drawText(maskedText.toString(), index, count, x, y, paint);
    }

    @Override
    public final void drawTextOnPath(@NonNull char[] text, int index, int count, @NonNull Path path, float hOffset, float vOffset, @NonNull Paint paint) {
        char[] maskedText = maskCharArray(text);
        super.drawTextOnPath(maskedText, index, count, path, hOffset, vOffset, paint);
    }

    @Override
    public final void drawText(@NonNull char[] text, int index, int count, float x, float y, @NonNull Paint paint) {
        char[] maskedText = maskCharArray(text);
        super.drawText(maskedText, index, count, x, y, paint);
    }

    @Override
    public final void drawText(@NonNull CharSequence text, int start, int end, float x, float y, @NonNull Paint paint) {
        // The whole sequence is masked through toString(), so any spans are dropped. start and end
        // then index the same-length result.
        CharSequence maskedText = !TextUtils.isEmpty(text) ? maskCharSequence(text.toString().toCharArray()) : EMPTY_TEXT;
        super.drawText(maskedText, start, end, x, y, paint);
    }

    @Override
    public final void drawTextRun(@NonNull CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, @NonNull Paint paint) {
        CharSequence maskedText = !TextUtils.isEmpty(text) ? maskCharSequence(text.toString().toCharArray()) : EMPTY_TEXT;
        super.drawTextRun(maskedText, start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }

    @Override
    public final void drawBitmap(@NonNull Bitmap img, @Nullable Rect src, @NonNull RectF dst, @Nullable Paint paint) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    img.getConfig() == Bitmap.Config.HARDWARE) {
                reportRenderingError();
                return;
            }
            super.drawBitmap(img, src, dst, paint);
        } catch (IllegalArgumentException e) {
            handleRenderException(e);
        }
    }

    @Override
    public final void drawBitmap(@NonNull Bitmap img, @Nullable Rect src, @NonNull Rect dst, @Nullable Paint paint) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    img.getConfig() == Bitmap.Config.HARDWARE) {
                reportRenderingError();
                return;
            }
            super.drawBitmap(img, src, dst, paint);
        } catch (IllegalArgumentException e) {
            handleRenderException(e);
        }
    }
}
