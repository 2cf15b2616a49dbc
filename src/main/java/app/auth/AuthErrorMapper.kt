/*
 * Turns a failed service response into a thrown exception, and also provides lenient string
 * formatting. mapServiceError reads the response body once and shares those bytes with both the
 * response parser and the error parser. It then picks a handler by the error code, logs the result
 * and throws it. If the error itself cannot be parsed, it throws a ServiceException that wraps the
 * parse failure. lenientFormat never fails on a bad argument: an argument whose toString throws is
 * shown as a marker instead.
 */
package app.auth

import androidx.compose.ui.platform.v2
import app.core.ErrorTracker
import app.core.TraceProcessor
import com.google.android.gms.internal.measurement.ba_2
import com.google.android.gms.internal.measurement.fa_2
import java.util.logging.Level
import java.util.logging.Logger
import qa.BodyReader
import qa.ResponseHolder
import ib.RequestContext
import da.ErrorLogger
import da.ResponseParser
import ea.ErrorParser
import r8.ServiceException
import s8.ForbiddenHandler
import s8.InternalErrorHandler
import s8.InvalidParameterHandler
import s8.NotAuthorizedHandler
import s8.PasswordResetRequiredHandler
import s8.ResourceNotFoundHandler
import s8.TooManyRequestsHandler
import s8.UserNotConfirmedHandler

public class AuthErrorMapper : ErrorTracker, TraceProcessor {

    override fun getSession(): Any {
        return (ba_2.b.get() as fa_2).A()
    }

    public override  fun lookup(first: String, second: String): String? {
        return null
    }

    public companion object {

        @JvmStatic
        public suspend fun mapServiceError(
            request: RequestContext,
            response: ResponseHolder
        ): Nothing {
            // The body is read into bytes here so that both ResponseParser and ErrorParser below
            // can use the same content.
            val body: ByteArray = BodyReader.read(response.httpResponse.body)
            val responseInfo = ResponseParser.parse(response.httpResponse, body)
            val input = response.build(response.request, responseInfo)

            // If parsing fails, the cause is wrapped, logged without error details and rethrown,
            // so no handler below runs.
            val errorResponse = try {
                ErrorParser.parse(response.httpResponse.metadata(), body)
            } catch (e: Exception) {
                val exception = ServiceException("Failed to parse response as 'awsJson1_1' error", e)

                ErrorLogger.log(exception, input.httpResponse, null)

                throw exception
            }

            // For example, code "ForbiddenException" goes to ForbiddenHandler, which builds its
            // exception from the request and the built input. Any code not listed becomes a plain
            // ServiceException that carries only the parsed message.
            val delegateError = when (errorResponse.code) {
                "NotAuthorizedException" -> NotAuthorizedHandler().deserialize(request, input)
                "ForbiddenException" -> ForbiddenHandler().deserialize(request, input)
                "UserNotConfirmedException" -> UserNotConfirmedHandler().deserialize(request, input)
                "InternalErrorException" -> InternalErrorHandler().deserialize(request, input)
                "TooManyRequestsException" -> TooManyRequestsHandler().deserialize(request, input)
                "InvalidParameterException" -> InvalidParameterHandler().deserialize(request, input)
                "ResourceNotFoundException" -> ResourceNotFoundHandler().deserialize(request, input)
                "PasswordResetRequiredException" -> PasswordResetRequiredHandler().deserialize(request, input)
                else -> ServiceException(errorResponse.message)
            }

            ErrorLogger.log(delegateError, responseInfo, errorResponse)

            // The return type is Nothing, so every path ends in a throw and callers never get a
            // normal return.
            throw delegateError
        }

        // Replaces each %s with the next argument; arguments left over are appended in square brackets.
        @JvmStatic
        public fun lenientFormat(template: String, vararg args: Any?): String {
            // Each element of the argument array is replaced in place by its string form before
            // any formatting happens.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    // A throwing toString is logged as a warning, and the argument is replaced by
                    // a marker built from its class name and identity hash, so formatting carries
                    // on.
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        v2.e("<", objectToString, " threw ").append(e.javaClass.name).append(">").toString()
                    }
                }
            }
            // The initial capacity estimates 16 characters per argument plus the template length.
            val builder = StringBuilder(values.size * 16 + template.length)
            var templateStart = 0
            var argIndex = 0
            // For example, template "x=%s" with args 1, 2, 3: "x=" and "1" are appended, then the
            // next search finds no placeholder and breaks, leaving argIndex at 1 and giving "x=1
            // [2, 3]".
            while (argIndex < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex])
                // Skipping 2 characters moves past the "%s" that was just filled.
                templateStart = placeholderStart + 2
                argIndex++
            }
            // The rest of the template is appended as it stands, so any %s left over after the
            // arguments run out stays in the text.
            builder.append(template, templateStart, template.length)
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (rest in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }
    }
}
