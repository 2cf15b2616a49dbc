/*
 * Converts GetRegistrationFlowQuery.RegistrationFlow to and from four required keys: three
 * booleans through BooleanAdapter and webAppFolderName through StringAdapter.
 * GetRegistrationFlowAdapter calls it wrapped in obj(), so here the reader and writer are already
 * inside the nested object. fromJson collects values in a loop and then asserts that all four are
 * set; toJson writes them in the fixed list order.
 */
package app.graphql.adapter

import app.graphql.operations.GetRegistrationFlowQuery.RegistrationFlow
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RegistrationFlowAdapter : Adapter<RegistrationFlow> {
    /**
     * The when indices 0 to 3 follow this order, so the third entry is the only string field.
     */
    val RESPONSE_NAMES = listOf("isLoginWithWebapp", "isRegistrationWithWebapp", "webAppFolderName", "isVernacular")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RegistrationFlow {
        var isLoginWithWebapp: Boolean? = null
        var isRegistrationWithWebapp: Boolean? = null
        var webAppFolderName: String? = null
        var isVernacular: Boolean? = null
        // Keys may arrive in any order; each selectName result picks its branch, and the loop ends
        // on any result outside 0 to 3.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> isLoginWithWebapp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> isRegistrationWithWebapp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> webAppFolderName = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> isVernacular = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Each !! throws NullPointerException if its key was absent, so a response missing
        // isVernacular, for example, fails here even when the other three are present.
        return RegistrationFlow(
            isLoginWithWebapp = isLoginWithWebapp!!,
            isRegistrationWithWebapp = isRegistrationWithWebapp!!,
            webAppFolderName = webAppFolderName!!,
            isVernacular = isVernacular!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RegistrationFlow
    ) {
        writer.name("isLoginWithWebapp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isLoginWithWebapp)
        writer.name("isRegistrationWithWebapp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isRegistrationWithWebapp)
        writer.name("webAppFolderName")
        StringAdapter.toJson(writer, customScalarAdapters, value.webAppFolderName)
        writer.name("isVernacular")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isVernacular)
    }
}
