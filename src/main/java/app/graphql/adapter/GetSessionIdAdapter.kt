package app.graphql.adapter

import app.graphql.operations.GetSessionIdMutation.Data
import app.graphql.operations.GetSessionIdMutation.GetSessionId
import jc.b_2
import jc.d_2
import jc.h_2
import nc.f_2
import nc.g_2

/**
 * Adapter for GetSessionIdMutation data. The nested session object is required, though its
 * sessionId inside may be null.
 */
object GetSessionIdAdapter : b_2<Data> {
    val RESPONSE_NAMES = listOf("getSessionId")

    override fun a(
        reader: f_2,
        customScalarAdapters: h_2
    ): Data {
        var getSessionId: GetSessionId? = null
        loop@ while (true) {
            when (reader.n1(RESPONSE_NAMES)) {
                0 -> getSessionId = d_2.c(SessionIdAdapter).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // This throws NullPointerException if "getSessionId" was missing from the response.
        return Data(
            getSessionId = getSessionId!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: h_2,
        value: Data
    ) {
        writer.F1("getSessionId")
        d_2.c(SessionIdAdapter).b(writer, customScalarAdapters, value.getSessionId)
    }
}
