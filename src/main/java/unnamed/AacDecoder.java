/*
 * Decodes the first audio track of a media file to raw PCM bytes with an Android MediaCodec AAC
 * decoder, and writes the output, minus a fixed leading stretch, to a lazily created audio sink.
 * startDecoding must run first: it opens the file in the extractor, selects the track, builds a
 * codec format with a hand-built AudioSpecificConfig, and configures and starts the decoder.
 * decodeLoop then feeds one extractor sample into each free input buffer, pulls at most one output
 * buffer after each, and runs until endOfStream is set. The two methods share state through the
 * public fields.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class AacDecoder {
   /**
    * Shared by both methods: startDecoding selects the track on it, and decodeLoop reads samples,
    * timestamps and flags from it in order.
    */
   public final MediaExtractor extractor = new MediaExtractor();
   public final MediaCodec decoder;
   public int sampleRate;
   /**
    * Loop condition for decodeLoop; startDecoding clears it, and it is set on output end of stream
    * or when the drain limit is passed.
    */
   public boolean endOfStream;
   public long durationUs;
   /**
    * Stays 0 until the first pass on which the extractor reports a non-zero sample time after an
    * output dequeue.
    */
   public long firstSampleTime;
   public int priming;
   /**
    * Set once the end-of-stream input buffer is queued; only after that do failed input dequeues
    * count toward drainCount.
    */
   public boolean inputEnded;
   public int drainCount;
   /**
    * Resolved on first getValue and used as an AudioSink: decodeLoop writes trimmed PCM chunks to
    * it and reads its wave data at the end.
    */
   public final q96 sink$delegate;

   public AacDecoder() throws IOException {
      // audio/mp4a-latm is the Android MIME type for AAC; the codec stays unconfigured until
      // startDecoding.
      MediaCodec codec = MediaCodec.createDecoderByType("audio/mp4a-latm");
      this.decoder = codec;
      this.sink$delegate = LazyJVM.lazy(new LazyProvider(1, this));
   }

   /**
    * Runs until endOfStream is set: by output EOS, or after more than five missed input dequeues
    * once input has ended.
    */
   public final void decodeLoop() {
      EventHelper h = EventHelper.TYPE_TWO;
      // Carries the extractor's out-of-data signal into the next pass, so it is logged at the top
      // of that pass.
      boolean eosReceived = false;
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      long decodeStart = SystemClock.elapsedRealtime();
      // Running count of decoded bytes seen so far, used to place the 4480-byte lead cut.
      int offset = 0;

      while(!this.endOfStream) {
         // The extractor ran out on the previous pass: logged once, then the loop goes on to queue
         // end of stream and drain the codec.
         if (eosReceived) {
            eosReceived = false;
            String tag = (String) LogTag.AudioDecoder.tagName.getValue();
            for (LogTree tree : LogUtils.trees) {
               tree.explicitTag.set(tag);
            }
            LogUtils.INSTANCE.d("eosReceived = done", new Object[0]);
         }

         // Waits up to 1000 microseconds; a negative index means no input buffer is free, and no
         // output is dequeued on that pass.
         int inputIndex = this.decoder.dequeueInputBuffer(1000L);
         if (inputIndex >= 0) {
            ByteBuffer inputBuffer = this.decoder.getInputBuffers()[inputIndex];
            int sampleSize = this.extractor.readSampleData(inputBuffer, 0);
            if (sampleSize < 0) {
               String tag = (String) LogTag.AudioDecoder.tagName.getValue();
               for (LogTree tree : LogUtils.trees) {
                  tree.explicitTag.set(tag);
               }
               LogUtils.INSTANCE.v("InputBuffer BUFFER_FLAG_END_OF_STREAM", new Object[0]);
               // Flag 4 is BUFFER_FLAG_END_OF_STREAM: an empty buffer telling the codec that no
               // input follows, which makes it flag its last output buffer.
               this.decoder.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
               this.inputEnded = true;
            } else {
               h.setTraceValue(LogTag.AudioDecoder);
               EventHelper.logInfo("sampleSize: " + sampleSize);
               // Time and flags come from the current sample, so they must be read before advance
               // moves the extractor on.
               this.decoder.queueInputBuffer(inputIndex, 0, sampleSize, this.extractor.getSampleTime(), this.extractor.getSampleFlags());
               // A false result sets eosReceived. The next free input buffer carries end of
               // stream.
               if (!this.extractor.advance()) {
                  eosReceived = true;
                  h.setTraceValue(LogTag.AudioDecoder);
                  EventHelper.logDebug("advance false");
               }
            }

            // -3, -2 and -1 are the MediaCodec codes for output buffers changed, output format
            // changed and try again later; any other value is an output buffer index.
            int res = this.decoder.dequeueOutputBuffer(info, 1000L);
            if (this.firstSampleTime == 0L && this.extractor.getSampleTime() != 0L) {
               this.firstSampleTime = this.extractor.getSampleTime();
            }

            if (res != -3) {
               if (res != -2) {
                  if (res == -1) {
                     String tag = (String) LogTag.AudioDecoder.tagName.getValue();
                     for (LogTree tree : LogUtils.trees) {
                        tree.explicitTag.set(tag);
                     }
                     LogUtils.INSTANCE.v("dequeueOutputBuffer timed out!", new Object[0]);
                  } else {
                     ByteBuffer outputBuffer = this.decoder.getOutputBuffers()[res];
                     h.setTraceValue(LogTag.AudioDecoder);
                     EventHelper.logInfo("out Buffer: " + outputBuffer);
                     int size = info.size;
                     byte[] chunk = new byte[size];
                     // Copies size bytes starting at the buffer's position; clearing and releasing
                     // it afterwards returns the buffer to the codec for reuse.
                     outputBuffer.get(chunk);
                     outputBuffer.clear();
                     this.decoder.releaseOutputBuffer(res, false);
                     if (this.priming == 0) {
                        this.priming = (int)(this.durationUs / this.firstSampleTime * (long)size) / 2 + 2240 - 4480;
                     }

                     h.setTraceValue(LogTag.AudioDecoder);
                     EventHelper.logInfo("chunk size: " + size);
                     // Drops output bytes before 4480. With 4096-byte chunks, chunk 1 (offset 0)
                     // is dropped, chunk 2 (offset 4096) is written from byte 384, and later
                     // chunks are written whole. A chunk ending before 4480 is dropped.
                     if (offset <= 4480 && 4480 <= offset + size) {
                        int localStart = 4480 - offset;
                        byte[] final_sample = ByteArrays.copyRange(chunk, localStart, size);
                        ((AudioSink)this.sink$delegate.getValue()).write(final_sample);
                     } else if (offset > 4480) {
                        ((AudioSink)this.sink$delegate.getValue()).write(chunk);
                     }

                     // offset grows by every chunk, dropped ones included, so the cut point counts
                     // all decoded output.
                     offset += size;
                  }
               } else {
                  MediaFormat newFormat = this.decoder.getOutputFormat();
                  String tag = (String) LogTag.AudioDecoder.tagName.getValue();
                  for (LogTree tree : LogUtils.trees) {
                     tree.explicitTag.set(tag);
                  }
                  LogUtils.INSTANCE.v("New format " + newFormat, new Object[0]);
               }
            } else {
               String tag = (String) LogTag.AudioDecoder.tagName.getValue();
               for (LogTree tree : LogUtils.trees) {
                  tree.explicitTag.set(tag);
               }
               LogUtils.INSTANCE.v("INFO_OUTPUT_BUFFERS_CHANGED", new Object[0]);
            }

            // BUFFER_FLAG_END_OF_STREAM in the output info ends the loop after this pass.
            if ((info.flags & 4) != 0) {
               String tag = (String) LogTag.AudioDecoder.tagName.getValue();
               for (LogTree tree : LogUtils.trees) {
                  tree.explicitTag.set(tag);
               }
               LogUtils.INSTANCE.v("OutputBuffer BUFFER_FLAG_END_OF_STREAM", new Object[0]);
               this.endOfStream = true;
            }
         } else if (this.inputEnded) {
            // Once input has ended, stop after more than five misses on the input queue
            ++this.drainCount;
            if (this.drainCount > 5) {
               this.endOfStream = true;
            }
         }
      }

      h.setTraceValue(LogTag.AudioDecoder);
      // Logs the wall time since decodeStart in milliseconds, then the sink's wave data.
      EventHelper.logInfo("Stop decoding " + (SystemClock.elapsedRealtime() - decodeStart) + " ms");
      h.setTraceValue(LogTag.AudioDecoder);
      EventHelper.logInfo("Wave: " + Arrays.toString(((AudioSink)this.sink$delegate.getValue()).getWaveData()));
   }


   /**
    * Must run before decodeLoop, because the codec is configured and started only here.
    */
   public final void startDecoding(String path) throws IOException {
      String tag = (String) LogTag.AudioDecoder.tagName.getValue();
      for (LogTree tree : LogUtils.trees) {
         tree.explicitTag.set(tag);
      }
      LogUtils.INSTANCE.i("Start decode", new Object[0]);
      this.endOfStream = false;
      this.extractor.setDataSource(path);

      int trackCount = this.extractor.getTrackCount();
      int channelCount = 0;
      // Takes the first track whose mime passes the check and stops; if none passes, sampleRate
      // keeps its earlier value and channelCount stays 0.
      for (int i = 0; i < trackCount; ++i) {
         MediaFormat trackFormat = this.extractor.getTrackFormat(i);
         String mime = trackFormat.getString("mime");
         if (!kotlin.text.c.m(mime, "audio/", false)) {
            continue;
         }

         this.extractor.selectTrack(i);
         this.durationUs = trackFormat.getLong("durationUs");
         trackFormat.getByteBuffer("csd-0");
         this.sampleRate = trackFormat.getInteger("sample-rate");
         channelCount = trackFormat.getInteger("channel-count");
         break;
      }

      int sampleRate = this.sampleRate;
      MediaFormat format = new MediaFormat();
      format.setString("mime", "audio/mp4a-latm");
      format.setInteger("sample-rate", sampleRate);
      format.setInteger("channel-count", channelCount);
      // A rate's position in this table is its AAC sampling frequency index, so the order matters:
      // 48000 gives 3 and 44100 gives 4.
      int[] validSampleRates = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};

      int freqIndex = -1;
      for (int index = 0; index < validSampleRates.length; ++index) {
         if (validSampleRates[index] == sampleRate) {
            freqIndex = index;
            break;
         }
      }

      // A rate missing from the table leaves freqIndex at -1; the codec is then not configured or
      // started, and the message goes to ErrorThrowingAdapter.throwRuntime.
      if (freqIndex >= 0) {
         // AudioSpecificConfig: AAC LC object type, sampling frequency index and channel configuration
         ByteBuffer csd = ByteBuffer.allocate(2);
         // Byte 1 is object type 2 (AAC LC) in its top five bits plus the top three bits of the
         // 4-bit index; for 44100 (index 4) it is 16 | 2 = 0x12.
         csd.put((byte)(16 | freqIndex >> 1));
         csd.position(1);
         // Byte 2 puts the index's low bit in bit 7 and the channel count in bits 3 to 6; for
         // index 4 with two channels it is 0x10, giving 12 10.
         csd.put((byte)((byte)(channelCount << 3) | (byte)(freqIndex << 7 & 128)));
         // Sets the limit to 2 and the position to 0, so the codec reads both bytes.
         csd.flip();
         format.setByteBuffer("csd-0", csd);
         byte[] csdBytes = csd.array();

         for (byte value : csdBytes) {
            String byteTag = (String) LogTag.AudioDecoder.tagName.getValue();
            for (LogTree tree : LogUtils.trees) {
               tree.explicitTag.set(byteTag);
            }
            LogUtils.INSTANCE.i(StringFormat.format(value, "csd : "), new Object[0]);
         }

         this.decoder.configure(format, null, null, 0);
         this.decoder.start();
      } else {
         ErrorThrowingAdapter.throwRuntime(StringFormat.format(sampleRate, "Unsupported sample rate: "));
      }

   }
}
