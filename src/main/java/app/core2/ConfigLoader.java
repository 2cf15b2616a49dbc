/*
 * Reads a JSON configuration file from the app's assets and installs it as the host
 * StartupChecker's config. The file path comes from the "configPath" startup property and is read
 * through AssetHolder's asset manager and logger. The text is parsed with JsonUtils and wrapped in
 * a MapConfiguration built with MaskingModeUtils.instance. Read failures are only logged, so they
 * surface as the empty-content error, code 6. Invalid JSON fails with code 7, and a missing path
 * while "sensitiveDataHardeningConfiguration" is true fails with code 9.
 */
package app.core2;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.soltefen.mobile.exceptions.StartupException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.service.ServiceProperties;
import com.soltefen.mobile.service.configuration.MapConfiguration;
import com.soltefen.mobile.utils.AssetHolder;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.MaskingModeUtils;


import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;

public final class ConfigLoader implements StartupChecker.Check {
    public final AssetHolder assetLoader;
    public final MaskingModeUtils configFactory;
    public final StartupChecker host;
    public final ServiceProperties settings;

    public ConfigLoader(StartupChecker startupChecker, ServiceProperties serviceProperties, AssetHolder assetHolder, MaskingModeUtils maskingModeUtils) {
        this.host = startupChecker;
        this.settings = serviceProperties;
        this.assetLoader = assetHolder;
        this.configFactory = maskingModeUtils;
    }

    public final void check() throws StartupException {
        StartupChecker startupChecker = this.host;
        ServiceProperties serviceProperties = this.settings;
        Object obj = null;
        // getOrDefault takes the default first and the key second. A missing configPath yields
        // null, which TextUtils.isEmpty treats as empty, so the else-branch below is taken.
        String str = (String) serviceProperties.getOrDefault(obj, "configPath");
        // The hardening flag defaults to false when the property is absent, so a missing path
        // alone is not an error.
        boolean booleanValue = ((Boolean) serviceProperties.getOrDefault(Boolean.FALSE, "sensitiveDataHardeningConfiguration")).booleanValue();
        if (!TextUtils.isEmpty(str)) {
            AssetHolder assetHolder = this.assetLoader;
            Logger log = AssetHolder.LOG;
            if (TextUtils.isEmpty(str)) {
                log.log('s', "Ask to read from assets empty file name");
            } else {
                AssetManager assetManager = assetHolder.assets;
                // A null asset manager leaves obj null, which later raises the code 6
                // StartupException instead of a NullPointerException.
                if (assetManager == null) {
                    log.log('s', "assetManager is null");
                } else {
                    try {
                        InputStream open = assetManager.open(str);
                        String str2;
                        try {
                            byte[] bArr = new byte[open.available()];
                            open.read(bArr);
                            open.close();
                            // The bytes are decoded with the platform default charset.
                            str2 = new String(bArr);
                        } catch (Throwable th) {
                            if (open != null) {
                                try {
                                    open.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                            }
                            throw th;
                        }
                        open.close();
                        obj = str2;
                    } catch (IOException e) {
                        // Open or read errors are logged and swallowed. obj stays null, so the
                        // next test throws code 6.
                        log.log('s', "failed to read file %s ", str, e);
                    }
                }
            }
            String str3 = (String) obj;
            if (TextUtils.isEmpty(str3)) {
                // For example, configPath "cfg.json" absent from assets gives the message "...in
                // path cfg.json" with code 6.
                throw new StartupException(("Can't load configuration file from assets folder in path " + str), 6);
            }
            try {
                HashMap parseObject = JsonUtils.parseObject(str3);
                // Nested JSON handling is applied to the parsed map before it is wrapped into the
                // configuration.
                JsonUtils.parseNestedJson(parseObject);
                // MaxSdkCheck reads this field, so its recordUnsupportedOSMajorVer override only
                // takes effect if this check has already run.
                startupChecker.config = new MapConfiguration(parseObject, 1, MaskingModeUtils.instance);
            } catch (JSONException unused) {
                // The message embeds the whole raw file text, not just the path.
                throw new StartupException(("invalid json " + str3), 7);
            }
        } else if (booleanValue) {
            throw new StartupException("Sensitive data hardening configuration setting is not applicable without the local config setting. Did you forget to add local config path to start up settings?", 9);
        }
    }
}
