/*
 * Decodes the first audio track of an AAC file to 16-bit PCM with MediaCodec and reduces it to at
 * most 100 peak values scaled to 0..100 for a waveform. buildWave wraps one run in an Observable:
 * on subscribe it configures the extractor and codec, runs the blocking decode loop, emits the
 * normalized array once and releases both in a finally block. decode feeds extractor samples into
 * the codec, drops the first START_SHIFT samples of output, and passes the rest to the lazily
 * built WaveBuilder, whose size depends on totalSamples estimated from the first output buffer.
 * Because the codec and extractor are released after one run, a second buildWave on the same
 * instance would work on released objects.
 */
package com.brirelor.wakiex.presentation.audio

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.SystemClock
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import rx.Observable
import rx.Subscriber
import rx.subscriptions.Subscriptions
import timber.log.Timber

class AudioDecoder @Throws(IOException::class)
constructor() {

    private val extractor = MediaExtractor()
    private val decoder: MediaCodec = MediaCodec.createDecoderByType("audio/mp4a-latm")
    /**
     * lazy is needed because WaveBuilder takes totalSamples at construction, and totalSamples is
     * only set once the first decoded buffer arrives; if no buffer was decoded it is built with 0
     * and yields an empty wave.
     */
    private val waveBuilder by lazy { WaveBuilder(totalSamples) }

    private var sentCounter = 0
    private var sampleRate: Int = 0
    private var duration: Long = 0
    /**
     * Volatile because stop() is also called from the unsubscription callback, which may run on a
     * different thread from the decode loop that reads this flag.
     */
    @Volatile
    private var eosReceived: Boolean = false
    private var flagSent: Boolean = false
    private var bufferTime: Long = 0

    private var totalSamples = 0

    /**
     * The work runs synchronously on the subscribing thread. Unsubscribing sets eosReceived, so
     * the loop ends at its next check, and resources are released whether decoding succeeded or
     * failed.
     */
    fun buildWave(path: String): Observable<IntArray> {
        return Observable.unsafeCreate { subscriber: Subscriber<in IntArray> ->
            subscriber.add(Subscriptions.create { stop() })

            try {
                initAndStartDecoder(path)
                decode()
                subscriber.onNext(waveBuilder.wave)
                subscriber.onCompleted()
            } catch (e: Throwable) {
                e.printStackTrace()
                subscriber.onError(e)
            } finally {
                releaseResources()
            }
        }
    }

    /**
     * Picks the first track whose MIME starts with "audio/" and reads its duration, sample rate
     * and channel count. With no audio track these stay 0, and makeAACCodecSpecificData then
     * throws for rate 0. The codec is configured from a format built here rather than from the
     * track's own format.
     */
    @Throws(IOException::class)
    private fun initAndStartDecoder(s: String) {
        Timber.i("Start decode")
        eosReceived = false
        extractor.setDataSource(s)
        var numChannels = 0

        for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            if (format.getString(MediaFormat.KEY_MIME)!!.startsWith("audio/")) {
                extractor.selectTrack(i)
                duration = format.getLong(MediaFormat.KEY_DURATION)

                format.getByteBuffer("csd-0")
                sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                numChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                break
            }
        }

        val codecSpecificData = makeAACCodecSpecificData(MediaCodecInfo.CodecProfileLevel.AACObjectLC, sampleRate, numChannels)
        decoder.configure(codecSpecificData, null, null, 0)
        decoder.start()
    }

    /**
     * Builds the two-byte csd-0 header from the profile, the position of sampleRate in
     * samplingFreq and the channel count. For 44100 Hz stereo the index is 4, so the first byte is
     * (audioProfile shl 3) or 2, and the second is ((4 shl 7) and 0x80) or (2 shl 3) = 0 or 16 =
     * 16. Any rate missing from the list throws.
     */
    private fun makeAACCodecSpecificData(audioProfile: Int, sampleRate: Int, channelConfig: Int): MediaFormat {
        val format = MediaFormat()
        format.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm")
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate)
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelConfig)

        val samplingFreq = intArrayOf(
                96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
                16000, 12000, 11025, 8000)

        var sampleIndex = -1
        for (i in samplingFreq.indices) {
            if (samplingFreq[i] == sampleRate) {
                sampleIndex = i
                break
            }
        }

        if (sampleIndex == -1) {
            throw RuntimeException("Unsupported sample rate: $sampleRate")
        }

        val csd = ByteBuffer.allocate(2)
        csd.put(((audioProfile shl 3) or (sampleIndex shr 1)).toByte())

        csd.position(1)
        csd.put((((sampleIndex shl 7) and 0x80) or (channelConfig shl 3)).toByte())
        csd.flip()
        format.setByteBuffer("csd-0", csd) // add csd-0

        for (k in csd.array().indices) {
            Timber.i("csd : " + csd.array()[k].toInt())
        }

        return format
    }

    /**
     * Each pass queues one input sample (or end of stream) and then tries to take one output
     * buffer, so output is only polled on passes that got an input buffer. The loop ends when an
     * output buffer carries the end-of-stream flag, when stop() is called, or after end of stream
     * was queued and more than five further passes found no free input buffer.
     */
    private fun decode() {
        val info = MediaCodec.BufferInfo()
        var sawInputEOS = false
        var totalReadSize = 0
        val decodeStartTime = SystemClock.elapsedRealtime()

        while (!eosReceived) {
            // Input ran out on the previous pass: logged once, then the loop goes on to queue end
            // of stream and drain the codec.
            if (sawInputEOS) {
                sawInputEOS = false
                Timber.e("eosReceived = done")
            }

            val inputBufIndex = decoder.dequeueInputBuffer(TIMEOUT_US.toLong())
            if (inputBufIndex >= 0) {
                val dstBuf = decoder.inputBuffers[inputBufIndex]

                val sampleSize = extractor.readSampleData(dstBuf, 0)
                if (sampleSize < 0) {
                    Timber.d("InputBuffer BUFFER_FLAG_END_OF_STREAM")
                    decoder.queueInputBuffer(inputBufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                    flagSent = true
                } else {
                    Timber.d("sampleSize: $sampleSize")
                    decoder.queueInputBuffer(inputBufIndex, 0, sampleSize, extractor.sampleTime, extractor.sampleFlags)
                    sawInputEOS = !extractor.advance()
                    if (sawInputEOS) Timber.e("advance false")
                }

                val outputBufIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US.toLong())
                // bufferTime keeps the first nonzero sample timestamp seen after advancing; it is
                // used below as the length of one input frame.
                if (bufferTime == 0L && extractor.sampleTime != 0L) {
                    bufferTime = extractor.sampleTime
                }

                when (outputBufIndex) {
                    MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> Timber.d("INFO_OUTPUT_BUFFERS_CHANGED")
                    MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                        val format = decoder.outputFormat
                        Timber.d("New format $format")
                    }
                    MediaCodec.INFO_TRY_AGAIN_LATER -> Timber.d("dequeueOutputBuffer timed out!")
                    else -> {
                        val outputBuffer = decoder.outputBuffers[outputBufIndex]
                        Timber.d("out Buffer: $outputBuffer")

                        val chunk = ByteArray(info.size)
                        outputBuffer.get(chunk)
                        outputBuffer.clear()

                        decoder.releaseOutputBuffer(outputBufIndex, false)

                        if (totalSamples == 0) {
                            // 2 bytes per 16-bit PCM sample
                            totalSamples = (duration / bufferTime * info.size).toInt() / 2 - START_SHIFT
                        }

                        Timber.d("chunk size: " + info.size)

                        val previousReadByteSize = totalReadSize
                        totalReadSize += info.size

                        // The first START_SHIFT * 2 = 4480 bytes are skipped. The chunk that
                        // crosses that mark is cut: with 4096 bytes read before it and 8192 after,
                        // analysis starts at offset 384. Chunks that lie wholly before the mark
                        // are dropped, and later ones go in whole.
                        if (previousReadByteSize <= START_SHIFT * 2 &&
                                START_SHIFT * 2 <= totalReadSize) {
                            val rest = chunk.copyOfRange(START_SHIFT * 2 - previousReadByteSize, chunk.size)
                            waveBuilder.analyzePcmChunk(rest)

                        } else if (previousReadByteSize > START_SHIFT * 2) {
                            waveBuilder.analyzePcmChunk(chunk)
                        }
                    }
                }

                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    Timber.d("OutputBuffer BUFFER_FLAG_END_OF_STREAM")
                    stop()
                }
            } else if (flagSent && ++sentCounter > 5) {
                stop()
            }
        }

        Timber.d("Stop decoding " + (SystemClock.elapsedRealtime() - decodeStartTime) + " ms")

        // Reading wave here also normalizes waveData. buildWave reads wave again afterwards, and
        // the normalized flag keeps that second read from scaling the data twice.
        val waveString = waveBuilder.wave.contentToString()
        Timber.d("Wave: $waveString")
    }

    private fun releaseResources() {
        decoder.stop()
        decoder.release()
        extractor.release()
    }

    private fun stop() {
        eosReceived = true
    }

    /**
     * Reduces PCM to resSamples peaks, where resSamples = min(totalSamples, 100) and one peak is
     * written every sampleRate input samples. For totalSamples 878_400 that gives 100 slots with a
     * step of 8784.
     */
    private class WaveBuilder(private val totalSamples: Int) {

        companion object {
            private const val MAX_RES_SAMPLES = 100
            private const val MIN_PEAK_VALUE = 2500
        }

        private val resSamples = Math.max(0, Math.min(totalSamples, MAX_RES_SAMPLES))

        private var sampleIndex = 0
        private var peakSample: Int = 0
        private var sampleRate = Math.max(1, totalSamples / Math.max(1, resSamples))

        private var index = 0
        private val waveData = IntArray(resSamples)

        private var normalized = false

        fun analyzePcmChunk(pcmChunk: ByteArray) {
            if (sampleIndex < totalSamples) {
                val byteBuffer = ByteBuffer.wrap(pcmChunk)
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                val shortBuffer = byteBuffer.asShortBuffer()

                for (i in 0 until pcmChunk.size / 2) {
                    if (sampleIndex >= totalSamples) break

                    val sample = Math.abs(shortBuffer.get().toInt())
                    if (sample > peakSample) {
                        peakSample = sample
                    }

                    // Because of the post-increment, the very first sample (index 0) writes a slot
                    // at once, holding only its own value. Each later slot holds the largest
                    // absolute value since the previous write. Slots beyond resSamples are
                    // ignored, and samples past totalSamples are never read.
                    if (sampleIndex++ % sampleRate == 0) {
                        if (index < resSamples) {
                            waveData[index++] = peakSample
                        }
                        peakSample = 0
                    }
                }
            }
        }

        /**
         * Scales once and in place. The cap is 1.8 times the mean, but never below MIN_PEAK_VALUE,
         * and each value is clipped to the cap and mapped to 0..100. With a mean of 5000 the cap
         * is 9000, so 12000 becomes 100 and 4500 becomes 50. With resSamples 0 the mean is NaN,
         * toInt gives 0, and the empty array is returned.
         */
        val wave: IntArray
            get() {
                if (!normalized) {
                    val averageValue = (waveData.sum() * 1.8 / resSamples).toInt()
                    val maxValue = Math.max(MIN_PEAK_VALUE, averageValue)

                    for ((i, value) in waveData.withIndex()) {
                        waveData[i] = Math.min(value, maxValue) * 100 / maxValue
                    }
                    normalized = true
                }

                return waveData
            }
    }

    companion object {
        /**
         * TIMEOUT_US is in microseconds for both dequeue calls. START_SHIFT counts samples, so it
         * is doubled wherever it is compared with byte counts.
         */
        private const val TIMEOUT_US = 1000
        private const val START_SHIFT = 2240
    }
}
