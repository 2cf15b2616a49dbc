package app.auth;

import app.camera.CallFactory;

import app.ui3.StringHasher;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.internal.measurement.ba_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.fa_2;
import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.measurement.m_2;
import com.google.android.gms.internal.measurement.q_2;
import com.google.android.gms.internal.measurement.s_2;
import com.google.android.gms.internal.measurement.y5_2;

import app.core.TraceProcessor;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Index checks and related static helpers.
 */
public final class Preconditions implements TraceProcessor {

    /**
     * Returns a message for a position that is negative or greater than {@code size}.
     */
    public static String badPositionMessage(String desc, int index, int size) {
        // The negative-index message is returned even when size is also negative. A negative size
        // with a non-negative index throws IllegalArgumentException instead of returning a
        // message.
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(CallFactory.concat(size, "negative size: "));
        } else {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }



    /**
     * Ensures that {@code index} specifies a valid <i>element</i> in an array, list or string of
     * size {@code size}. An element index may range from zero, inclusive, to {@code size},
     * exclusive.
     *
     * @param index a user-supplied index identifying an element of an array, list or string
     * @param size  the size of that array, list or string
     * @throws IndexOutOfBoundsException if {@code index} is negative or is not less than {@code
     *                                   size}
     */
    public static void checkElementIndex(int index, int size) {
        // A negative index always reports as negative. A non-negative index against a negative
        // size throws IllegalArgumentException, not IndexOutOfBoundsException.
        if (index < 0 || index >= size) {
            if (index >= 0) {
                if (size < 0) {
                    throw new IllegalArgumentException(CallFactory.concat(size, "negative size: "));
                }
                throw new IndexOutOfBoundsException(Strings.lenientFormat("%s (%s) must be less than size (%s)",
                        "index", index, size));
            } else {
                throw new IndexOutOfBoundsException(Strings.lenientFormat("%s (%s) must not be negative",
                        "index", index));
            }
        }
    }


    /**
     * Valid when 0 <= start <= end <= size, so an empty range with start == end == size passes.
     * The message blames the start index first, then the end index, and only then their order.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(
                    (start < 0 || start > size)
                            ? badPositionMessage("start index", start, size)
                            : (end < 0 || end > size)
                            ? badPositionMessage("end index", end, size)
                            :
                            Strings.lenientFormat(
                                    "end index (%s) must not be less than start index (%s)", end, start));
        }
    }


    /**
     * Concat bytes byte [ ].
     *
     * @param toConcat the arrays to concat
     * @return the byte [ ]
     */
    public static byte[] concatBytes(byte[][] toConcat) {
        // A null element throws NullPointerException here. A total above Integer.MAX_VALUE wraps
        // negative, and ByteBuffer.allocate then throws.
        int retLength = 0;
        for (byte[] array : toConcat) {
            retLength += array.length;
        }
        byte[] ret;
        if (toConcat.length == 0) {
            ret = new byte[0];
        } else if (toConcat.length == 1) {
            ret = toConcat[0];
        } else {
            ByteBuffer booth = ByteBuffer.allocate(retLength);
            for (byte[] array : toConcat) {
                booth.put(array);
            }
            ret = booth.array();
        }
        return ret;
    }


    /**
     * Converts the given primitive class to its corresponding wrapper class.
     */
    public static Class wrapperClass(Class primitive) {
        // Non-primitive classes, including wrapper classes, are returned unchanged. A null
        // argument returns null.
        if (primitive == int.class) {
            return Integer.class;
        }
        if (primitive == float.class) {
            return Float.class;
        }
        if (primitive == byte.class) {
            return Byte.class;
        }
        if (primitive == double.class) {
            return Double.class;
        }
        if (primitive == long.class) {
            return Long.class;
        }
        if (primitive == char.class) {
            return Character.class;
        }
        if (primitive == boolean.class) {
            return Boolean.class;
        }
        if (primitive == short.class) {
            return Short.class;
        }
        if (primitive == void.class) {
            return Void.class;
        }
        return primitive;
    }


    @Override
    public Object getSession() {
        return ((fa_2) ba_2.b.get()).O();
    }


    /**
     * Names found in localFunctionSpace take precedence, so a local entry named hasOwnProperty
     * shadows the built-in branch. A local name that is not an m_2 is rejected rather than
     * skipped.
     */
    public static q_2 invokeFunction(
            l_2 localFunctionSpace,
            s_2 functionCallSymbol,
            y5_2 injector,
            ArrayList<q_2> parameters) {

        String functionNameToken = functionCallSymbol.a;
        if (localFunctionSpace.o(functionNameToken)) {
            q_2 function = localFunctionSpace.n(functionNameToken);
            if (function instanceof m_2) {
                return ((m_2) function).c(injector, parameters);
            } else {
                throw new IllegalArgumentException(
                        androidx.camera.core.impl.h_2.d(functionNameToken, " is not a function"));
            }
        } else {
            // hasOwnProperty is the only name handled when it is not found locally. Any other
            // unknown name throws IllegalArgumentException.
            if ("hasOwnProperty".equals(functionNameToken)) {
                b5_2.e(1, "hasOwnProperty", parameters);
                q_2 target = parameters.get(0);
                return localFunctionSpace
                        .o(((c0_2) injector.b).a(injector, target).a())
                        ?
                        q_2.j0 : q_2.k0;
            } else {
                throw new IllegalArgumentException(
                        StringHasher.concat(
                                "Object has no function ", functionNameToken));
            }
        }

    }


    /**
     * Returns whether the byte is not a UTF-8 continuation byte.
     *
     * @param toReadTrails the byte to check
     * @return the boolean
     */
    public static boolean isUtf8Trail(byte toReadTrails) {
        // UTF-8 continuation bytes are 0x80 to 0xBF, which as signed Java bytes are -128 to -65.
        // Anything above -65 is ASCII or a lead byte. For example, 0xBF is -65 and gives false,
        // while 0xC2 is -62 and gives true.
        return toReadTrails > -65;
    }
}
