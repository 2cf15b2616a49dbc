/*
 * Describes a GraphQL query with no variables that fetches four registration and login settings,
 * and GetRegistrationFlowAdapter turns the response into Data holding one RegistrationFlow. The
 * query keeps no state, so every instance is interchangeable: serializeVariables writes nothing,
 * and equality and hashing depend only on the class.
 */
package app.graphql.operations

import app.graphql.adapter.GetRegistrationFlowAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetRegistrationFlowQuery : Query<GetRegistrationFlowQuery.Data> {
    override fun adapter(): Adapter<Data> = GetRegistrationFlowAdapter.obj()

    /**
     * A fixed string that stays the same for every instance.
     */
    override fun id(): String = "9c3b48b3c67962827441faa7b3035e898ff29c657496e1311d585f47a7c6619e"

    override fun document(): String = "query GetRegistrationFlow { getRegistrationFlow { isLoginWithWebapp isRegistrationWithWebapp webAppFolderName isVernacular } }"

    /**
     * Empty because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) { }

    /**
     * The class has no fields, so any two instances are equal; hashCode below hashes the class to
     * stay consistent with this.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun name(): String = "GetRegistrationFlow"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    data class Data(val getRegistrationFlow: RegistrationFlow) : Query.Data

    /**
     * No field is nullable, so the adapter must supply a value for all four.
     */
    data class RegistrationFlow(
        val isLoginWithWebapp: Boolean,
        val isRegistrationWithWebapp: Boolean,
        val webAppFolderName: String,
        val isVernacular: Boolean
    ) {
        // Printed under the GraphQL field's name rather than the class name
        override fun toString(): String =
            "GetRegistrationFlow(isLoginWithWebapp=$isLoginWithWebapp, isRegistrationWithWebapp=$isRegistrationWithWebapp, webAppFolderName=$webAppFolderName, isVernacular=$isVernacular)"
    }
}
