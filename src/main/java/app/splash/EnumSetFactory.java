/*
 * Records a chosen index into a SelectionState, or builds an empty EnumSet for a generic type,
 * depending on which interface method is called. value must hold the matching kind of object, or
 * the cast fails.
 */
package app.splash;

import com.brinora.ui.activities.SelectionState;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

import reflection.InstanceFactory;
import selection.SelectionListener;
import serialization.SerializationException;

public final class EnumSetFactory implements SelectionListener, InstanceFactory {

    // Holds a SelectionState when used as a SelectionListener, or the EnumSet's generic Type when used as an InstanceFactory.
    public final Object value;

    public EnumSetFactory(Object value){
        this.value = value;
    }

    @Override
    public void onSelected(int index) {
        ((SelectionState)value).selectedIndex = index;
    }

    @Override
    public Object create() {
        // For EnumSet<Color>, the first type argument is Color.class and the result is an empty
        // set of it. A raw EnumSet, or an EnumSet<T> whose argument is a type variable, throws
        // instead.
        Type value = (Type) this.value;
        if (!(value instanceof ParameterizedType)) {
            throw new SerializationException("Invalid EnumSet type: " + value.toString());
        } else {
            Type elementType = ((ParameterizedType)value).getActualTypeArguments()[0];
            if (!(elementType instanceof Class)) {
                throw new SerializationException("Invalid EnumSet type: " + value.toString());
            } else {
                return EnumSet.noneOf((Class) elementType);
            }
        }
    }
}
