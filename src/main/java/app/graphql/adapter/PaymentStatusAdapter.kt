/*
 * Builds a GetUserInfoQuery.HelpLineNumber from four optional string keys (payment, paid, prime,
 * whatsApp) and writes one back out. fromJson assigns whichever listed key selectName reports and
 * leaves the rest null; toJson emits all four names in list order, writing JSON null for any
 * missing value.
 */
package app.graphql.adapter

import app.graphql.operations.GetUserInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PaymentStatusAdapter : Adapter<GetUserInfoQuery.HelpLineNumber> {
    /**
     * Indices in this list match the when branches below, so the two must be kept in the same
     * order.
     */
    val RESPONSE_NAMES = listOf("payment", "paid", "prime", "whatsApp")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetUserInfoQuery.HelpLineNumber {
        var payment: String? = null
        var paid: String? = null
        var prime: String? = null
        var whatsApp: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> payment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> paid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> prime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> whatsApp = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Every field goes through NullableStringAdapter with no !!, so even an empty object gives
        // a valid result with all four fields null.
        return GetUserInfoQuery.HelpLineNumber(
            payment = payment,
            paid = paid,
            prime = prime,
            whatsApp = whatsApp
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUserInfoQuery.HelpLineNumber
    ) {
        // Each name is written before its value because JsonWriter expects every value to follow
        // its name.
        writer.name("payment")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.payment)
        writer.name("paid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.paid)
        writer.name("prime")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.prime)
        writer.name("whatsApp")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.whatsApp)
    }
}
