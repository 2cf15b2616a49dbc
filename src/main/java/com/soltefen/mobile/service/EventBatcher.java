/*
 * Sorts a list of elements by name and packs each run of same-name, non-visible elements into one
 * batch event, splitting a run when the size policy says the current batch can hold no more. Each
 * element is written as a length-prefixed record into a gzip stream whose compressed bytes, once
 * encrypted, become the batch payload. Elements that carry key bytes also add an encrypted record
 * to a separate uncompressed stream, which becomes the batch's key. Visible elements go unbatched
 * into the same result set. load replaces the size policy using the configuration's store size
 * limit.
 */
package com.soltefen.mobile.service;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.zip.GZIPOutputStream;

import com.soltefen.mobile.dal.Cipher2;
import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.event.process.ByteArrayWrapper;
import com.soltefen.mobile.event.process.EventImpl;
import com.soltefen.mobile.event.process.HybridElement;
import com.soltefen.mobile.event.process.SizePolicy;
import com.soltefen.mobile.exceptions.ProcessingException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.EncryptionManager;

/**
 * Groups events into compressed batch events.
 */
@TargetApi(Build.VERSION_CODES.N)
public final class EventBatcher implements Function<List<HybridElement>, Set>, ConfigurableSettings
{
    /**
     * Writes val as four bytes, most significant first; for example 258 becomes 00 00 01 02. Every
     * length and header field in the batch records uses this layout.
     */
    public static void writeInt(int val, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[4];
        buffer[0] = (byte) (val >>> 24);
        buffer[1] = (byte) (val >>> 16);
        buffer[2] = (byte) (val >>> 8);
        buffer[3] = (byte) val;
        out.write(buffer);
    }

    /**
     * Supplies the key pair and does every encryption, for both the payload and the key records.
     */
    public final EncryptionManager config;

    /**
     * Replaced by load whenever the configuration changes; apply always passes the current value
     * to batch.
     */
    public SizePolicy batcher;

    public static final Logger LOG = LoggerFactory.getLogger(EventBatcher.class);

    /**
     * Sorts by name only, so elements with the same name end up next to each other.
     */
    public static final Comparator<HybridElement> EVENT_ORDER = Comparator.comparing(new EventKeyExtractor());

    public EventBatcher(EncryptionManager config, SizePolicy batcher) {
        this.config = config;
        this.batcher = batcher;
    }

    /**
     * An IOException is rethrown as an unchecked ProcessingException that keeps only the message.
     */
    @Override
    public final Set apply(List<HybridElement> events) {
        try {
            return batch(events, batcher);
        } catch (IOException e) {
            throw new ProcessingException(e.getMessage());
        }
    }


    public final Set batch(List<HybridElement> events, SizePolicy batcher) throws IOException {
        Logger l = LOG;
        if (events == null || events.isEmpty()) {
            l.log('d', "Events are empty, no batches are created");
            // The returned empty set is immutable.
            return Collections.EMPTY_SET;
        }
        // Sorts the caller's list in place, so it must be modifiable. Collections.sort is stable,
        // so elements with the same name keep their input order.
        Collections.sort(events, EVENT_ORDER);
        String nextEvent = events.get(0).getName();
        // The first element's name, value and level describe the first batch; the value is passed
        // on as the batch's session id.
        String nextSessionId = events.get(0).getValue();
        ByteArrayOutputStream textBaos = new ByteArrayOutputStream();
        ByteArrayOutputStream meat = new ByteArrayOutputStream();
        GZIPOutputStream gsw = new GZIPOutputStream(meat);
        Set ss = new HashSet<>();
        Pair<String, Cipher2> encryptedKeyPair = null;
        boolean nextRegion = false;
        int nextLevel = events.get(0).getLevel();
        int eventCount = 0;
        int numEvents = events.size();
        EncryptionManager config = this.config;
        // Read once, so all batches from one call share the same key pair.
        encryptedKeyPair = config.getEncryptedKeyPair();
        int i = 0;
        int batchStart = 0;
        for (HybridElement event : events) {
            try {
                // After this increment, i is one past the index of the current element.
                i++; // start from 1
                // Visible elements are added unchanged and neither counted nor written into any
                // stream.
                if (event.isVisible()) {
                    ss.add(event);
                    continue;
                }
                int eventType = event.getEventType().code;
                // Because the list is sorted, a name change means the previous name's run has
                // ended.
                if (!nextEvent.equals(event.getName())) {
                    nextRegion = true;
                }
                // The policy looks at the elements from batchStart onward. If it answers 10 each
                // time, an element arriving when eventCount is 11 forces a flush, so that batch
                // holds 11 elements.
                int maxAllowedEvents = batcher.countFittingEvents(events.subList(batchStart, events.size()));
                if (eventCount > 0 && eventCount > maxAllowedEvents) {
                    nextRegion = true;
                }
                if (nextRegion) {
                    // Flush the current batch and start a new one.
                    if (eventCount > 0) {
                        EventImpl e = buildBatch(textBaos, meat, gsw, nextLevel, nextEvent, eventCount, encryptedKeyPair, nextSessionId);
                        if (e != null) {
                            ss.add(e);
                        }
                    }
                    try {
                        // Closing a ByteArrayOutputStream does nothing, so the old buffers are
                        // simply replaced below.
                        meat.close();
                        textBaos.close();
                    } catch (IOException e) {
                        l.logThrowable('e', "io exception when attempting to close ByteArrayOutputStream used for batching", e);
                    }
                    nextEvent = event.getName();
                    nextSessionId = event.getValue();
                    textBaos = new ByteArrayOutputStream();
                    meat = new ByteArrayOutputStream();
                    gsw = new GZIPOutputStream(meat);
                    eventCount = 0;
                    // Set to i, the index just past the current element, and this is where later
                    // policy checks start.
                    batchStart = i;
                    nextLevel = event.getLevel();
                    nextRegion = false;
                }
                // For an element with key bytes, its key record uses this level and its payload
                // record uses the level plus one: level 5 gives 5 and 6.
                int val = event.getLevel();
                if (event.getKey() != null) {
                    ByteArrayWrapper encryptionKey = event.getKey();
                    byte[] bs = encryptionKey.bytes;
                    if (bs != null) {
                        Cipher2 k = encryptedKeyPair.second;
                        byte[] encBytes = config.encrypt(bs, k);
                        int len = encBytes.length;

                        writeInt((val++), textBaos);
                        writeInt(eventType, textBaos);
                        // Key record layout: level, type, meta length, meta JSON (empty or
                        // carrying the element's path as "uuid"), encrypted length, encrypted
                        // bytes.
                        String metaString = "{}";
                        if (!TextUtils.isEmpty(event.getPath())) {
                            metaString = "{ \"uuid\":\"" + event.getPath() + "\"}";
                        }
                        writeInt(metaString.length(), textBaos);
                        textBaos.write(metaString.getBytes());
                        writeInt(len, textBaos);
                        textBaos.write(encBytes);
                    }
                }
                // Payload record layout, inside the gzip stream: level, type, meta length, meta
                // JSON (the element's text under "encryptionKey" if present), label length, label
                // bytes.
                byte[] txtBytes = event.getLabel().getBytes();
                int txtLen = txtBytes.length;

                writeInt(val, gsw);
                writeInt(eventType, gsw);
                String mdataString = "{}";
                if (!TextUtils.isEmpty(event.getText())) {
                    mdataString = "{ \"encryptionKey\":\"" + event.getText() + "\"}";
                }
                writeInt(mdataString.length(), gsw);
                gsw.write(mdataString.getBytes());
                writeInt(txtLen, gsw);
                gsw.write(txtBytes);
                eventCount++;
            } catch (Exception e) {
                // The failing element is logged and eventCount is not incremented for it; the loop
                // goes on with the next element.
                l.logThrowable('e', "Exception when batching event %s", e, event);
            }

        }
        // Flush the last batch
        if (eventCount > 0) {
            EventImpl e = buildBatch(textBaos, meat, gsw, nextLevel, nextEvent, eventCount, encryptedKeyPair, nextSessionId);
            if (e != null) {
                ss.add(e);
            }
        }
        try {
            meat.close();
            textBaos.close();
        } catch (IOException e) {
            l.logThrowable('e', "io exception when attempting to close ByteArrayOutputStream used for batching", e);
        }
        return ss;
    }

    /**
     * Closing the gzip stream first writes the remaining compressed data and the trailer into
     * meat, which must happen before meat is read. Returns null on an IOException, and callers
     * skip null batches.
     */
    public final EventImpl buildBatch(ByteArrayOutputStream textBaos, ByteArrayOutputStream meat, GZIPOutputStream gsw, int nextLevel, String nextEvent, int eventCount, Pair<String, Cipher2> encryptedKeyPair, String nextSessionId)
    {
        try {
            gsw.close();
            if (meat.size() == 0) {
                return null;
            }
            byte[] textData = null;
            ByteArrayWrapper eventKey = null;
            byte[] mdata = meat.toByteArray();
            // Only elements with non-null key bytes write to textBaos, so a batch without any has
            // no event key.
            if (textBaos.size() > 0) {
                textData = textBaos.toByteArray();
                eventKey = new ByteArrayWrapper(textData, textData.length);
            }

            // The compressed payload is encrypted with the pair's cipher, and the pair's first
            // value travels with the batch; the count and session id come from the caller.
            return new EventImpl(nextEvent,
                    EventType2.batchEvent,
                    config.encrypt(mdata, encryptedKeyPair.second),
                    eventKey,
                    nextLevel,
                    encryptedKeyPair.first,
                    null,
                    null,
                    eventCount,
                    nextSessionId,
                    false,
                    null);
        } catch (IOException e) {
            Logger l = LOG;
            l.logThrowable('e', "failed generating batch count %d", e, eventCount);
        }
        return null;
    }

    @Override
    public final HashSet getKeys() {
        return Configuration.STORE_KEYS;
    }

    @Override
    public final void load(Configuration configuration)
    {
        // Falls back to 200 when the setting is absent.
        int maxSize = (int) configuration.getValue(200, "maxStoreActionSizeKB");
        //limit stores batch size
        maxSize = maxSize * 1024;
        // The size is in bytes: the default 200 KB becomes 204800. The policy also takes the
        // running SDK level.
        batcher = SizePolicy.create(maxSize, Build.VERSION.SDK_INT);
    }
}
