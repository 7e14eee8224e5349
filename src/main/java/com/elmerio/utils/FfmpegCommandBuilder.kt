/*
 * Builds FFmpeg commands as single strings with every path in double quotes; each command copies
 * the video stream without re-encoding.
 */
package com.elmerio.utils

import java.util.Locale

object FfmpegCommandBuilder {

    fun buildAudioReplaceCommand(srcVideo : String, srcAud : String, resVideo : String) : String {
        return String.format(Locale.ENGLISH,
            "-i \"%s\" -stream_loop -1 -i \"%s\" -map 0 -map 1:a -c:v copy -shortest -y \"%s\"",
            srcVideo, srcAud, resVideo);
    }

    fun buildVolumeCommand(srcVideo : String, volume : Float, resVideo: String) : String {
        return String.format(Locale.ENGLISH, "-i \"%s\" -filter:a \"volume=%.3f\" -c:v copy -preset ultrafast -y \"%s\"",
                srcVideo, volume, resVideo)
    }

    fun buildVolumeMixCommand(srcVideo: String, srcAud: String,
                              volume: Float, resVideo: String) : String {
        // The source audio is scaled, then amerge joins it with the looped second input and -ac 2
        // outputs stereo; the looped input never ends first under -shortest.
        return String.format(Locale.ENGLISH, "-i \"%s\" -stream_loop -1 -i \"%s\" " +
                "-filter_complex \"[0:a]volume=%.3f[a0];[a0][1:a]amerge=inputs=2[out]\" " +
                "-map 0:v -map \"[out]\" -c:v copy -ac 2 -shortest -y \"%s\"",
                srcVideo, srcAud, volume, resVideo)
    }

    fun buildVolumeCommandPlain(srcVideo: String, volume: Float, resVideo : String) : String {
        // Unlike buildVolumeCommand, volume is written with Float.toString, so 0.5 becomes
        // volume=0.5 instead of volume=0.500.
        return "-i \"" + srcVideo + "\" -filter:a \"volume=" + volume + "\" -c:v copy -preset ultrafast -y \"" + resVideo + "\""
    }

}
