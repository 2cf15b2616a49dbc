/*
 * Writes a LoginLogInput as the fields of a GraphQL input object. It has four optional strings for
 * request, response, operation name and header, plus a numeric status, and each is written only
 * when its Optional is Present. Reading is rejected, and the caller supplies the enclosing object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import app.login.LoginLogInput

object RequestLogInputAdapter : Adapter<LoginLogInput> {


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginLogInput {
        // error() throws IllegalStateException whenever parsing is attempted.
        error("Input type used in output position")
    }

    /**
     * Writes fields only, so the JSON object must already be open when this runs; Absent values
     * leave their key out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginLogInput) {
        if (value.requestValue is Optional.Present) {
            writer.name("requestValue")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.requestValue)
        }
        if (value.responseValue is Optional.Present) {
            writer.name("responseValue")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.responseValue)
        }
        if (value.operationName is Optional.Present) {
            writer.name("operationName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.operationName)
        }
        if (value.headerValue is Optional.Present) {
            writer.name("headerValue")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.headerValue)
        }
        if (value.status is Optional.Present) {
            // status is a JSON number through the Double adapter, so Present(200.0) writes
            // "status": 200.0 and not a string.
            writer.name("status")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.status)
        }
    }
}
