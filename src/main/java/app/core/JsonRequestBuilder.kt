/*
 * Builds an outgoing POST request from an input with six nullable members, writing them into a
 * JSON body under the names AnalyticsMetadata, AuthFlow, AuthParameters, ClientId, ClientMetadata
 * and UserContextData, and sets the application/x-amz-json-1.1 content type. A companion helper
 * runs a suspending action so that an earlier cause is not lost when the action itself fails.
 */
package app.core

import com.google.android.gms.internal.measurement.ba_2
import com.google.android.gms.internal.measurement.fa_2

class JsonRequestBuilder : TraceProcessor<Any>, za.j_2<r8.p0_2> {
    override fun b(input: r8.p0_2): ab.b_2 {
        return ab.b_2().apply {
            c(qa.x_2.POST)
            ab.f_2.e(this, s8.h2_2.a)
            val buffer = ob.p_2()
            buffer.apply {
                // Each field descriptor pairs a value kind with its JSON name; this kind is shared
                // by the two object fields, and the map kind below is shared by the two map
                // fields.
                val objectKind = mb.n_2.j_2.a
                val analyticsMetadata = mb.j_2(objectKind, ob.o_2("AnalyticsMetadata"))
                val authFlow = mb.j_2(mb.n_2.c_2.a, ob.o_2("AuthFlow"))
                val mapKind = mb.n_2.h_2.a
                val authParameters = mb.j_2(mapKind, ob.o_2("AuthParameters"))
                val clientId = mb.j_2(mb.n_2.i_2.a, ob.o_2("ClientId"))
                val clientMetadata = mb.j_2(mapKind, ob.o_2("ClientMetadata"))
                val userContextData = mb.j_2(objectKind, ob.o_2("UserContextData"))

                val rootBuilder = b1.h_2.e(analyticsMetadata, authFlow, authParameters, clientId, clientMetadata)
                rootBuilder.a(userContextData)
                a(mb.k_2(rootBuilder))
                // Each member is written only when it is non-null, so a null member leaves its
                // field out of the body instead of writing a null value.
                input.a?.let { mb.l_2.b(this, analyticsMetadata, it, s8.i2_2.a) }
                input.b?.let { g(authFlow, it.a()) }
                if (input.c != null) j(authParameters, s8.j2_2(input))
                input.d?.let { g(clientId, it) }
                if (input.e != null) j(clientMetadata, s8.k2_2(input))
                input.f?.let { mb.l_2.b(this, userContextData, it, s8.l2_2.a) }
            }
            d = k7.e_2.c(buffer, "bytes")
            c.g("application/x-amz-json-1.1")
        }
    }

    override fun getDispatchValue(): Any {
        return (ba_2.b.get() as fa_2).X()
    }

    companion object {
        // Runs the action with the given cause; if the action fails, the cause is kept as a suppressed exception.
        @JvmStatic
        suspend fun <T> invokeWithCause(
            collector: gp.a1_2<T>,
            action: suspend gp.a1_2<T>.(Throwable?) -> Unit,
            cause: Throwable?
        ) {
            try {
                collector.action(cause)
            } catch (e: Throwable) {
                // The identity check matters because Throwable.addSuppressed throws
                // IllegalArgumentException when an exception is given itself, and it throws
                // NullPointerException on null, so a null cause is skipped too.
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }
    }
}
