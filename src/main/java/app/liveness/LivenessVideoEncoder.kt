/*
 * Sets up and starts a VP8 encoder that takes its frames from a Surface and delivers output to
 * EncoderCallback on a dedicated HandlerThread. The callback reads and writes this object's public
 * fields, so recording, muxer and framesSinceKeyFrame are shared state touched on that thread.
 * Output is written only while recording is true.
 */
package app.liveness

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.amplifyframework.core.Amplify
import com.amplifyframework.logging.Logger
import java.io.File
import java.io.IOException

class LivenessVideoEncoder @Throws(IOException::class) constructor(
    val outputFile: File,
    val muxerConfig: LivenessMuxerConfig
) {
    val framesPerSecond = 24
    val keyFrameIntervalSeconds = 1
    var framesSinceKeyFrame = 0
    var recording = false
    val inputSurface: Surface
    val codec: MediaCodec
    var muxer: LivenessMuxer? = null
    val handler: Handler
    val logger: Logger

    init {
        val formatVideo = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_VP8, 480, 640)
        formatVideo.setInteger(MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        formatVideo.setInteger(MediaFormat.KEY_BIT_RATE, 629145)
        formatVideo.setInteger(MediaFormat.KEY_FRAME_RATE, framesPerSecond)
        formatVideo.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyFrameIntervalSeconds)

        val thread = HandlerThread("LivenessVideoEncoder")
        thread.start()
        handler = Handler(thread.looper)

        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_VP8)
        codec.configure(formatVideo, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        codec.setCallback(EncoderCallback(this), handler)
        // The input Surface has to be created after configure and before start.
        inputSurface = codec.createInputSurface()
        // The logger is set before start, so it exists before any callback can run.
        logger = Amplify.Logging.forNamespace("Liveness")
        codec.start()
    }
}
