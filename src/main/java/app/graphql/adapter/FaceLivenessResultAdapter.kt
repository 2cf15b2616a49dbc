/*
 * Maps a FaceLivenessResult to and from four keys: code, message and selfieUrl go through d_2.f,
 * and status goes through d_2.i. Method a fills local variables as n1 returns 0 to 3 and stops on
 * any other value, and b writes all four names in the same order.
 */
package app.graphql.adapter

import app.graphql.operations.AwsFaceLivenessAndImageComparisonQuery.FaceLivenessResult
import jc.b_2
import jc.d_2
import jc.h_2
import nc.f_2
import nc.g_2

object FaceLivenessResultAdapter : b_2<FaceLivenessResult> {
    /**
     * The when branches 0 to 3 follow this list's order, so adding or moving a name means changing
     * them together.
     */
    val RESPONSE_NAMES = listOf("code", "message", "selfieUrl", "status")

    override fun a(
        reader: f_2,
        customScalarAdapters: h_2
    ): FaceLivenessResult {
        var code: String? = null
        var message: String? = null
        var selfieUrl: String? = null
        var status: Boolean? = null
        loop@ while (true) {
            when (reader.n1(RESPONSE_NAMES)) {
                0 -> code = d_2.f.a(reader, customScalarAdapters)
                1 -> message = d_2.f.a(reader, customScalarAdapters)
                2 -> selfieUrl = d_2.f.a(reader, customScalarAdapters)
                3 -> status = d_2.i.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // None of the four uses !!, so any key the loop never hit is passed on as null.
        return FaceLivenessResult(
            code = code,
            message = message,
            selfieUrl = selfieUrl,
            status = status
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: h_2,
        value: FaceLivenessResult
    ) {
        writer.F1("code")
        d_2.f.b(writer, customScalarAdapters, value.code)
        writer.F1("message")
        d_2.f.b(writer, customScalarAdapters, value.message)
        writer.F1("selfieUrl")
        d_2.f.b(writer, customScalarAdapters, value.selfieUrl)
        writer.F1("status")
        d_2.i.b(writer, customScalarAdapters, value.status)
    }
}
