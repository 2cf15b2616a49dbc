/*
 * Reads and writes the awsFaceLivenessAndImageComparison field of
 * AwsFaceLivenessAndImageComparisonData, handing the nested FaceLivenessResult to
 * FaceLivenessResultAdapter after wrapping it with d_2.c and then d_2.b. Method a loops over keys
 * until n1 stops returning 0, and b writes the one name followed by the value.
 */
package app.graphql.adapter

import app.graphql.operations.AwsFaceLivenessAndImageComparisonQuery.AwsFaceLivenessAndImageComparisonData
import app.graphql.operations.AwsFaceLivenessAndImageComparisonQuery.FaceLivenessResult
import jc.b_2
import jc.d_2
import jc.h_2
import nc.f_2
import nc.g_2

object AwsFaceLivenessAndImageComparisonAdapter : b_2<AwsFaceLivenessAndImageComparisonData> {
    val RESPONSE_NAMES = listOf("awsFaceLivenessAndImageComparison")

    override fun a(
        reader: f_2,
        customScalarAdapters: h_2
    ): AwsFaceLivenessAndImageComparisonData {
        var awsFaceLivenessAndImageComparison: FaceLivenessResult? = null
        loop@ while (true) {
            when (reader.n1(RESPONSE_NAMES)) {
                // The wrapped adapter is built anew on each pass, and b builds the same wrapping,
                // so both directions stay in step.
                0 -> awsFaceLivenessAndImageComparison = d_2.b(d_2.c(FaceLivenessResultAdapter)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Without !! here, an absent key simply leaves the field null.
        return AwsFaceLivenessAndImageComparisonData(
            awsFaceLivenessAndImageComparison = awsFaceLivenessAndImageComparison
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: h_2,
        value: AwsFaceLivenessAndImageComparisonData
    ) {
        writer.F1("awsFaceLivenessAndImageComparison")
        d_2.b(d_2.c(FaceLivenessResultAdapter)).b(writer, customScalarAdapters, value.awsFaceLivenessAndImageComparison)
    }
}
