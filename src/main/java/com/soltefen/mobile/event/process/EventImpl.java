/*
 * Holds one outgoing event, with an optional visual payload and its metadata, and sends them
 * through a ReportingClient when matches is called. The three constructors set up three shapes:
 * pre-encrypted bytes with a storage key, a plain JSON string, or an EventJsonBuilder that is
 * numbered from the static eventCounter and turned into JSON lazily by getLabel. Plain events are
 * encrypted at send time with the key pair from the client's EncryptionManager. Batch events keep
 * per-part states in batchStates, so a repeated call to matches resends only the parts not yet
 * marked -1, and finish drops the visual payload once it is no longer needed.
 */
package com.soltefen.mobile.event.process;

import android.text.TextUtils;
import android.util.Pair;

import com.soltefen.mobile.dal.Cipher2;
import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.json.EventJsonBuilder;
import com.soltefen.mobile.service.ConfigSource;
import com.soltefen.mobile.service.ReportingClient;
import com.soltefen.mobile.service.configuration.EncryptionManager;
import com.soltefen.mobile.service.handlers.SendStats;

import java.util.Arrays;
import java.util.UUID;

public final class EventImpl implements HybridElement {
    public static final Logger LOG = LoggerFactory.getLogger(EventImpl.class);

    // number of the next event; the first is 1
    public static int eventCounter = 1;

    public ByteArrayWrapper visualPayload;
    /**
     * Outside batch events with a visual payload, matches sends the screenshot under this number
     * and the JSON report under the next one.
     */
    public final int eventNumber;
    public final String sessionId;
    public final String integrationId;
    public final EventType2 eventType;
    public final byte[] metadataPayload;
    /**
     * Key name sent with pre-encrypted payloads; null unless the first constructor set it.
     */
    public final String storageKey;
    public final String encryption;
    /**
     * True only for events from the first constructor; matches uses it to choose between sending
     * stored bytes with storageKey and encrypting at send time.
     */
    public final boolean encrypted;
    public EventJsonBuilder metadataModel;
    /**
     * Either given directly by the second constructor or built once by getLabel from
     * metadataModel.
     */
    public String metadataJson = null;
    public final int numEventsInBatch;
    public UUID correlationUUID;
    /**
     * Per-part send state for batch events: index 0 for the first part, index 1 (if present) for
     * the second, set to -1 once that part was sent.
     */
    public int[] batchStates;
    public final boolean sendSynchronously;
    /**
     * eventNumber of the latest event built by the model constructor with a visual payload; it is
     * copied into the metadata correlationId.
     */
    public static int batchCounter = 1;

    /**
     * Builds an already-encrypted event: metadataPayload is later sent unchanged with storageKey,
     * and the caller's batchStates, which may be null, are kept as given.
     */
    public EventImpl(String sessionId,
              EventType2 eventType,
              byte[] metadataPayload,
              ByteArrayWrapper visualPayload,
              int eventNumber,
              String storageKey,
              String correlationUuid,
              String encryption,
              int numEventsInBatch,
              String integrationId,
              boolean sendSynchronously,
              int[] batchStates) {

        this.sessionId = sessionId;
        this.integrationId = integrationId;
        this.eventType = eventType;
        this.visualPayload = visualPayload;
        this.eventNumber = eventNumber;
        this.storageKey = storageKey;
        this.metadataPayload = metadataPayload;
        this.encryption = encryption;
        this.encrypted = true;
        this.sendSynchronously = sendSynchronously;

        // A null or empty id leaves correlationUUID null; a malformed one makes UUID.fromString
        // throw IllegalArgumentException.
        if (!TextUtils.isEmpty(correlationUuid)) {
            this.correlationUUID = UUID.fromString(correlationUuid);
        }

        this.numEventsInBatch = numEventsInBatch;
        this.batchStates = batchStates;
    }

    /**
     * Builds a plain event from a ready JSON string that matches encrypts at send time; it starts
     * with a single batch part.
     */
    public EventImpl(String sessionId,
              EventType2 eventType,
              String json,
              ByteArrayWrapper visualPayload,
              int eventNumber,
              String correlationUUID,
              String encryption,
              int numEventsInBatch,
              String integrationId) {

        metadataJson = json;
        this.sessionId = sessionId;
        this.integrationId = integrationId;
        this.eventType = eventType;
        this.visualPayload = visualPayload;
        this.eventNumber = eventNumber;
        this.encryption = encryption;
        this.metadataPayload = null;
        this.storageKey = null;
        this.encrypted = false;
        this.sendSynchronously = false;

        if (!TextUtils.isEmpty(correlationUUID)) {
            this.correlationUUID = UUID.fromString(correlationUUID);
        }

        this.numEventsInBatch = numEventsInBatch;

        this.batchStates = new int[]{0};
    }

    /**
     * Builds a plain event from a model, drawing its numbers from the static counters and writing
     * the correlation and page ids into the model before storing it.
     */
    public EventImpl(String sessionId,
              EventType2 eventType,
              UUID correlationUUID,
              EventJsonBuilder metadata,
              ByteArrayWrapper visualPayload,
              String encryption,
              String integrationId) {
        this.sessionId = sessionId;
        this.eventType = eventType;
        this.encryption = encryption;
        this.visualPayload = visualPayload;
        this.integrationId = integrationId;

        // Example: with eventCounter at 5 and no visual payload, the event is 5 with page id 5 and
        // the counter moves to 6; with a visual payload it is 5, batchCounter becomes 5, the page
        // id is 6 and the counter moves to 7.
        eventNumber = eventCounter;
        int pageId = eventNumber;

        if (visualPayload == null) {
            eventCounter++;
        } else
        {
            // batch events reserve two numbers; the page id takes the second one
            batchCounter = eventNumber;
            eventCounter += 2;
            pageId = eventNumber + 1;
        }

        // A null UUID leaves both the event's and the model's correlation UUID untouched.
        if (correlationUUID != null) {
            this.correlationUUID = correlationUUID;
            metadata.correlationUuid = correlationUUID;
        }

        // Events without a visual payload take whatever batchCounter the latest visual event left.
        metadata.correlationId = batchCounter;
        metadata.pageId = pageId;
        metadataModel = metadata;

        this.metadataPayload = null;
        this.storageKey = null;
        this.encrypted = false;
        this.sendSynchronously = false;
        this.numEventsInBatch = 0;
    }

    @Override
    public int getIndex() {
        // 1 for events holding a visual payload, 2 otherwise; finish switches an event to 2.
        return visualPayload == null ? 2 : 1;
    }

    @Override
    public ByteArrayWrapper getKey() {
        return visualPayload;
    }

    @Override
    public int sizeOf() {
        // Example: 100 visual bytes plus a 40-character JSON string give 140; with no JSON and a
        // 30-byte metadata payload they give 130. JSON is counted in chars, not encoded bytes.
        int visualPayloadSize = visualPayload != null ? visualPayload.bytes.length : 0;
        int size = metadataJson != null ? metadataJson.length() : 0;

        // without json metadata, the raw metadata payload is counted instead
        if (size == 0 && metadataPayload != null) {
            size = metadataPayload.length;
        }

        return visualPayloadSize + size;
    }

    @Override
    public String getLabel() {
        // The JSON is built only once, so later changes to metadataModel, such as those made by
        // reset, do not reach an already cached string.
        if (metadataJson == null && metadataModel != null) {
            metadataJson = metadataModel.toJson();
            LOG.log('d', "metadata desc: " + metadataJson);
        }
        return metadataJson;
    }

    @Override
    public String getId() {
        return sessionId;
    }

    /**
     * Sends the event and returns false as soon as any needed part fails, true when every part
     * went out.
     */
    @Override
    public boolean matches(ConfigSource reportingClient, SendStats sendStats) {
        int eventNumber = this.eventNumber;

        // each part of a batch event is sent separately; a part that was sent is marked -1,
        // so a retry only resends the parts that failed
        if (eventType == EventType2.batchEvent) {
            if (batchStates == null) {
                batchStates = new int[]{0};
            }

            // Example: with states {0, 1}, a sent first part and a failed second part leave {-1,
            // 1} and return false; the next call sends only the second part.
            boolean successVisiual = true;
            if (batchStates[0] != -1) {
                successVisiual = sendBatchPart(reportingClient, sendStats, true);
                if (successVisiual) {
                    batchStates[0] = -1;
                }
            }
            // A single-part batch ends here with the first part's result.
            if (batchStates.length == 1) {
                return successVisiual;
            }

            boolean successMetadata = true;

            if (batchStates[1] != -1) {
                successMetadata = sendBatchPart(reportingClient, sendStats, false);
                if (successMetadata) {
                    batchStates[1] = -1;
                }
            }

            return successVisiual && successMetadata;
        }

        // send the screenshot first
        if (visualPayload != null) {
            // Example: with eventNumber 5 the screenshot goes out as 5 and the JSON report as 6,
            // matching the two numbers the model constructor reserves; only the local copy is
            // incremented, so the field stays 5 for a later call.
            ReportingClient client = (ReportingClient) reportingClient;
            boolean successfullySentVisualPayload;
            if (encrypted) {
                successfullySentVisualPayload = client.sendScreenshot(visualPayload.bytes,
                                                                      sessionId,
                                                                      eventNumber++,
                                                                      storageKey,
                                                                      correlationUUID,
                                                                      sendStats,
                                                                      integrationId);
            } else {
                // Plain events are encrypted here with the client's current key pair, and the
                // pair's first element is sent as the key name in place of storageKey.
                final EncryptionManager settings = client.settings;
                Pair keyPair = settings.getEncryptedKeyPair();
                byte[] encryptedPayload = settings.encrypt(visualPayload.bytes, (Cipher2) keyPair.second);
                successfullySentVisualPayload = client.sendScreenshot(encryptedPayload,
                                                                      sessionId,
                                                                      eventNumber++,
                                                                      (String) keyPair.first,
                                                                      correlationUUID,
                                                                      sendStats,
                                                                      integrationId);
            }
            if (!successfullySentVisualPayload) {
                LOG.log('e', "Failed sending snapshot event to northwind server");
                // A failed screenshot stops here, so the report is not sent.
                return false;
            }
        }

        // Send the event data
        try {
            if (encrypted) {
                // Pre-encrypted events pass sendSynchronously through; the plain path below passes
                // false.
                return ((ReportingClient)reportingClient).sendJsonReport(getPayload(), sessionId, eventNumber, eventType, storageKey, correlationUUID, encryption, integrationId, sendSynchronously);
            } else {
                final String jsonPayload = getLabel();
                final EncryptionManager settings = ((ReportingClient)reportingClient).settings;
                // A missing JSON becomes an exception so the catch below logs it and returns
                // false, like any other NullPointerException raised while sending.
                if (jsonPayload == null) {
                    throw new NullPointerException("json");
                }
                Pair keyPair = settings.getEncryptedKeyPair();
                return ((ReportingClient)reportingClient).sendJsonReport(settings.encrypt(jsonPayload, (Cipher2) keyPair.second), sessionId, eventNumber, eventType, (String) keyPair.first, correlationUUID, encryption, integrationId, false);
            }
        } catch (NullPointerException e) {
            LOG.log('e', e.getMessage(), e);
            return false;
        }
    }

    /**
     * Sends the visual bytes (marked 1, with sendStats) and then the metadata bytes (marked 0,
     * without stats), each tagged with numEventsInBatch, storageKey and the isVisual flag; a
     * failed visual send skips the metadata send.
     */
    public boolean sendBatchPart(ConfigSource reportingClient, SendStats sendStats, boolean isVisual) {
        boolean successfullySentMetadata = false, successfullySentVisual = false;

        if (visualPayload != null) {
            successfullySentVisual = ((ReportingClient)reportingClient).sendBatch(visualPayload.bytes,
                                                                       sessionId,
                                                                       numEventsInBatch,
                                                                       storageKey,
                                                                       1,
                                                                       sendStats,
                                                                       integrationId,
                                                                       isVisual);
            if (!successfullySentVisual) {
                LOG.log('e', "Failed sending snapshot of batch event to contoso server");
                return false;
            }
        }

        if (getPayload().length > 0) {
            successfullySentMetadata = ((ReportingClient)reportingClient).sendBatch(getPayload(),
                                                                 sessionId,
                                                                 numEventsInBatch,
                                                                 storageKey,
                                                                 0,
                                                                 null,
                                                                 integrationId,
                                                                 isVisual);
            if (!successfullySentMetadata) {
                LOG.log('e', "Failed sending metadata of batch event to contoso server");
                return false;
            }
        }

        // True when at least one payload was sent and none failed; an event with neither payload
        // yields false.
        return successfullySentMetadata | successfullySentVisual;
    }

    @Override
    public int getCount() {
        return eventNumber;
    }

    /**
     * Returns the encrypted flag, so it is true only for events from the first constructor.
     */
    @Override
    public boolean isVisible() {
        return encrypted;
    }

    /**
     * Compares all stored send data; metadataModel, batchStates and sendSynchronously take no
     * part, and sessionId must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        EventImpl event = (EventImpl) o;
        UUID correlationId = event.correlationUUID;
        String integrationId = event.integrationId;
        String storageKey = event.storageKey;

        return eventNumber == event.eventNumber &&
                numEventsInBatch == event.numEventsInBatch &&
                encrypted == event.encrypted &&
                eventType == event.eventType &&
                sessionId.equals(event.sessionId) &&
                !(encryption != null ? !encryption.equals(event.encryption) : event.encryption != null) &&
                !(metadataJson != null ? !metadataJson.equals(event.metadataJson) : event.metadataJson != null) &&
                !(visualPayload != null ? !visualPayload.equals(event.visualPayload) : event.visualPayload != null) &&
                !(this.storageKey != null ? !this.storageKey.equals(storageKey) : storageKey != null) &&
                !(this.integrationId != null ? !this.integrationId.equals(integrationId) : integrationId != null) &&
                Arrays.equals(metadataPayload, event.metadataPayload) &&
                (correlationUUID != null ? correlationUUID.equals(correlationId) : correlationId == null);
    }

    /**
     * Uses the same fields as equals, mixing the visual payload in by its byte contents; eventType
     * and sessionId must be non-null.
     */
    @Override
    public int hashCode() {
        int result = eventNumber;
        result = 31 * result + eventType.hashCode();
        result = 31 * result + sessionId.hashCode();
        result = 31 * result + (correlationUUID != null ? correlationUUID.hashCode() : 0);
        result = 31 * result + (metadataJson != null ? metadataJson.hashCode() : 0);
        result = 31 * result + (encryption != null ? encryption.hashCode() : 0);
        result = 31 * result + (visualPayload != null ? Arrays.hashCode(visualPayload.bytes) : 0);
        result = 31 * result + (storageKey != null ? storageKey.hashCode() : 0);
        result = 31 * result + (integrationId != null ? integrationId.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(metadataPayload);
        result = 31 * result + (encrypted ? 1 : 0);
        result = 31 * result + numEventsInBatch;
        return result;
    }

    /**
     * Restamps the model with the current batchCounter; it does nothing for events without a model
     * and does not change JSON already cached by getLabel.
     */
    @Override
    public void reset() {
        if (metadataModel != null) {
            metadataModel.correlationId = batchCounter;
        }
    }

    @Override
    public EventType2 getEventType() {
        return eventType;
    }

    /**
     * Same value as getId.
     */
    @Override
    public String getName() {
        return sessionId;
    }

    /**
     * Calls metadataModel.toJson on every call without caching it, unlike getLabel.
     */
    @Override
    public String toString() {
        return "EventImpl{" +
                "eventNumber=" + eventNumber +
                ", eventType=" + eventType.name() +
                ", sessionId='" + sessionId + '\'' +
                ", integrationId='" + (integrationId != null ? integrationId.toString() : "NULL") + '\'' +
                ", encryption='" + encryption + '\'' +
                ", correlationUUID='" + correlationUUID + '\'' +
                ", desc='" + (metadataJson != null ? metadataJson.toString() : "NULL") + '\'' +
                ", modelData=" + (metadataModel != null ? metadataModel.toJson() : "NULL") +
                ", visualPayloadSize=" + (visualPayload != null ? visualPayload.bytes.length : 0) +
                ", storageKey='" + (storageKey != null ? storageKey.toString() : "NULL") +
                "', metadataPayLoadSize=" + (metadataPayload != null ? metadataPayload.length : 0) +
                ", isEncrypted=" + encrypted +
                ", numEventsInBatch=" + numEventsInBatch +
                '}';
    }

    @Override
    public String getClassName() {
        return storageKey;
    }

    /**
     * Never null: events without metadata bytes give an empty array, which sendBatchPart treats as
     * nothing to send.
     */
    @Override
    public byte[] getPayload() {
        return metadataPayload != null ? metadataPayload : new byte[0];
    }

    @Override
    public int getLevel() {
        return eventNumber;
    }

    /**
     * May be null for model-built events until setEnabled runs or a batch send in matches fills
     * it.
     */
    @Override
    public int[] getBounds() {
        return batchStates;
    }

    @Override
    public int getDepth() {
        return numEventsInBatch;
    }

    /**
     * Releases the visual payload; afterwards getIndex returns 2, sizeOf ignores it and matches
     * skips the screenshot.
     */
    @Override
    public void finish() {
        visualPayload = null;
    }

    @Override
    public String getPath() {
        // Empty string when no correlation UUID was set.
        return correlationUUID != null ? correlationUUID.toString() : "";
    }

    @Override
    public String getText() {
        return encryption;
    }

    /**
     * Picks the part layout only while none exists: enabled gives two parts {0, 1}, disabled gives
     * one part {0}.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // the part states were already set; keep them
        if (batchStates != null) {
            return;
        }

        if (enabled) {
            batchStates = new int[] {0, 1};
        } else {
            batchStates = new int[] {0};
        }
    }

    @Override
    public String getValue() {
        return integrationId;
    }
}
