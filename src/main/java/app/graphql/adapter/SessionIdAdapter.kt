package app.graphql.adapter

import app.graphql.operations.GetSessionIdMutation.GetSessionId
import jc.b_2
import jc.d_2
import jc.h_2
import nc.f_2
import nc.g_2

/**
 * Adapter for the nested GetSessionId object. Its only field, sessionId, is nullable.
 */
object SessionIdAdapter : b_2<GetSessionId> {
    val RESPONSE_NAMES = listOf("sessionId")

    override fun a(
        reader: f_2,
        customScalarAdapters: h_2
    ): GetSessionId {
        var sessionId: String? = null
        loop@ while (true) {
            when (reader.n1(RESPONSE_NAMES)) {
                // Index 0 is "sessionId"; anything else ends reading. A missing key leaves
                // sessionId null.
                0 -> sessionId = d_2.f.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetSessionId(
            sessionId = sessionId
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: h_2,
        value: GetSessionId
    ) {
        writer.F1("sessionId")
        d_2.f.b(writer, customScalarAdapters, value.sessionId)
    }
}
