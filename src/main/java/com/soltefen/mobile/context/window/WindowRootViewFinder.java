/*
 * Finds the window objects behind the root views held by the platform's global window manager. A
 * static initializer uses reflection to look up the manager class, its instance accessor, its
 * mViews field, a decor view class and that class's window field. The lazily built holder value is
 * the manager instance returned by the accessor. findActiveRootViews reads mViews from that
 * instance and passes each view to an ordered list of resolvers. It keeps the window from the
 * first resolver that both matches the view and resolves a non-null window.
 */
package com.soltefen.mobile.context.window;

import android.os.Build;
import android.view.View;

import com.soltefen.mobile.context.WeakLazyHolder;
import com.soltefen.mobile.exceptions.ProcessingException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WindowRootViewFinder extends WeakLazyHolder<Object> {

    public static final Logger LOG = LoggerFactory.getLogger(WindowRootViewFinder.class);

    public static final Method getInstanceMethod;
    public static final Field viewsField;
    public static final Field rootsField;
    public static final Class<?> decorViewClass;

    /**
     * Set once the manager class is found, even if individual lookups failed and left their fields
     * null; both the factory and findActiveRootViews refuse to work while it is false.
     */
    public static boolean initialized = false;

    /**
     * Order matters: for every view, the decor view resolver is tried before the popup one.
     */
    public final ArrayList<ViewWindowResolver> matchers;

    public final ArrayList findActiveRootViews(Object windowManagerGlobal)  throws ProcessingException{
        // These two checks sit outside the try, so their ProcessingException reaches the caller.
        if (!initialized){
            throw new ProcessingException("Failed to initialize WindowManagerGlobal reflection fields");
        }
        if (windowManagerGlobal == null) {
            throw new ProcessingException("Expecting windowManagerGlobal not null");
        }
        ArrayList windows = new ArrayList();
        try {
            Object obj = viewsField.get(windowManagerGlobal);
            List views;
            if (obj == null) {
                LOG.log('w', "WindowManagerGlobal does not hold any reference to any root views at this point");
                // Returns null rather than an empty list, so callers can tell "no views held"
                // apart from "no windows matched".
                return null;
            }
            // mViews may hold either a list or an array; Arrays.asList wraps the array without
            // copying it.
            if (obj instanceof List) {
                views = (List) obj;
            } else if (obj instanceof View[]) {
                views = Arrays.<View>asList((View[]) obj);
            } else {
                throw new ProcessingException("Expecting either Views [] or List<View>; actual " + obj.getClass().getSimpleName());
            }
            for (Object viewObj : views) {
                View v = (View) viewObj;
                LOG.log('d', "current root view class %s hash %d", v.getClass(), v.hashCode());
                for (ViewWindowResolver vwr : matchers) {
                    if (vwr.matches(v)) {
                        LOG.log('d', "current root view is indeed a window's DecorView");
                        Object w = vwr.resolveWindow(v);
                        if (w != null) {
                            windows.add(w);
                            // Stops at the first resolver that produces a window; a resolver that
                            // matches but returns null lets the next one try the same view.
                            break;
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            LOG.log('e',"Illegal access exception when trying to obtain mViews " +
                    "field from WindowManagerGlobal");
        } catch (ClassCastException e) {
            LOG.log('e',"ClassCastException when trying to cast mViews" +
                    " field of WindowManagerGlobal to List<View>");
        } catch (Exception e) {
            LOG.log('e',"General exception when trying to obtain Active stack window.", e);
        }
        // Also reached after a caught exception, and then returns the windows collected before the
        // failure, possibly none.
        return windows;
    }

    public WindowRootViewFinder() {
        super(0);
        factory = new WeakLazyHolder.Factory<Object>(){
            @Override
            public final Object getInstance() throws ProcessingException {
                if (initialized) {
                    try {
                        // Invoked with a null receiver because the accessor is static; any failure
                        // is logged, and the factory returns null.
                        return getInstanceMethod.invoke(null);
                    }  catch (InvocationTargetException e) {
                        LOG.log('e',"Invocation target exception when trying to invoke method" +
                                " getInstance for class WindowManagerGlobal");
                    } catch (IllegalAccessException e) {
                        LOG.log('e',"Illegal access exception when trying to invoke method" +
                                " getInstance for class WindowManagerGlobal");
                    } catch (Exception e){
                        LOG.log('e',"General exception when trying to obtain WindowManagerGlobal object", e);
                    }
                } else {
                    throw new ProcessingException("Failed to initialize WindowManagerGlobal reflection fields");
                }
                return null;
            }

        };
        matchers = new ArrayList();
        matchers.add(new DecorViewWindowResolver(decorViewClass,rootsField));
        ViewWindowResolver pdvw = null;
        // On SDK 28 and below, the popup decor view class is resolved by reflection and its
        // enclosing-instance field is made accessible. If that fails, or on newer SDKs,
        // PopupDecorViewResolver is used instead.
        if (Build.VERSION.SDK_INT <= 28){
            try {
                Class pdvClazz = Class.forName(ReflectionUtils.POPUP_DECOR_VIEW_CLASS);
                // reference from the popup decor view to its enclosing instance
                Field parentPopupField = pdvClazz.getDeclaredField("this$0");
                parentPopupField.setAccessible(true);
                pdvw = new PopupWindowResolver(pdvClazz,parentPopupField);
            } catch (Exception e ){
                LOG.log('e', "failed to init required fields, it might be related to unsupported sdk or a new untested sdk.", e);

            }
        }
        if (pdvw == null) {
            pdvw = new PopupDecorViewResolver();
        }
        matchers.add(pdvw);
    }

    static {
        Method getInst = null;
        Field views = null;
        Field wrootField  = null;
        Class<?> decorView = null;
        try{
            Class<?> wmgClass = Class.forName(ReflectionUtils.WINDOW_MANAGER_GLOBAL_CLASS);
            try {
                getInst =  wmgClass.getMethod(ReflectionUtils.GET_INSTANCE_METHOD);
            } catch (Exception e) {
                LOG.log('e',"failed to init required fields, it might be related to unsupported sdk or a new untested sdk", e);
            }
            try {
                views = wmgClass.getDeclaredField("mViews");
                views.setAccessible(true);
            } catch (Exception e) {
                LOG.log('e',"failed to init required fields, it might be related to unsupported sdk or a new untested sdk.", e);
            }
            try {
                decorView = Class.forName(ReflectionUtils.DECOR_VIEW_CLASS);
                wrootField = decorView.getDeclaredField(ReflectionUtils.WINDOW_FIELD);
                wrootField.setAccessible(true);
            } catch (Exception e) {
                LOG.log('e',"failed to init required fields, it might be related to unsupported sdk or a new untested sdk.", e);
            }
            // Reached only if the class lookup succeeded; failures in the inner lookups are logged
            // without stopping it.
            initialized = true;
        } catch (Exception e){
            LOG.log('e',"failed to init required fields, it might be related to unsupported sdk or a new untested sdk.", e);
        }
        finally {
            // Assigning in finally gives each static final exactly one value on every path, null
            // for any lookup that failed.
            getInstanceMethod = getInst;
            viewsField = views;
            rootsField = wrootField;
            decorViewClass = decorView;
        }
    }
}
