/*
 * Groups static helpers for awsJson1_1 error parsing, a preferences store on an IO coroutine
 * scope, offset touch dispatch, argument checks and IOException wrapping. Instances choose, by the
 * mode given at construction, which of two sources get() reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import app.aws.ServiceException
import app.aws.errors.CodeMismatchHandler
import app.aws.errors.ExpiredCodeHandler
import app.aws.errors.ForbiddenHandler
import app.aws.errors.InternalErrorHandler
import app.aws.errors.InvalidLambdaResponseHandler
import app.aws.errors.InvalidParameterHandler
import app.aws.errors.InvalidPasswordHandler
import app.aws.errors.LimitExceededHandler
import app.aws.errors.NotAuthorizedHandler
import app.aws.errors.NotUserFoundHandler
import app.aws.errors.ResourceNotFoundHandler
import app.aws.errors.TooManyFailedAttemptsHandler
import app.aws.errors.TooManyRequestsHandler
import app.aws.errors.UnexpectedLambdaHandler
import app.aws.errors.UserLambdaValidationHandler
import app.aws.errors.UserNotConfirmedHandler
import app.aws.execution.ExecutionContext
import app.aws.http.HttpBodies
import app.aws.http.HttpCall
import app.aws.json.JsonErrorDeserializer
import app.aws.protocol.ErrorMetadata
import app.aws.protocol.ResponseBuffering
import app.core.TraceProcessor
import app.coroutines.ParentJob
import app.coroutines.ScopeProvider
import app.datastore.EmptyMigrations
import app.datastore.PreferencesStoreDelegate
import app.geometry.OffsetUtils
import app.input.TouchEvent
import app.storage.CorruptionHandler
import com.google.android.gms.internal.measurement.cc_2
import com.google.android.gms.internal.measurement.ec_2
import com.google.android.gms.internal.measurement.pc_2
import com.google.android.gms.internal.measurement.qc_2
import java.io.IOException
import kotlinx.coroutines.scheduling.DefaultIoScheduler

class CommonHelper(private val mode: Int) : EventLogger, TraceProcessor {

    companion object {
        @JvmStatic
        fun createEmptyFactory(): ParentJob =
            ParentJob(null)

        /**
         * Always throws. The body is read once and joined with the response into bodyJson, and err
         * carries that response to the handlers. The parsed error code picks one of sixteen
         * handlers, so CodeMismatchException goes to CodeMismatchHandler. Any other code becomes a
         * plain ServiceException with the parsed message.
         */
        @JvmStatic
        suspend fun parseAwsJsonResponse(
            registry: ExecutionContext,
            awsResponse: HttpCall,
        ): Nothing {
            val body = HttpBodies.readAll(awsResponse.response.body)
            val bodyJson = ResponseBuffering.withPayload(awsResponse.response, body)
            val err = awsResponse.copy(awsResponse.request, bodyJson)
            // An unparseable error body is wrapped in a ServiceException naming the protocol, with
            // metadata filled without an error type.
            val awsErrType = try {
                JsonErrorDeserializer.deserialize(awsResponse.response.headers, body)
            } catch (e: Exception) {
                val wrapped = ServiceException("Failed to parse response as 'awsJson1_1' error", e)
                ErrorMetadata.populate(wrapped, err.response, null)
                throw wrapped
            }
            val serviceException = when (awsErrType.code) {
                "NotAuthorizedException" -> NotAuthorizedHandler().deserialize(registry, err)
                "UserNotFoundException" -> NotUserFoundHandler().deserialize(registry, err)
                "ForbiddenException" -> ForbiddenHandler().deserialize(registry, err)
                "InternalErrorException" -> InternalErrorHandler().deserialize(registry, err)
                "InvalidParameterException" -> InvalidParameterHandler().deserialize(registry, err)
                "TooManyRequestsException" -> TooManyRequestsHandler().deserialize(registry, err)
                "UserNotConfirmedException" -> UserNotConfirmedHandler().deserialize(registry, err)
                "InvalidPasswordException" -> InvalidPasswordHandler().deserialize(registry, err)
                "ResourceNotFoundException" -> ResourceNotFoundHandler().deserialize(registry, err)
                "UserLambdaValidationException" -> UserLambdaValidationHandler().deserialize(registry, err)
                "CodeMismatchException" -> CodeMismatchHandler().deserialize(registry, err)
                "ExpiredCodeException" -> ExpiredCodeHandler().deserialize(registry, err)
                "TooManyFailedAttemptsException" -> TooManyFailedAttemptsHandler().deserialize(registry, err)
                "UnexpectedLambdaException" -> UnexpectedLambdaHandler().deserialize(registry, err)
                "InvalidLambdaResponseException" -> InvalidLambdaResponseHandler().deserialize(registry, err)
                "LimitExceededException" -> LimitExceededHandler().deserialize(registry, err)
                else -> ServiceException(awsErrType.message)
            }
            ErrorMetadata.populate(serviceException, bodyJson, awsErrType)
            throw serviceException
        }

        @JvmStatic
        fun createDataStore(fileName: String, serializer: CorruptionHandler?): PreferencesStoreDelegate {
            // The scope joins the IO dispatcher with a fresh job from createEmptyFactory; the
            // serializer may be null.
            val scope = ScopeProvider.createScope(DefaultIoScheduler + createEmptyFactory())
            return PreferencesStoreDelegate(fileName, serializer, EmptyMigrations, scope)
        }

        /**
         * Shifts the event by minus the packed offset, so with offset (10, 20) an event at (50,
         * 70) reaches trackMovement at (40, 50). Location and action are restored afterwards,
         * leaving the event unchanged.
         */
        @JvmStatic
        fun dispatchOffsetEvent(pointerEvent: TouchEvent, offset: Long, trackMovement: (MotionEvent) -> Unit, dispatchOnlyAsCancel: Boolean) {
            val androidMotionEvent = pointerEvent.internalEvent?.pointerInput?.motionEvent
            // A missing MotionEvent fails with IllegalArgumentException before anything is
            // changed.
            require(androidMotionEvent != null) { "The PointerEvent receiver cannot have a null MotionEvent." }
            val actionCopy = androidMotionEvent.action
            if (dispatchOnlyAsCancel) {
                androidMotionEvent.action = MotionEvent.ACTION_CANCEL
            }
            androidMotionEvent.offsetLocation(-OffsetUtils.getX(offset), -OffsetUtils.getY(offset))
            trackMovement(androidMotionEvent)
            androidMotionEvent.offsetLocation(OffsetUtils.getX(offset), OffsetUtils.getY(offset))
            androidMotionEvent.action = actionCopy
        }

        @JvmStatic
        fun checkTrue(boolean: Boolean) {
            if (!boolean) throw IllegalArgumentException()
        }

        /**
         * Given "read failed" and a cause whose message is "EOF", this gives "read failed [EOF]".
         * The cause's stack trace is copied.
         */
        @JvmStatic
        fun wrapIOException(message: String, cause: Exception): IOException =
            IOException("$message [${cause.message}]", cause).apply { stackTrace = cause.stackTrace }
    }

    override fun logEvent(bundle: Bundle?) {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }

    /**
     * Mode 2 reads through ec_2.b as cc_2; any other mode reads through qc_2.b as pc_2.
     */
    override fun get(): Any? = when (mode) {
        2 -> (ec_2.b.get() as cc_2).f()
        else -> (qc_2.b.get() as pc_2).f()
    }
}
