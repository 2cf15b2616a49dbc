/*
 * Static probes for signs of a rooted or modified device, each returning false when its probe
 * fails. They look for known root-manager packages, a busybox binary that produces output, the
 * ro.debuggable property, writable system directories, su binaries in common paths and a su found
 * by which. An instance carries the Context the package check needs and a cachedRooted value that
 * RootDetectionTask returns in place of running the probes.
 */
package com.soltefen.mobile.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public final class RootDetector {

    public static final Logger LOG = LoggerFactory.getLogger(RootDetector.class);
    public final Context context;
    /**
     * Null until assigned; once it is non-null, RootDetectionTask returns it directly.
     */
    public Boolean cachedRooted;
    public final AsyncExecutor asyncHelper;

    public RootDetector(AsyncExecutor asyncHelper, Context context) {
        this.asyncHelper = asyncHelper;
        this.context = context;
    }
    /**
     * A null context returns false. Otherwise returns true at the first of the seven listed
     * packages that PackageManager knows; each unknown package throws NameNotFoundException, and
     * the loop moves on to the next.
     */
    public static boolean hasSuperuserPackage(Context context) {
        if (context == null) {
            return false;
        }
        String[] knownRootApps = {"com.noshufou.android.su", "com.thirdparty.superuser", "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.zachspong.temprootremovejb", "com.ramdroid.appquarantine", "com.topjohnwu.magisk"};
        PackageManager pm = context.getPackageManager();
        for (String packagename : knownRootApps) {
            try {
                pm.getPackageInfo(packagename, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // ignore
            }
        }
        return false;
    }
    /**
     * Starts "busybox" directly, without a shell, and returns true if it writes at least one line
     * to standard output; failure to start gives false. The process is destroyed in every case.
     */
    public static boolean hasBusybox() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("busybox");
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static boolean isDebuggable() {
        String value = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // SystemProperties is not public API, so it is reached by reflection; get is static,
            // so the receiver passed in is ignored. Any failure leaves value empty and the result
            // false.
            value = (String) get.invoke(c, "ro.debuggable");
        } catch (Exception ignored) {
        }
        // Only the exact value "1" counts.
        return "1".equals(value);
    }

    /**
     * True if any of the four directories exists and File.canWrite reports it writable for this
     * process.
     */
    public static boolean hasWritableSystemPath() {
        String[] paths = {"/system", "/system/bin", "/system/sbin", "/system/xbin"};
        for (String path : paths) {
            File f = new File(path);
            if (f.exists() && f.canWrite()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends "su" to each of the eight directories, all ending in "/", and returns true at the
     * first file that exists.
     */
    public static boolean hasSuBinary() {
        String[] suLocations = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        for (String suPath : suLocations) {
            if (new File(suPath + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs which with the argument su and returns true if it prints a line. A missing which or
     * empty output gives false.
     */
    public static boolean hasWhichSu() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
