/*
 * Maps the lone addToLoginLog string between AddToLoginLogData and the f_2 reader or g_2 writer,
 * with d_2.a handling the value in both directions.
 */
package app.graphql.adapter

import app.graphql.operations.AddToLoginLogMutation.AddToLoginLogData
import jc.b_2
import jc.d_2
import jc.h_2
import nc.f_2
import nc.g_2

object AddToLoginLogAdapter : b_2<AddToLoginLogData> {
    val RESPONSE_NAMES = listOf("addToLoginLog")

    override fun a(
        reader: f_2,
        customScalarAdapters: h_2
    ): AddToLoginLogData {
        var addToLoginLog: String? = null
        // Repeats while n1 returns 0, so a repeated key overwrites the earlier value.
        loop@ while (true) {
            when (reader.n1(RESPONSE_NAMES)) {
                0 -> addToLoginLog = d_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The !! throws a NullPointerException if the key never came, which makes the field
        // required.
        return AddToLoginLogData(
            addToLoginLog = addToLoginLog!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: h_2,
        value: AddToLoginLogData
    ) {
        writer.F1("addToLoginLog")
        d_2.a.b(writer, customScalarAdapters, value.addToLoginLog)
    }
}
