package com.soltefen.mobile.view.adapters;

import android.view.View;

import java.util.HashSet;

/**
 * Support is decided by assignability to viewClass, and the answer is cached under the fully
 * qualified class name.
 */
public abstract class AbstractViewAdapter implements ViewAdapter {

    public enum  SupportState {
        Supported,
        NotSupported,
        Unknown
    }
    public final Class<?> viewClass;

    /**
     * Raw, unsynchronized sets, so supports() is not safe to call from several threads at once.
     */
    public final HashSet supportedNames = new HashSet();

    public final HashSet unsupportedNames = new HashSet();

    public AbstractViewAdapter(Class<?> viewClass){
        this.viewClass = viewClass;
    }

    @Override
    public boolean flushFocus(View target)
    {
        return false;
    }
    @Override
    public final boolean supports(Class<?> viewClazz) {
        // Caching by the fully qualified name keeps classes that share a simple name apart.
        String viewClazzName = viewClazz.getName();
        SupportState state = supportedNames.contains(viewClazzName) ? SupportState.Supported :
                unsupportedNames.contains(viewClazzName) ? SupportState.NotSupported :
                        SupportState.Unknown;

        switch (state)
        {
            case Supported:
                return true;

            case Unknown:
                boolean assignable = viewClass.isAssignableFrom(viewClazz);

                // cache the result by class name so later lookups skip the assignability check
                if(assignable)
                {
                    if(!supportedNames.contains(viewClazzName))
                    {
                        supportedNames.add(viewClazzName);
                    }
                }
                else
                {
                    if(!unsupportedNames.contains(viewClazzName))
                    {
                        unsupportedNames.add(viewClazzName);
                    }
                }
                return assignable;

            case NotSupported:
                return false;
        }

        // Reached only if the state is none of the three enum values, which the ternary above
        // never produces.
        return false;

    }
}
