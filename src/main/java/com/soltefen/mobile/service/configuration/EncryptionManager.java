/*
 * Holds one cipher per named encryption group in a process-wide singleton. fillSettings builds a
 * group-name-to-public-key map from built-in defaults ("payloadGroup" and "default-enc") plus the
 * "sensitiveData" groups. For each group, generateKeys makes a fresh key from
 * CipherRegistry.generateDefaultKey and registers an algorithm-code-1 cipher on it in the shared
 * CipherRegistry.INSTANCE.cache. It then encrypts that key with the group's public key through the
 * algorithm-code-3 engine and writes the Base64 result into the configuration as
 * "encryptedKey_<group>". load or ensureInitialized must run before getHandler can return a
 * cipher, and encrypt and getEncryptedKeyPair call ensureInitialized themselves.
 */
package com.soltefen.mobile.service.configuration;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.soltefen.mobile.dal.Base64CipherEngine;
import com.soltefen.mobile.dal.Cipher2;
import com.soltefen.mobile.dal.CipherRegistry;
import com.soltefen.mobile.exceptions.SoltefenException;
import com.soltefen.mobile.exceptions.ProcessingException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class EncryptionManager implements ConfigurableSettings {

    public static final Logger logger = LoggerFactory.getLogger(EncryptionManager.class);

    public static EncryptionManager instance;

    // DER-encoded RSA public key used when the configuration provides none
    public static final byte[] publicKeyBytes = {/* placeholder */};

    // Base64 text of the public key registered for the "default-enc" group
    public static final byte[] defaultEncBytes = {/* placeholder */};

    public HashMap<String, String> settings = new HashMap<>();

    public Configuration config = EmptyConfiguration.INSTANCE;

    /**
     * An explicit "encryptionPublicKey" property wins. Otherwise, when
     * "resolvePublicKeyPersistency" is true, the value stored under the built-in key's Base64 text
     * is used. If neither applies, the built-in key's Base64 text is used directly. "default-enc"
     * is always set from the built-in bytes.
     */
    public static void putEncryptionDefaults(Configuration config, HashMap<String, String> settings) {

        String encKey = config.getProperty("encryptionPublicKey");
        if (encKey == null) {
            if ((Boolean) config.getOrDefault(false, "resolvePublicKeyPersistency")) {
                encKey = (String) config.getRaw(Base64.encodeToString(publicKeyBytes, Base64.NO_WRAP));
            } else {
                encKey = Base64.encodeToString(publicKeyBytes, Base64.NO_WRAP);
            }
        }

        settings.put("payloadGroup", encKey);

        settings.put("default-enc", new String(defaultEncBytes));
    }

    /**
     * Every call reloads the same shared singleton, so a new configuration here changes the
     * ciphers all callers use.
     */
    public static EncryptionManager create(Configuration config) {
        EncryptionManager instance = getInstance();
        instance.load(config);
        return instance;
    }

    /**
     * The map is cleared first. Sensitive groups are added after the defaults, so a group named
     * "payloadGroup" or "default-enc" replaces the default key.
     */
    public static void fillSettings(Configuration config, HashMap<String, String> settings) {
        settings.clear();
        putEncryptionDefaults(config, settings);
        Configuration sensitiveData = config.section("sensitiveData");
        // A missing "groups" list yields no extra groups. Each element must be a Map, or the cast
        // throws ClassCastException.
        Collection sensitiveGroups = sensitiveData.getCollection(Collections.emptyList(), "groups");
        for (Object o : sensitiveGroups) {
            Map sensitive = (Map) o;
            String name = String.valueOf(sensitive.get("name"));
            String eK = (String) sensitive.get("key");
            // if both values are not empty then add to the settings map
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(eK)) {
                settings.put(name, eK);
            }
        }
    }

    /**
     * The null check is repeated inside the class lock, so two threads racing on first use still
     * create only one instance.
     */
    public static EncryptionManager getInstance() {
        if (instance == null) {
            synchronized (EncryptionManager.class) {
                if (instance == null) {
                    instance = new EncryptionManager();
                }
            }
        }
        return instance;
    }

    public final void ensureInitialized() {
        // If either required group is missing, every setting is rebuilt from the defaults alone,
        // which drops any sensitive groups, and keys are generated for them.
        if (settings.isEmpty() || !settings.containsKey("payloadGroup") || !settings.containsKey("default-enc")) {
            settings.clear();
            putEncryptionDefaults(config, settings);
            generateKeys();
        }
        if (settings.isEmpty()) {
            throw new IllegalStateException("Encryption methods not supported at this stage.");
        }
    }

    public final synchronized byte[] encrypt(Object data, Cipher2 cipher) {
        ensureInitialized();
        // A null cipher returns null before the data type is checked. Data that is neither byte[]
        // nor String falls through to the exception.
        if (null == cipher) {
            return null;
        }
        if (data instanceof byte[]) {
            return cipher.decryptBytes((byte[]) data);
        } else if (data instanceof String) {
            return cipher.encryptString((String) data);
        }
        throw new IllegalArgumentException("data type " + data.getClass().getSimpleName() + " isn't supported for encryption");
    }

    public final Cipher2 getHandler(String group) {
        // A group unknown to settings is logged and gives null instead of throwing.
        if (settings.containsKey(group)) {
            CipherRegistry registry = CipherRegistry.INSTANCE;
            if (!registry.generators.containsKey(1)) {
                throw new IllegalArgumentException(String.format("Algorithm code %d is not supported", 1));
            }
            Map ciphers = (Map) registry.cache.get(group);
            // If the group has no cache entry, an empty map is put in its place, and the lookup
            // below then throws. A cipher is only found after generateKeys has registered this
            // group.
            if (ciphers == null) {
                ciphers = new HashMap<>();
                registry.cache.put(group, ciphers);
            }
            Cipher2 cipher = (Cipher2) ciphers.get(1);
            if (cipher == null) {
                throw new NullPointerException(String.format("Algorithm %s require a key which was not provided",
                        CipherRegistry.DESCRIPTIONS.get(1)));
            }
            return cipher;
        }
        logger.log('e', "Could get EncryptionHandler for group %s", group);
        return null;
    }

    public final Pair<String, Cipher2> getEncryptedKeyPair() {
        // Both parts are read under the same lock that load holds. The encrypted key and the
        // cipher therefore come from the same key generation.
        synchronized (this) {
            ensureInitialized();
            String encryptedKey = config.getProperty("encryptedKey_payloadGroup");
            Cipher2 cipher = getHandler("payloadGroup");
            return new Pair<String, Cipher2>(encryptedKey, cipher);
        }
    }

    public final void generateKeys() {
        // Every call replaces each group's cipher and its stored encrypted key with newly
        // generated ones.
        for (String key : settings.keySet()) {
            try {
                String encryptionKey = settings.get(key);
                byte[] aesKeyBytes = CipherRegistry.generateDefaultKey();
                String aesKey = Base64.encodeToString(aesKeyBytes, Base64.NO_WRAP);
                CipherRegistry registry = CipherRegistry.INSTANCE;
                Cipher2 aesCipher = registry.createCipher(null, 1, aesKey);
                Map ciphers = (Map) registry.cache.get(key);
                if (ciphers == null) {
                    ciphers = new HashMap<>();
                    registry.cache.put(key, ciphers);
                }
                ciphers.put(1, aesCipher);
                // encrypt the key
                Base64CipherEngine engine = (Base64CipherEngine) registry.createCipher(null, 3, encryptionKey);
                String encKey = engine.encryptToBase64(aesKeyBytes);
                this.config.setSynthetic(encKey, "encryptedKey_" + key);
            } catch (SoltefenException cE) {
                logger.logException('e', "Encryption exception while trying to generate aes encryption key using provided configuration key.", cE);
                throw cE;
            } catch (ProcessingException cPE) {
                logger.logException('e', "Error setting up data protector instance using public key %s", cPE, config.getOrDefault("NULL", "encryptionPublicKey"));
                throw new SoltefenException("Could not encrypt data, caused by: " + cPE.getMessage() + " ");
            } catch (Exception e) {
                logger.logException('e', "Error setting up data protector instance using public key %s", e, config.getOrDefault("NULL", "encryptionPublicKey"));
            }
        }
    }

    @Override
    public final HashSet getKeys() {
        return Configuration.CONFIG_ALL;
    }

    @Override
    public final synchronized void load(Configuration config) {
        HashMap<String, String> conf = new HashMap<>();
        fillSettings(config, conf);
        // same settings don't change aes keys
        if (!CollectionUtils.isMapEmpty(settings) && !CollectionUtils.isMapEmpty(conf) && (settings.size() == conf.size())) {
            boolean same = true;
            for (Map.Entry<String, String> e : settings.entrySet()) {
                if (!e.getValue().equals(conf.get(e.getKey()))) {
                    same = false;
                    break;
                }
            }
            // old configuration version should be addressed
            if (same && config.getVersion() != 1) {
                return;
            }
        }
        this.config = config;
        settings = conf;
        generateKeys();
    }
}
