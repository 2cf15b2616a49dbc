/*
 * Writes a FaceLivenessAndImageComparisonInput as the fields of a GraphQL input object: a session
 * id and source image as strings and a scenario type as an integer. Each is sent only when its
 * Optional is Present. Parsing is rejected, and the caller opens and closes the object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import app.login.FaceLivenessAndImageComparisonInput

object SessionInputAdapter : Adapter<FaceLivenessAndImageComparisonInput> {


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FaceLivenessAndImageComparisonInput {
        // error() throws IllegalStateException; this type is write-only.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FaceLivenessAndImageComparisonInput) {
        if (value.sessionId is Optional.Present) {
            writer.name("sessionId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sessionId)
        }
        if (value.sourceImage is Optional.Present) {
            writer.name("sourceImage")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sourceImage)
        }
        if (value.scenarioType is Optional.Present) {
            // scenarioType is a nullable Int written as a JSON number, not passed through an enum
            // adapter.
            writer.name("scenarioType")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.scenarioType)
        }
    }
}
