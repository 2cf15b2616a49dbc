/*
 * Reflection helpers and constants naming internal Android window classes and fields. Checks at
 * class load record whether two classes can be found. invokeByArgCount calls a static method
 * chosen by its parameter count. getFieldValue reads a declared field by class name and keeps
 * resolved Field objects in a shared cache keyed by class and field name. Both methods return null
 * instead of throwing.
 */
package com.soltefen.mobile.utils;

import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;


@SuppressWarnings({"unchecked", "SpellCheckingInspection"})
public final class ReflectionUtils {

    static {
        LoggerFactory.getLogger(ReflectionUtils.class);
    }

    public static final String WINDOW_MANAGER_GLOBAL_CLASS = "android.view.WindowManagerGlobal";
    public static final ReflectionUtils INSTANCE = new ReflectionUtils();

    public static final String GET_INSTANCE_METHOD = "getInstance";
    // True when com.soltefen.mobile.R could be loaded at class initialisation.
    public static final boolean HAS_R_CLASS;
    // True when library.ProbedLibrary could be loaded; any exception counts as absent.
    public static final boolean HAS_PROBED_LIBRARY;
    static {
        Class<?> cls=null;
        try {
            cls = Class.forName("com.soltefen.mobile.R");
        } catch (ClassNotFoundException ignored) {
        }
        HAS_R_CLASS = cls!=null;
        cls = null;
        try {
            cls = Class.forName("library.ProbedLibrary");
        } catch (Exception ignored) {
        }
        HAS_PROBED_LIBRARY = cls!=null;
    }

    public static String DECOR_VIEW_CLASS = "com.android.internal.policy.impl.PhoneWindow$DecorView";
    public static String WINDOW_FIELD = "this$0";
    public static final String POPUP_DECOR_VIEW_CLASS = "android.widget.PopupWindow$PopupDecorView";
    public static String HANDLERS_FIELD = "streamHandlers";


    static {
        // Static initializers run in source order, so these assignments replace the values set
        // above; DECOR_VIEW_CLASS ends as "com.android.internal.policy.DecorView" and WINDOW_FIELD
        // as "mWindow".
        DECOR_VIEW_CLASS = "com.android.internal.policy.PhoneWindow$DecorView";
        DECOR_VIEW_CLASS = "com.android.internal.policy.DecorView";
        WINDOW_FIELD = "mWindow";
        HANDLERS_FIELD = "handlers";
    }

    @SuppressWarnings({"rawtypes", "ManualArrayToCollectionCopy"})
    public static final HashMap FIELD_CACHE = new HashMap();

    static {
        new HashMap<>();
        new HashMap<>();
    }

    // Chooses a declared method whose parameter count equals args.length; if several match, the
    // last in getDeclaredMethods order wins, an order the platform leaves unspecified. The method
    // is invoked with a null receiver, as a static call. Any throwable, including a missing
    // method, returns null, as does a method that itself returns null.
    public static Object invokeByArgCount(Class clazz, Object... args) {
        try {
            Method f = null;
            for (Method m : clazz.getDeclaredMethods())
                if (args.length == m.getParameterTypes().length)
                    f = m;
            if (null == f) {
                throw new NoSuchMethodException("method from class : " + clazz.getName() + " - Not Found!");
            }
            f.setAccessible(true);
            return f.invoke(null, args);
        } catch (Throwable e) {
            return null;
        }
    }

    // A null instance returns null without any lookup. Only fields declared on the named class
    // itself are found, not inherited ones, and an access failure also yields null.
    public static Object getFieldValue(String type, Object instance, String fieldName) {
        Field field = null;
        if (instance != null) {
            String key = type + "_" + fieldName;
            field = (Field) FIELD_CACHE.get(key);
            if (field == null) {
                try {
                    Class<?> clazz = Class.forName(type);
                    field = clazz.getDeclaredField(fieldName);
                    field.setAccessible(true);
                    FIELD_CACHE.put(key, field);
                } catch (Exception ignored) {
                }
            }
        }
        if (field == null) {
            return null;
        }
        Object value = null;
        try {
            value = field.get(instance);
        } catch (Exception ignored) {
        }
        return value;
    }
}
