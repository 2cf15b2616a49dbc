/*
 * Supplies values through several provider interfaces and turns awsJson1_1 error responses into
 * exceptions. The type fixed at construction decides what getDispatchValue returns, while get
 * hands out the RemoteConfigManager singleton. The companion's handler reads the error body once
 * and parses its error code. A known code becomes its own exception through a matching
 * deserializer, and any other code becomes a generic one. The handler never returns normally.
 */
package app.core

import com.google.android.gms.internal.measurement.ba_2
import com.google.android.gms.internal.measurement.fa_2
import com.google.android.gms.internal.measurement.sb_2
import com.google.android.gms.internal.measurement.vb_2
import com.google.firebase.perf.config.RemoteConfigManager

class ProviderFactory(@JvmField val type: Int) : TraceProcessor<Any>, go.a_2<Any>, zm.j_2<Any> {

    /**
     * The module argument is ignored, so this constructor always gives type 2.
     */
    constructor(module: gm.a_2) : this(2)

    override fun get(): Any {
        val instance = RemoteConfigManager.getInstance()
        dk.h_2.c(instance)
        return instance
    }

    override fun getDispatchValue(): Any {
        // Only type 0 takes the first branch and converts its value to Int; any other type, such
        // as the 2 set by the secondary constructor, returns the second value unconverted.
        return when (type) {
            0 -> (ba_2.b.get() as fa_2).w().toInt()
            else -> {
                val flagSourceRegistryResult = sb_2.b
                val mResult = flagSourceRegistryResult.get() as vb_2
                val fResult = mResult.f()
                fResult
            }
        }
    }

    override fun c(): Any {
        return zm.i_2<Any, Any>()
    }

    companion object {
        // Reads the error body, maps its error code to the matching exception, reports it and throws it.
        @JvmStatic
        suspend fun handleJsonResponse(data: ib.a_2, request: qa.t_2) {
            // The body is read once here, and the same byte array feeds both the call below and
            // the error parser.
            val bytes = qa.s_2.a(request.b.body)

            val create = da.j_2.a(request.b, bytes)
            val invoked = request.b(request.a, create)
            // A body that cannot be parsed becomes an r8.n_2 with the parse failure as its cause.
            // It is handed to da.i_2.a and then thrown, so no code-based mapping happens.
            val parsedResult = try {
                val parse = ea.b_2.a(request.b.a(), bytes)
                parse
            } catch (e: Exception) {
                val message = "Failed to parse response as 'awsJson1_1' error"
                val ex = r8.n_2(message, e)
                da.i_2.a(ex, invoked.b, null)
                val sExc = ex
                throw sExc
            }

            val type = parsedResult.a
            // The error code is matched exactly against ten names, each with its own deserializer
            // applied to data and the invoked result. For example, UserNotFoundException uses
            // s8.m6_2, while an unlisted or differently cased code such as userNotFoundException
            // falls through to else.
            val error = when (type) {

                "ForbiddenException" -> {
                    val handled = s8.b1_2()
                    val handledResult = handled.a(data, invoked)
                    handledResult
                }

                "InternalErrorException" -> {
                    val handled = s8.n2_2()
                    val handledResult = handled.a(data, invoked)
                    handledResult
                }

                "InvalidParameterException" -> {
                    val handled = s8.t2_2()
                    val handledResult = handled.a(data, invoked)
                    handledResult
                }

                "InvalidUserPoolConfigurationException" -> {
                    val handled = s8.b3_2()
                    val handledResult = handled.a(data, invoked)
                    handledResult
                }

                "NotAuthorizedException" -> {
                    val handled = s8.m3_2()
                    val handledResult = handled.a(data, invoked)
                    handledResult
                }

                "PasswordResetRequiredException" -> {
                    val handled = s8.o3_2()
                    val handledResult = handled.a(data, invoked)
                    handledResult
                }

                "ResourceNotFoundException" -> {
                    val handled = s8.y3_2()
                    val handledResult = handled.a(data, invoked)
                    handledResult
                }

                "TooManyRequestsException" -> {
                    val handled = s8.l5_2()
                    val handledResult = handled.a(data, invoked)
                    handledResult
                }

                "UserNotConfirmedException" -> {
                    val handled = s8.k6_2()
                    val handledResult = handled.a(data, invoked)
                    handledResult
                }

                "UserNotFoundException" -> {
                    val handled = s8.m6_2()
                    val handledResult = handled.a(data, invoked)
                    handledResult
                }
                else -> {
                    // An unknown code gives a generic r8.n_2 built from the parsed result's b
                    // member.
                    r8.n_2(parsedResult.b)
                }
            }
            // This call receives create, whereas the parse-failure path passes invoked.b.
            da.i_2.a(error, create, parsedResult)

            throw error
        }
    }
}
