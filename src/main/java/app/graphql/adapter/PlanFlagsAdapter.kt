/*
 * Maps a four-field JSON object of optional strings to LoginWithPasswordQuery.HelpLineNumber and
 * back, with no nested objects and no required fields.
 */
package app.graphql.adapter

import app.graphql.operations.LoginWithPasswordQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlanFlagsAdapter: Adapter<LoginWithPasswordQuery.HelpLineNumber> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoginWithPasswordQuery.HelpLineNumber {
        // Each local stays null when its key is missing or its value is JSON null, and
        // construction never checks for absence. So {} yields an object whose payment, paid, prime
        // and whatsApp are all null.
        var payment: String? = null
        var paid: String? = null
        var prime: String? = null
        var whatsApp: String? = null

        

        loop@ while (true) {
            when(reader.selectName(RESPONSE_KEYS)) {
            0 -> payment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> paid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> prime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> whatsApp = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        
        return LoginWithPasswordQuery.HelpLineNumber(
            payment = payment ,
            paid = paid ,
            prime = prime ,
            whatsApp = whatsApp
        )
    }

    /**
     * Writes the four keys in list order, emitting JSON null for a null property, so the output
     * always has all four names even when the input lacked some.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoginWithPasswordQuery.HelpLineNumber
    ) {
        writer.name("payment")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.payment)
        writer.name("paid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.paid)
        writer.name("prime")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.prime)
        writer.name("whatsApp")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.whatsApp)
    }

    /**
     * Positions 0 to 3 are the branch numbers fromJson uses, so the list and the when branches
     * must stay in the same order.
     */
    val RESPONSE_KEYS = listOf(
        "payment",
        "paid",
        "prime",
        "whatsApp",
    )
}
