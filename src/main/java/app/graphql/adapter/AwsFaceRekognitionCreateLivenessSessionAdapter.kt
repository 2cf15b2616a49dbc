/*
 * Reads and writes the awsFaceRekognitionCreateLivenessSession field of
 * AwsFaceRekognitionCreateLivenessSessionData, passing the nested LivenessSessionData to
 * LivenessSessionAdapter wrapped first by d_2.c and then by d_2.b. Method a takes values while n1
 * returns 0 and stops on anything else, and b emits the single name and then the value through the
 * same wrapping.
 */
package app.graphql.adapter

import app.graphql.operations.AwsFaceRekognitionCreateLivenessSessionMutation.AwsFaceRekognitionCreateLivenessSessionData
import app.graphql.operations.AwsFaceRekognitionCreateLivenessSessionMutation.LivenessSessionData
import jc.b_2
import jc.d_2
import jc.h_2
import nc.f_2
import nc.g_2

object AwsFaceRekognitionCreateLivenessSessionAdapter : b_2<AwsFaceRekognitionCreateLivenessSessionData> {
    val RESPONSE_NAMES = listOf("awsFaceRekognitionCreateLivenessSession")

    override fun a(
        reader: f_2,
        customScalarAdapters: h_2
    ): AwsFaceRekognitionCreateLivenessSessionData {
        var awsFaceRekognitionCreateLivenessSession: LivenessSessionData? = null
        loop@ while (true) {
            when (reader.n1(RESPONSE_NAMES)) {
                // A second index-0 key would replace the first value, since each pass just
                // reassigns the variable.
                0 -> awsFaceRekognitionCreateLivenessSession = d_2.b(d_2.c(LivenessSessionAdapter)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The field is passed on as read, so a missing key yields null instead of an error.
        return AwsFaceRekognitionCreateLivenessSessionData(
            awsFaceRekognitionCreateLivenessSession = awsFaceRekognitionCreateLivenessSession
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: h_2,
        value: AwsFaceRekognitionCreateLivenessSessionData
    ) {
        writer.F1("awsFaceRekognitionCreateLivenessSession")
        d_2.b(d_2.c(LivenessSessionAdapter)).b(writer, customScalarAdapters, value.awsFaceRekognitionCreateLivenessSession)
    }
}
