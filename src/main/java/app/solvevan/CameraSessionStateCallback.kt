/*
 * Starts the camera preview once a capture session finishes configuring. If the fragment has no
 * device or is marked closed, its stored session is closed instead. Otherwise the new session is
 * stored, continuous-picture autofocus is set on the shared builder and updatePreview adjusts it.
 * The built request is then saved as previewRequest and repeated with the fragment's
 * captureCallback on its background handler.
 */
package app.solvevan

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest

class CameraSessionStateCallback(private val fragment: CameraFragment) :
    CameraCaptureSession.StateCallback() {

    override fun onConfigured(session: CameraCaptureSession) {
        val cameraFragment = fragment
        // The camera is already closed
        if ((cameraFragment.cameraDevice == null) || (cameraFragment.isClosed)) {
            cameraFragment.captureSession?.close()
        } else {

            // When the session is ready, we start displaying the preview.
            cameraFragment.captureSession = session
            try {
                // Auto focus should be continuous for camera preview.
                cameraFragment.previewRequestBuilder!!.set(
                    CaptureRequest.CONTROL_AF_MODE,
                    CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                )

                // Finally, we start displaying the camera preview.
                cameraFragment.updatePreview(cameraFragment.previewRequestBuilder)
                // CameraCaptureCallback later resumes this exact saved request after its one-off
                // autofocus cancel.
                cameraFragment.previewRequest = cameraFragment.previewRequestBuilder!!.build()
                cameraFragment.captureSession!!.setRepeatingRequest(
                    cameraFragment.previewRequest!!,
                    cameraFragment.captureCallback, cameraFragment.backgroundHandler
                )
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A failed configuration is ignored: no preview starts and no fragment state changes.
     */
    override fun onConfigureFailed(session: CameraCaptureSession) {
    }

}
