package app.graphql.adapter

import app.graphql.operations.GetUserInfoQuery
import jc.b_2
import jc.d_2
import jc.h_2
import nc.f_2
import nc.g_2

/**
 * This adapter produces GetUserInfoQuery.HelpLineNumber despite its own name. All four String
 * fields are nullable.
 */
object PaymentStatusAdapter : b_2<GetUserInfoQuery.HelpLineNumber> {
    val RESPONSE_NAMES = listOf("payment", "paid", "prime", "whatsApp")

    override fun a(
        reader: f_2,
        customScalarAdapters: h_2
    ): GetUserInfoQuery.HelpLineNumber {
        var payment: String? = null
        var paid: String? = null
        var prime: String? = null
        var whatsApp: String? = null
        // Indices 0..3 correspond to payment, paid, prime and whatsApp, in RESPONSE_NAMES order.
        // Missing keys leave those fields null.
        loop@ while (true) {
            when (reader.n1(RESPONSE_NAMES)) {
                0 -> payment = d_2.f.a(reader, customScalarAdapters)
                1 -> paid = d_2.f.a(reader, customScalarAdapters)
                2 -> prime = d_2.f.a(reader, customScalarAdapters)
                3 -> whatsApp = d_2.f.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetUserInfoQuery.HelpLineNumber(
            payment = payment,
            paid = paid,
            prime = prime,
            whatsApp = whatsApp
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: h_2,
        value: GetUserInfoQuery.HelpLineNumber
    ) {
        // The write order matches RESPONSE_NAMES.
        writer.F1("payment")
        d_2.f.b(writer, customScalarAdapters, value.payment)
        writer.F1("paid")
        d_2.f.b(writer, customScalarAdapters, value.paid)
        writer.F1("prime")
        d_2.f.b(writer, customScalarAdapters, value.prime)
        writer.F1("whatsApp")
        d_2.f.b(writer, customScalarAdapters, value.whatsApp)
    }
}
