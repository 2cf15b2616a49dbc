package app.graphql.adapter

import app.graphql.operations.GetRegistrationFlowQuery.Data
import app.graphql.operations.GetRegistrationFlowQuery.RegistrationFlow
import jc.b_2
import jc.d_2
import jc.h_2
import nc.f_2
import nc.g_2

/**
 * Adapter for GetRegistrationFlowQuery data. Its registration-flow object is required.
 */
object GetRegistrationFlowAdapter : b_2<Data> {
    val RESPONSE_NAMES = listOf("getRegistrationFlow")

    override fun a(
        reader: f_2,
        customScalarAdapters: h_2
    ): Data {
        var getRegistrationFlow: RegistrationFlow? = null
        loop@ while (true) {
            when (reader.n1(RESPONSE_NAMES)) {
                0 -> getRegistrationFlow = d_2.c(RegistrationFlowAdapter).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response lacking "getRegistrationFlow" fails here with NullPointerException.
        return Data(
            getRegistrationFlow = getRegistrationFlow!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: h_2,
        value: Data
    ) {
        writer.F1("getRegistrationFlow")
        d_2.c(RegistrationFlowAdapter).b(writer, customScalarAdapters, value.getRegistrationFlow)
    }
}
