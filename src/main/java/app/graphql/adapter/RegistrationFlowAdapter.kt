package app.graphql.adapter

import app.graphql.operations.GetRegistrationFlowQuery.RegistrationFlow
import jc.b_2
import jc.d_2
import jc.h_2
import nc.f_2
import nc.g_2

/**
 * Adapter for RegistrationFlow, in which all four fields are required.
 */
object RegistrationFlowAdapter : b_2<RegistrationFlow> {
    val RESPONSE_NAMES = listOf("isLoginWithWebapp", "isRegistrationWithWebapp", "webAppFolderName", "isVernacular")

    override fun a(
        reader: f_2,
        customScalarAdapters: h_2
    ): RegistrationFlow {
        var isLoginWithWebapp: Boolean? = null
        var isRegistrationWithWebapp: Boolean? = null
        var webAppFolderName: String? = null
        var isVernacular: Boolean? = null
        // Indices 0..3 follow RESPONSE_NAMES: isLoginWithWebapp, isRegistrationWithWebapp,
        // webAppFolderName, isVernacular. The list and the branches must change together.
        loop@ while (true) {
            when (reader.n1(RESPONSE_NAMES)) {
                0 -> isLoginWithWebapp = d_2.d.a(reader, customScalarAdapters)
                1 -> isRegistrationWithWebapp = d_2.d.a(reader, customScalarAdapters)
                2 -> webAppFolderName = d_2.a.a(reader, customScalarAdapters)
                3 -> isVernacular = d_2.d.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Each !! throws if its key was absent, so a partial object is never built. For example, a
        // response without isVernacular fails even when the other three fields are present.
        return RegistrationFlow(
            isLoginWithWebapp = isLoginWithWebapp!!,
            isRegistrationWithWebapp = isRegistrationWithWebapp!!,
            webAppFolderName = webAppFolderName!!,
            isVernacular = isVernacular!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: h_2,
        value: RegistrationFlow
    ) {
        // The write order mirrors RESPONSE_NAMES.
        writer.F1("isLoginWithWebapp")
        d_2.d.b(writer, customScalarAdapters, value.isLoginWithWebapp)
        writer.F1("isRegistrationWithWebapp")
        d_2.d.b(writer, customScalarAdapters, value.isRegistrationWithWebapp)
        writer.F1("webAppFolderName")
        d_2.a.b(writer, customScalarAdapters, value.webAppFolderName)
        writer.F1("isVernacular")
        d_2.d.b(writer, customScalarAdapters, value.isVernacular)
    }
}
