/*
 * Scans JSON bytes in place without building a tree. It reports object keys as offset and length,
 * key/value pairs with the value's type and span, and array elements by type, all to a
 * JsonHandler. parse sets the buffer and handler. parseValue then recurses through nested values,
 * and every helper reads at the shared pos cursor and either advances past what it accepted or
 * throws. Keywords match either case per letter, strings are skipped without unescaping, and reads
 * past the end raise JsonEofException.
 */
package com.soltefen.mobile.utils.jsonParser;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;

public final class JsonParser {

    /**
     * Bytes a number may continue with; the loop takes any run of them, for example all of
     * -1.5e+3.
     */
    public final static Set<Byte> numberBytes;

    static {
        Set<Byte> aux = new HashSet<>();
        Collections.addAll(
            aux,
            (byte)'0',
            (byte)'1',
            (byte)'2',
            (byte)'3',
            (byte)'4',
            (byte)'5',
            (byte)'6',
            (byte)'7',
            (byte)'8',
            (byte)'9',
            (byte)'-',
            (byte)'+',
            (byte)'e',
            (byte)'E',
            (byte)'.'
        );
        numberBytes = Collections.unmodifiableSet(aux);
    }

    public  int pos;
    public  byte[] buf;
    public  JsonHandler handler;
    /**
     * keyStart marks where the outermost key still being parsed begins, and keyStartPending lets
     * only that key set it. parse never resets either field, so both carry over between calls.
     */
    public  int keyStart;
    public  boolean keyStartPending;

    public JsonParser(){
        keyStart = 0;
        keyStartPending = true;
    }

    /**
     * State lives in fields, so one instance handles one input at a time; the finally block drops
     * the buffer and handler references even when parsing throws.
     */
    public final void parse(byte[] json, JsonHandler handler) throws JSONException {
        try {
            this.handler = handler;
            pos = 0;
            buf = json;
            skipWhitespace();
            parseValue(0);
        } finally {
            buf = null;
            this.handler = null;
        }
    }

    /**
     * Dispatches on the first byte, leaves pos just after the value and returns its type; depth
     * only decides which exception an unknown byte raises.
     */
    public final JsonValueType parseValue(int depth) throws JSONException {
        int p = pos;
        ensureAvailable(0);
        switch (buf[pos]) {
            case 'n' :
            case 'N' :
                // expectEither checks each letter at an offset without moving pos, so pos jumps by
                // the keyword length only after all letters match.
                expectEither('n', 'N', 0);
                expectEither('u', 'U', 1);
                expectEither('l', 'L', 2);
                expectEither('l', 'L', 3);
                pos += 4;
                return JsonValueType.NULL;
            case 't' :
            case 'T' :
                expectEither('t', 'T', 0);
                expectEither('r', 'R', 1);
                expectEither('u', 'U', 2);
                expectEither('e', 'E', 3);
                pos += 4;
                return JsonValueType.BOOL;
            case 'f' :
            case 'F' :
                expectEither('f', 'F', 0);
                expectEither('a', 'A', 1);
                expectEither('l', 'L', 2);
                expectEither('s', 'S', 3);
                expectEither('e', 'E', 4);
                pos += 5;
                return JsonValueType.BOOL;
            case '{':
                expectChar('{');
                ++pos;
                skipWhitespace();
                ensureAvailable(0);
                 if (buf[pos] != '}') {
                     do {
                         skipWhitespace();
                         final int kpos = pos;
                         if(keyStartPending){
                             keyStartPending = false;
                             keyStart = kpos;
                         }
                         parseString();
                         final int kend = pos;
                         // kpos is the opening quote and kend is one past the closing quote, so
                         // key "ab" at offset 5 gives kend 9 and onKey(6, 2).
                         handler.onKey(kpos+1, kend-kpos-2);
                                                  
                         skipWhitespace();
                         expectChar(':');
                         ++pos;
                         skipWhitespace();
                         final int vpos = pos;
                         final JsonValueType valueType = parseValue(depth + 1);
                         final int vend = pos;

                         // String values are reported without their quotes
                         final int valueTrim = valueType == JsonValueType.STRING ? 2 : 0;

                         // Objects and arrays are reported with their brackets, numbers and
                         // keywords as their bare span.
                         handler.onValue(valueType, buf, kpos+1, kend-kpos-2, vpos+ valueTrim/2, (vend-vpos) - valueTrim);
                         // Only the key that set keyStart re-arms it, once its whole value,
                         // including nested keys, is parsed.
                         if(keyStart == kpos){
                             keyStartPending = true;
                         }

                         skipWhitespace();

                     } while (buf[pos++] == ',');
                     // The loop condition's post-increment consumed the separator, so pos-1 is the
                     // byte after the last value; a trailing comma fails earlier, in parseString.
                     if (buf[pos-1] != '}') {
                         throw new JSONException("JSON Parse Exception");
                     }
                 } else {
                    ++pos;
                }
                return JsonValueType.OBJECT;
            case '[':
                expectChar('[');
                ++pos;
                skipWhitespace();
                if (buf[pos] != ']') {
                    JsonValueType valueType = parseValue(depth + 1);
                    skipWhitespace();
                    handler.onArrayValue(valueType);
                    while (true) {
                        ensureAvailable(0);
                        if (buf[pos] != ',') {
                            break;
                        }
                        ++pos;
                        skipWhitespace();
                        valueType = parseValue(depth + 1);
                        handler.onArrayValue(valueType);
                        skipWhitespace();
                    }
                    expectChar(']');
                    ++pos;
                } else {
                    ++pos;
                }
                return JsonValueType.ARRAY;
            case '"':
                parseString();
                return JsonValueType.STRING;
            case '-':
            case '.':
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                // Availability is checked before each byte, so a number that reaches the buffer's
                // end raises JsonEofException.
                while(true) {
                    ensureAvailable(0);
                    if(numberBytes.contains(buf[pos]))
                        pos++;
                    else break;
                }
                return JsonValueType.NUMBER;
            default:
                // p is where this value began, so unindented input like <html> raises
                // JsonNotObjectException while bad bytes elsewhere raise JSONException.
                if(depth == 0 && p==0) {
                    throw new JsonNotObjectException("Not a JsonObject");
                } else {
                    throw new JSONException("JSON Parse Exception");
                }
        }
    }

    public final void ensureAvailable(int ex) throws JsonEofException {
        if(buf.length <= (pos + ex)) throw new JsonEofException("Json Parse EOF Exception");
    }

    public final void expectEither(char l, char u, int offset) throws JSONException {
        ensureAvailable(offset);
        final byte b = buf[pos + offset];
        if (b != l && b != u ) {
            throw new JSONException("JSON Parse Exception");
        }
    }

    public final void expectChar(char ch) throws JSONException {
        ensureAvailable(0);
        // A 0xFF byte in the last position is accepted in place of the expected character and
        // overwritten with a space in the caller's array.
        if(pos == (buf.length - 1) && buf[pos] == -1){
            buf[pos] = ' ';
            return;
        }
        if(buf[pos] != ch){
            throw new JSONException("JSON Parse Exception");
        }
    }

    public final void parseString() throws JSONException {
        expectChar('"');
        ++pos;
        byte c;
        int end;
        while (true) {
            ensureAvailable(0);
            end = pos;
            c = buf[end];
            // A backslash makes the loop step over the following byte, so an escaped quote does
            // not end the string.
            if (c == '"') {
                break;
            }
            // Skip the character following a backslash
            end = ((c == '\\') ? ++end : end);
            pos = end + 1;
        }
        pos = end + 1;
    }

    public final void skipWhitespace() throws JsonEofException {
        int p = pos;
        while (true) {
            // Checks each index before reading; input that is whitespace up to its end raises
            // JsonEofException.
            ensureAvailable(p - pos);
            if (!Character.isWhitespace((char)buf[p])) {
                break;
            }
            ++p;
        }
        pos = p;
    }
}
