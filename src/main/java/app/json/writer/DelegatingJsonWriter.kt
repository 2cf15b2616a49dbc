/*
 * Wraps another JsonWriter so that fluent call chains keep going through this wrapper rather than
 * the inner writer. Each write method passes its argument unchanged to wrappedWriter, ignores what
 * that call returns and hands back this instance. close is passed through in the same way. The
 * rules on how names, values, objects and arrays must be ordered and nested are left entirely to
 * wrappedWriter.
 */
package app.json.writer

import json.JsonValue
import json.JsonWriter

/**
 * [JsonWriter] that forwards every call to [wrappedWriter] and returns itself.
 */
class DelegatingJsonWriter(val wrappedWriter: JsonWriter) : JsonWriter {

    val values: LinkedHashMap<Any, Any?> = LinkedHashMap()

    override fun name(name: String): JsonWriter {
        wrappedWriter.name(name)
        // Returning this instead of the inner result keeps every step of a chain such as
        // name(...).value(...) going through the wrapper.
        return this@DelegatingJsonWriter
    }

    override fun value(value: String): JsonWriter {
        wrappedWriter.value(value)
        return this@DelegatingJsonWriter
    }

    override fun value(value: Boolean): JsonWriter {
        wrappedWriter.value(value)
        return this@DelegatingJsonWriter
    }

    override fun value(value: Double): JsonWriter {
        wrappedWriter.value(value)
        return this@DelegatingJsonWriter
    }

    override fun value(value: Long): JsonWriter {
        wrappedWriter.value(value)
        return this@DelegatingJsonWriter
    }

    override fun value(value: Int): JsonWriter {
        wrappedWriter.value(value)
        return this@DelegatingJsonWriter
    }

    override fun value(value: JsonValue): JsonWriter {
        wrappedWriter.value(value)
        return this@DelegatingJsonWriter
    }

    override fun nullValue(): JsonWriter {
        wrappedWriter.nullValue()
        return this@DelegatingJsonWriter
    }

    override fun beginObject(): JsonWriter {
        wrappedWriter.beginObject()
        return this@DelegatingJsonWriter
    }

    override fun endObject(): JsonWriter {
        wrappedWriter.endObject()
        return this@DelegatingJsonWriter
    }

    override fun beginArray(): JsonWriter {
        wrappedWriter.beginArray()
        return this@DelegatingJsonWriter
    }

    override fun endArray(): JsonWriter {
        wrappedWriter.endArray()
        return this@DelegatingJsonWriter
    }

    /**
     * close has no result to chain, so it only forwards the call.
     */
    override fun close() {
        wrappedWriter.close()
    }
}
