/*
 * Holds one integer selector and one target object and uses them in three ways: dispatch forwards
 * a value to the target and returns its result, accept forwards a value without a result, and send
 * treats the target as a transport backend for a gzip-compressed JSON POST. Index and target are
 * fixed in the constructor, so each instance always takes the same branch. The caller must pair
 * the index with a target of the matching type, because each branch casts the target and a
 * mismatch fails with ClassCastException only when the call is made.
 */
package unnamed;

import android.util.Log;

import com.brirelor.android.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class CctHttpTransport implements FunctionCallback, ConsumerCallback {
   /**
    * Selects the branch taken by dispatch and accept; send ignores it.
    */
   public final int index;
   /**
    * Cast per branch to the type that index expects; for send it must be a TransportBackend.
    */
   public final Object target;

   @Override
   public Object dispatch(Object value) {
      // Indexes 6, 14 and 17 forward the value and return the result, 18 returns a field, and
      // every other index falls to the BooleanProvider cast.
      int index = this.index;
      Object target = this.target;
      switch (index) {
         case 6:
            return (Boolean)((ChatPresenterCallback)target).invoke(value);
         case 14:
            return (Float)((UnitResultFunction)target).invoke(value);
         case 17:
            return (Boolean)((CallbackDispatcher3)target).invoke(value);
         case 18:
            // The incoming value is ignored here; only the target's stored file is returned.
            return ((ProfileBackgroundUpdater)target).file;
         default:
            // Any unlisted index lands here, for example index 0, which accept treats as an
            // ObjectCallback but which is cast to BooleanProvider here.
            return (Boolean)((BooleanProvider)target).invoke(value);
      }
   }

   public CctHttpTransport(int index, Object target) {
      super();
      this.index = index;
      this.target = target;
   }

   /**
    * Outcomes: a synthetic 500 when the connection cannot be opened, a synthetic 400 when writing
    * the body fails, the status plus the Location URL for 301, 302 and 307, the bare status for
    * any other non-200 code, and for 200 the wait time parsed from the body.
    */
   public TransportResponse send(TransportRequest request) throws IOException {
      TransportBackend backend = (TransportBackend)this.target;
      URL url = (URL)request.url;
      String requestTag = "TRuntime.".concat("CctTransportBackend");
      // Level 4 is Log.INFO, so the URL is logged only when this tag is enabled at info level.
      if (Log.isLoggable(requestTag, 4)) {
         Log.i(requestTag, String.format("Making request to: %s", url));
      }

      HttpURLConnection connection = (HttpURLConnection)url.openConnection();
      // Connect timeout is fixed at 30 seconds, while the read timeout comes from the backend.
      connection.setConnectTimeout(30000);
      connection.setReadTimeout(backend.readTimeout);
      connection.setDoOutput(true);
      // Redirects are not followed here; the 3xx branch below hands the new location back to the
      // caller instead.
      connection.setInstanceFollowRedirects(false);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
      // Declares gzip because the body is written through the GZIPOutputStream below.
      connection.setRequestProperty("Content-Encoding", "gzip");
      connection.setRequestProperty("Content-Type", "application/json");
      connection.setRequestProperty("Accept-Encoding", "gzip");
      String apiKey = (String)request.apiKey;
      // The key header is sent only when the request carries one.
      if (apiKey != null) {
         connection.setRequestProperty("X-Goog-Api-Key", apiKey);
      }

      // Resources close in reverse order, so the gzip stream finishes and writes its trailer
      // before the raw stream closes, all before the response code is read.
      try (OutputStream outputStream = connection.getOutputStream();
           OutputStream stream = new GZIPOutputStream(outputStream)) {
         DataEncoder encoder = backend.dataEncoder;
         LogBatchRequest body = (LogBatchRequest)request.requestBody;
         // The writer itself is not a try resource, so its buffer is emptied only by the explicit
         // flush.
         BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
         EncoderConfig config = (EncoderConfig)encoder.config;
         JsonObjectEncoder jsonEncoder = new JsonObjectEncoder(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
         jsonEncoder.encode(body);
         jsonEncoder.finish();
         // Without this flush, buffered JSON would stay in the BufferedWriter and never reach the
         // gzip stream before it closes.
         jsonEncoder.writer.flush();
      } catch (ConnectException | UnknownHostException e) {
         // Connection and DNS failures are reported as a synthetic 500 rather than thrown.
         TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
         return new TransportResponse(500, null, 0L);
      } catch (EncodeFailureException | IOException e) {
         // Any other IOException while writing, not only an encoding failure, becomes a synthetic
         // 400.
         TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
         return new TransportResponse(400, null, 0L);
      }

      // Errors while reading the status are not caught here and propagate to the caller.
      int responseCode = connection.getResponseCode();
      String statusTag = "TRuntime.".concat("CctTransportBackend");
      if (Log.isLoggable(statusTag, 4)) {
         Log.i(statusTag, String.format("Status Code: %d", responseCode));
      }

      TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
      TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
      // Only these three codes count as redirects; 308 falls through to the non-200 branch.
      if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
         String location = connection.getHeaderField("Location");
         return new TransportResponse(responseCode, new URL(location), 0L);
      }

      // Non-200 responses return without reading the body, so the wait time stays 0.
      if (responseCode != 200) {
         return new TransportResponse(responseCode, null, 0L);
      }

      // The body is decompressed only when the server's Content-Encoding header is exactly "gzip".
      try (InputStream inputStream = connection.getInputStream();
           InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
         // The parsed wait time becomes the response's third field.
         long waitMillis = BackendResponse.parse(new BufferedReader(new InputStreamReader(stream))).waitMillis;
         return new TransportResponse(responseCode, null, waitMillis);
      }
   }

   @Override
   public void accept(Object value) {
      // Indexes 3, 6, 14, 17, 18 and 22, and any other index without its own case, go to the
      // default ChatMessageHandler branch.
      int index = this.index;
      Object target = this.target;
      switch (index) {
         case 0: {
            ((ObjectCallback)target).invoke(value);
            return;
         }
         case 1: {
            ((ObjectCallback)target).invoke(value);
            return;
         }
         case 2: {
            ((ObjectCallback)target).invoke(value);
            return;
         }
         case 4: {
            RealtimeEventHandler handler = (RealtimeEventHandler)target;
            StyleKey unusedKey = ChatStyles.defaultKey;
            handler.invoke(value);
            return;
         }
         case 5: {
            ((ActionDispatcher)target).invoke(value);
            return;
         }
         case 7: {
            ((ChatPresenterCallback)target).invoke(value);
            return;
         }
         case 8: {
            ((ChatPresenterCallback)target).invoke(value);
            return;
         }
         case 9: {
            ((ChatPresenterCallback)target).invoke(value);
            return;
         }
         case 10: {
            ((ChatPresenterCallback)target).invoke(value);
            return;
         }
         case 11: {
            // The value here must be a Throwable describing why the recording failed.
            CallbackDispatcher dispatcher = (CallbackDispatcher)target;
            Throwable error = (Throwable)value;
            LogCategory category = LogCategory.Chats;
            // The Chats category supplies the tag applied to every tree below.
            String tag = (String)category.tag.getValue();
            // Tag the next log entry on every registered tree
            LogTree[] trees = Logger.trees;
            int length = trees.length;
            int i = 0;
            while (i < length) {
               LogTree tree = trees[i];
               i++;
               tree.pendingTag.set(tag);
            }

            Object[] args = new Object[0];
            // Logged only after each tree holds the tag, with an empty argument array because the
            // message has no placeholders.
            Logger.root.error(error, "Recorded voice message file was not created.", Arrays.copyOf(args, 0));
            // Tells the user the voice message could not be sent, using the dispatcher's host for
            // the toast.
            Toasts.show(dispatcher.host, R.string.voice_message_send_failed);
            return;
         }
         case 12: {
            ((ChatPresenterCallback)target).invoke(value);
            return;
         }
         case 13: {
            ((ChatPresenterCallback)target).invoke(value);
            return;
         }
         case 15: {
            ((ChatPresenterCallback)target).invoke(value);
            return;
         }
         case 16: {
            ((ChatPresenterCallback)target).invoke(value);
            return;
         }
         case 19: {
            ((VoidConsumer)target).invoke(value);
            return;
         }
         case 20: {
            ((ActionDispatcher)target).invoke(value);
            return;
         }
         case 21: {
            ((ChatMessageHandler)target).invoke(value);
            return;
         }
         case 23: {
            ((VoidConsumer)target).invoke(value);
            return;
         }
         case 24: {
            ((CallbackDispatcher3)target).invoke(value);
            return;
         }
         case 25: {
            ((ResultCallback)target).invoke(value);
            return;
         }
         case 26: {
            ((CallbackDispatcher3)target).invoke(value);
            return;
         }
         case 27: {
            ((ResultCallback)target).invoke(value);
            return;
         }
         case 28: {
            ((ChatMessageHandler)target).invoke(value);
            return;
         }
         default: {
            ((ChatMessageHandler)target).invoke(value);
            return;
         }
      }
   }
}
