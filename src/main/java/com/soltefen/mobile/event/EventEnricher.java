/*
 * Encrypts the text of view elements flagged for rendering and stores the result on the element
 * itself. The cipher is picked from the lookup map by the element's transformation name, and
 * encryption goes through DatabaseEventSink with the stored EncryptionManager.
 */
package com.soltefen.mobile.event;

import android.util.Pair;

import com.soltefen.mobile.dal.Cipher2;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.service.configuration.EncryptionManager;

import java.util.Map;
import java.util.function.Consumer;

public final class EventEnricher implements Consumer<ViewElementInfo> {
    public final EncryptionManager configuration;
    public final Pair<?, Map<String, Cipher2>> lookup;

    public EventEnricher(DatabaseEventSink database,
                         EncryptionManager config,
                         Pair<?, Map<String, Cipher2>> lookup) {
        configuration = config;
        this.lookup = lookup;
    }

    @Override
    public final void accept(ViewElementInfo viewElementInfo) {
        if (viewElementInfo.isRender) {
            String value = viewElementInfo.text;
            Map<String, Cipher2> tans = lookup.second;
            // A transformation with no map entry yields a null cipher, which is passed on to
            // encryptValue unchanged.
            Cipher2 cipher = tans.get(viewElementInfo.transformation);
            value = DatabaseEventSink.encryptValue(configuration, value, cipher);
            // A null result keeps any encryptedText already on the element.
            if (value != null) {
                viewElementInfo.encryptedText = value;
            }
        }
    }
}
