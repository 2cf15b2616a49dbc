/*
 * Resolves the Window that hosts a top-level view by reading a reflected field from the view, for
 * views of the configured outer class. Callers check matches first. resolveWindow logs any failure
 * and returns null.
 */
package com.soltefen.mobile.context.window;

import android.view.View;
import android.view.Window;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.reflect.Field;

public final class DecorViewWindowResolver implements ViewWindowResolver {

    public final Class<?> outerClass;
    public final Field decorViewField;

    public static final Logger logger = LoggerFactory.getLogger(DecorViewWindowResolver.class);

    public DecorViewWindowResolver(Class<?> outerClass, Field decorViewField) {
        this.outerClass = outerClass;
        this.decorViewField = decorViewField;
    }

    @Override
    public Object resolveWindow(View windowView) {
        try {
            // A field value that is not a Window raises ClassCastException. A view of an unrelated
            // class makes Field.get throw IllegalArgumentException, which falls into the general
            // catch.
            return (Window) decorViewField.get(windowView);
        } catch (IllegalAccessException e) {
            logger.log('e', "Illegal access exception when trying to obtain outer window class from it's internal class member DecorView");
        } catch (ClassCastException e) {
            logger.log('e', "ClassCastException when trying to cast outer window class obtain view DecorView this$0 field to Window");
        } catch (Exception e) {
            logger.logException('e', "General exception when trying to obtain outer window class from DecorView", e);
        }
        // Reached only after one of the catches, so every failure ends with this warning and a
        // null result.
        logger.log('w', "Failed to obtain window from decorView");
        return null;
    }

    @Override
    public boolean matches(View view) {
        // isAssignableFrom also accepts subclasses of the configured class.
        return outerClass.isAssignableFrom(view.getClass());
    }
}
