/*
 * Encodes an h0_2 event as a POST request whose body is a JSON object with up to six named fields,
 * and sets the content type to application/x-amz-json-1.1. The field descriptors are registered on
 * the envelope before any value is written. The envelope is serialized into the body only after
 * every present field is set. zza reads a flag from one of two suppliers, chosen by the
 * constructor's type. The companion holds static helpers for a flat int array of five-int group
 * records, a binary search over anchors, and C-style byte escaping.
 */
package encoding

import b1.h_2
import com.google.android.gms.internal.measurement.ba_2
import com.google.android.gms.internal.measurement.fa_2
import com.google.android.gms.internal.measurement.ga_2
import com.google.android.gms.internal.measurement.ha_2
import com.google.android.gms.internal.measurement.s6_2
import app.core.z0_2
import h1.c_2
import h1.r_2
import mb.k_2
import mb.l_2
import mb.n_2
import ob.o_2
import ob.p_2
import qa.x_2
import r8.h0_2
import s8.k1_2
import s8.l1_2
import s8.m1_2
import s8.n1_2
import wh.f_2
import za.j_2

internal class CognitoAuthRequestEncoder(
    private val type: Int
) : z0_2, j_2 {

    /**
     * The cast throws ClassCastException if payload is not an h0_2.
     */
    override fun b(payload: Any): ab.b_2 {
        val event = payload as h0_2
        val request = ab.b_2()
        request.c(x_2.POST)
        ab.f_2.e(request, k1_2.a)

        val envelope = p_2()

        val analyticsField = mb.j_2(
            n_2.j_2.a,
            o_2("AnalyticsMetadata")
        )

        val clientIdField = mb.j_2(
            n_2.i_2.a,
            o_2("ClientId")
        )

        val clientMetadataField = mb.j_2(
            n_2.h_2.a,
            o_2("ClientMetadata")
        )

        val secretHashField = mb.j_2(
            n_2.i_2.a,
            o_2("SecretHash")
        )

        val userContextDataField = mb.j_2(
            n_2.j_2.a,
            o_2("UserContextData")
        )

        val usernameField = mb.j_2(
            n_2.i_2.a,
            o_2("Username")
        )

        val builder = h_2.e(
            analyticsField,
            clientIdField,
            clientMetadataField,
            secretHashField,
            userContextDataField
        )
        builder.a(usernameField)
        envelope.a(k_2(builder))

        // Each event property is written only when it is non-null, so an absent value is left out
        // of the body rather than sent as null.
        event.a?.let {
            l_2.b(envelope, analyticsField, it, l1_2.a)
        }

        event.b?.let {
            envelope.g(clientIdField, it)
        }

        // ClientMetadata is written from an m1_2 built over the whole event, not from the
        // unwrapped value.
        event.c?.let {
            envelope.j(clientMetadataField, m1_2(event))
        }

        event.d?.let {
            envelope.g(secretHashField, it)
        }

        event.e?.let {
            l_2.b(envelope, userContextDataField, it, n1_2.a)
        }

        event.f?.let {
            envelope.g(usernameField, it)
        }

        // Serialization must follow all field writes, because anything set on the envelope
        // afterwards would not reach the body bytes.
        request.d = d2.j_2.e("<set-?>", k7.e_2.c(envelope, "bytes"))
        request.c.g("application/x-amz-json-1.1")

        return request
    }

    // The type passed at construction selects which flag supplier is read.
    override fun zza(): Any? {
        // Type 2 reads D() from the ba_2 supplier; every other value, including 0 and negatives,
        // falls through to g() on ha_2.
        return when (type) {
            2 -> (ba_2.b.get() as fa_2).D()
            else -> (ha_2.b.get() as ga_2).g()
        }
    }

    companion object {
        @JvmField
        var sharedValue: f_2? = null

        // Group records are five ints wide; the second int holds flag bits above a 26-bit count.
        @JvmStatic
        fun containsMark(groups: IntArray, index: Int): Boolean {
            // Word 1 of a record holds the count in bits 0 to 25 and flags in bits 26, 28, 29 and
            // 30. Words 2, 3 and 4 hold the parent anchor, the group size and the data anchor.
            return (groups[index * 5 + 1] and 0x4000000) != 0
        }

        @JvmStatic
        fun dataAnchor(groups: IntArray, index: Int): Int {
            return groups[index * 5 + 4]
        }

        @JvmStatic
        fun groupSize(groups: IntArray, index: Int): Int {
            return groups[index * 5 + 3]
        }

        @JvmStatic
        fun hasAux(groups: IntArray, index: Int): Boolean {
            return (groups[index * 5 + 1] and 0x10000000) != 0
        }

        @JvmStatic
        fun hasObjectKey(groups: IntArray, index: Int): Boolean {
            return (groups[index * 5 + 1] and 0x20000000) != 0
        }

        @JvmStatic
        fun isNode(groups: IntArray, index: Int): Boolean {
            return (groups[index * 5 + 1] and 0x40000000) != 0
        }

        @JvmStatic
        fun locationOf(anchors: ArrayList<*>, location: Int, effectiveSize: Int): Int {
            // An exact hit returns its index. A miss turns search's -(insertion+1) back into the
            // insertion point, so -3 becomes 2.
            val result = search(anchors, location, effectiveSize)
            if (result >= 0) {
                return result
            }
            return -(result + 1)
        }

        @JvmStatic
        fun nodeCount(groups: IntArray, index: Int): Int {
            // Masking keeps the low 26 bits, so a word of 0x40000005 gives a count of 5 and
            // ignores the node flag.
            return groups[index * 5 + 1] and 0x3ffffff
        }

        @JvmStatic
        fun parentAnchor(groups: IntArray, index: Int): Int {
            return groups[index * 5 + 2]
        }

        // Data anchor plus the number of slots taken by the flagged extras.
        @JvmStatic
        fun slotAnchor(groups: IntArray, index: Int): Int {
            val base = index * 5
            val anchor = groups[base + 4]
            // Shifting by 28 leaves the aux, object-key and node bits, and the offset counts how
            // many are set. For example, 3 (aux plus object key) adds 2 slots, and 7 falls to else
            // and adds 3.
            val offset = when (groups[base + 1] shr 28) {
                0 -> 0
                1, 2, 4 -> 1
                3, 5, 6 -> 2
                else -> 3
            }
            return offset + anchor
        }

        @JvmStatic
        fun updateGroupSize(groups: IntArray, index: Int, size: Int) {
            r_2.e(size >= 0)
            groups[index * 5 + 3] = size
        }

        @JvmStatic
        fun updateNodeCount(groups: IntArray, index: Int, count: Int) {
            // The count must fit the 26-bit field below 67108863. The mask keeps the top six flag
            // bits, so setting the count of 0x40000005 to 9 gives 0x40000009.
            r_2.e(count >= 0 && count < 67108863)
            val position = index * 5 + 1
            groups[position] = count or (groups[position] and 0xfc000000.toInt())
        }

        @JvmStatic
        fun indexSegment(value: Int, shift: Int): Int {
            return (value shr shift) and 0x1f
        }

        // Binary search by anchor location; negative locations count back from effectiveSize.
        @JvmStatic
        fun search(anchors: ArrayList<*>, location: Int, effectiveSize: Int): Int {
            // Assumes anchors are sorted by adjusted location and that every element is a c_2. For
            // example, a stored location of -2 with effectiveSize 10 compares as 8.
            var high = anchors.size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                var anchorLocation = (anchors[mid] as c_2).a
                if (anchorLocation < 0) {
                    anchorLocation += effectiveSize
                }
                val cmp = anchorLocation.compareTo(location)
                if (cmp < 0) {
                    low = mid + 1
                    continue
                }
                // This is reached only when cmp is not negative, so it means an exact match.
                if (cmp <= 0) {
                    return mid
                }
                high = mid - 1
            }
            return -(low + 1)
        }

        // C-style escaping; other non-printable bytes become three octal digits.
        @JvmStatic
        fun escapeBytes(bytes: s6_2): String {
            val builder = StringBuilder(bytes.t())
            for (i in 0 until bytes.t()) {
                val value = bytes.a(i)
                when (value.toInt()) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // A byte above 127 is negative here, so it skips the printable range and
                        // is written in octal.
                        if (value >= 32 && value <= 126) {
                            builder.append(value.toInt().toChar())
                        } else {
                            builder.append('\\')
                            // Each digit adds 48 to reach '0', and the top digit is masked to two
                            // bits. So byte -1 becomes \377 and byte 1 becomes \001.
                            builder.append(((value.toInt() ushr 6 and 3) + 48).toChar())
                            builder.append(((value.toInt() ushr 3 and 7) + 48).toChar())
                            builder.append(((value.toInt() and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }
    }
}
