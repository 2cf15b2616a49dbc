/*
 * Converts CheckDeviceSafetyData to and from its single checkDeviceSafety string, sending the
 * value through d_2.f when reading in a and when writing in b.
 */
package app.graphql.adapter

import app.graphql.operations.CheckDeviceSafetyMutation.CheckDeviceSafetyData
import jc.b_2
import jc.d_2
import jc.h_2
import nc.f_2
import nc.g_2

object CheckDeviceSafetyAdapter : b_2<CheckDeviceSafetyData> {
    val RESPONSE_NAMES = listOf("checkDeviceSafety")

    override fun a(
        reader: f_2,
        customScalarAdapters: h_2
    ): CheckDeviceSafetyData {
        // Starts as null and stays null unless n1 returns 0; the loop exits on any other result.
        var checkDeviceSafety: String? = null
        loop@ while (true) {
            when (reader.n1(RESPONSE_NAMES)) {
                0 -> checkDeviceSafety = d_2.f.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No !! is applied, so an absent key gives a CheckDeviceSafetyData holding null.
        return CheckDeviceSafetyData(
            checkDeviceSafety = checkDeviceSafety
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: h_2,
        value: CheckDeviceSafetyData
    ) {
        writer.F1("checkDeviceSafety")
        d_2.f.b(writer, customScalarAdapters, value.checkDeviceSafety)
    }
}
