/*
 * Restarts the normal preview after each completed capture. It sets the autofocus trigger to
 * cancel on the fragment's shared preview builder and sends that once. It then resets captureState
 * to 0 and resumes the stored repeating preview request. Nothing is sent unless the fragment's
 * builder, background handler, preview request and session are all non-null.
 */
package app.solvevan

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult

 class CameraCaptureCallback(val fragment: CameraFragment) : CameraCaptureSession.CaptureCallback() {
    override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        result: TotalCaptureResult
    ) {
        val cameraFragment = fragment
        val sessionCaptureCallback = cameraFragment.captureCallback
        // Skips all work once the fragment is no longer added to its activity.
        if (cameraFragment.isAdded) {
            try {
                if ((cameraFragment.previewRequestBuilder != null) && (cameraFragment.backgroundHandler != null) && (cameraFragment.previewRequest != null) && (cameraFragment.captureSession != null)) {
                    // Finish AF lock
                    cameraFragment.previewRequestBuilder!!.set(
                        CaptureRequest.CONTROL_AF_TRIGGER,
                        CameraMetadata.CONTROL_AF_TRIGGER_CANCEL
                    )
                    // updatePreview runs on the builder before build(), so whatever it sets goes
                    // out with the cancel request.
                    cameraFragment.updatePreview(cameraFragment.previewRequestBuilder)
                    cameraFragment.captureSession!!.capture(
                        cameraFragment.previewRequestBuilder!!.build(),
                        sessionCaptureCallback,
                        cameraFragment.backgroundHandler
                    )
                    // Return to normal
                    cameraFragment.captureState = 0
                    // Resumes with previewRequest, which was built earlier and does not carry the
                    // cancel trigger set on the builder above.
                    cameraFragment.captureSession!!.setRepeatingRequest(
                        cameraFragment.previewRequest!!, sessionCaptureCallback,
                        cameraFragment.backgroundHandler
                    )
                }
            } catch (e: NullPointerException) {
                // Every failure is only logged, so this callback never throws. If the one-off
                // capture fails, captureState keeps its old value because the reset comes after
                // it.
                e.printStackTrace()
            } catch (i: IllegalStateException) {
                i.printStackTrace()
            } catch (i: Exception) {
                i.printStackTrace()
            }
        }
    }
}
