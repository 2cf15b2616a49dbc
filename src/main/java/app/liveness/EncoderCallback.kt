/*
 * Receives encoded VP8 output on the encoder's handler thread and writes it to a LivenessMuxer
 * while the owning LivenessVideoEncoder is recording. The muxer is created on the first key frame.
 * A counter kept in the encoder's fields requests a sync frame when too many frames pass without
 * one.
 */
package app.liveness

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle

class EncoderCallback(
    val encoder:  LivenessVideoEncoder
) :  MediaCodec.Callback() {

    override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
    }

    override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
    }

    override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
        val codec = encoder.codec
        try {
            val outputBuffer = codec.getOutputBuffer(index)
            if (outputBuffer != null && encoder.recording) {
                // Frames that arrive before the first key frame are dropped, because the muxer
                // does not exist until a key frame comes in. If creating the muxer fails, the next
                // key frame tries again.
                if (info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0) {
                    // Create the muxer on the first key frame.
                    if (encoder.muxer == null) {
                        try {
                            encoder.muxer = LivenessMuxer(
                                file = encoder.outputFile,
                                outputFormat = codec.outputFormat,
                                muxerConfig = encoder.muxerConfig
                            )
                        } catch (e: Exception) {
                            encoder.logger.error("Failed to create liveness muxer", e)
                        }
                    }

                    // Reset frames count since we had triggered a keyframe.
                    encoder.framesSinceKeyFrame = 0
                } else {
                    // Get a key frame every keyFrameIntervalSeconds.
                    if (++encoder.framesSinceKeyFrame >= encoder.framesPerSecond * encoder.keyFrameIntervalSeconds) {
                        val bundle = Bundle()
                        bundle.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0)
                        codec.setParameters(bundle)
                        encoder.framesSinceKeyFrame = 0
                    }
                }

                encoder.muxer?.write(outputBuffer, info)
            }
        } catch (e: IllegalStateException) {
            return
        }

        try {
            codec.releaseOutputBuffer(index, false)
        } catch (e: IllegalStateException) {
        }
    }

    override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
    }

}
