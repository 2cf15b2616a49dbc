/*
 * Maps LivenessSessionData to and from one nullable sessionId string, with d_2.f handling the
 * value in both a and b; AwsFaceRekognitionCreateLivenessSessionAdapter wraps this adapter for its
 * nested value.
 */
package app.graphql.adapter

import app.graphql.operations.AwsFaceRekognitionCreateLivenessSessionMutation.LivenessSessionData
import jc.b_2
import jc.d_2
import jc.h_2
import nc.f_2
import nc.g_2

object LivenessSessionAdapter : b_2<LivenessSessionData> {
    val RESPONSE_NAMES = listOf("sessionId")

    override fun a(
        reader: f_2,
        customScalarAdapters: h_2
    ): LivenessSessionData {
        var sessionId: String? = null
        loop@ while (true) {
            when (reader.n1(RESPONSE_NAMES)) {
                0 -> sessionId = d_2.f.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response lacking the key yields a null sessionId rather than an error.
        return LivenessSessionData(
            sessionId = sessionId
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: h_2,
        value: LivenessSessionData
    ) {
        writer.F1("sessionId")
        d_2.f.b(writer, customScalarAdapters, value.sessionId)
    }
}
