package com.soltefen.mobile.model.factory;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.utils.RootDetector;

/**
 * Describes the device and the app once (DeviceModel: app name and version, OS, model, screen,
 * rooted) for every report.
 */
public final class DeviceInfoFactory {
    public final Context context;
    public final RootDetector rootDetector;
    public DeviceModel deviceInfo;

    public DeviceInfoFactory(Context context, RootDetector rootDetector) {
        this.context = context;
        this.rootDetector = rootDetector;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics gives the full display size, system bars included.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /**
     * Built on the first call and cached; later calls return that same model. Synchronized, so two
     * first calls never build two models.
     */
    public synchronized DeviceModel getDeviceInfo() {
        if (deviceInfo == null) {
            DeviceModel model = new DeviceModel();
            model.putValue("appName", model.json, String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
            model.putValue("appPackage", model.json, context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // getLongVersionCode exists only from API 28 (P); older releases give the int
                // versionCode.
                long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
                model.setFullAppVersion(versionCode, info.versionName);
            } catch (Exception e) {
                // Any failure while reading the package leaves version code 0 and name "unknown",
                // and the model is still built.
                model.setFullAppVersion(0, "unknown");
            }
            model.putValue("osVersion", model.json, Build.VERSION.RELEASE);
            model.putValue("sdkLevel", model.json, Build.VERSION.SDK_INT);
            model.putValue("model", model.json, Build.MODEL);
            model.putValue("manufacturer", model.json, Build.MANUFACTURER);
            DisplayMetrics metrics = getDisplayMetrics(context);
            model.putValue("screenWidth", model.json, metrics.widthPixels);
            model.putValue("screenHeight", model.json, metrics.heightPixels);
            model.putValue("density", model.json, metrics.density);
            model.densityDpi = metrics.densityDpi;
            // Rooted when either RootDetector check is true.
            model.putValue("rooted", model.json, RootDetector.hasSuperuserPackage(context) || RootDetector.hasSuBinary());
            deviceInfo = model;
        }
        return deviceInfo;
    }
}
