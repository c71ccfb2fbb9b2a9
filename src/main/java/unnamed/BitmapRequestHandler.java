/*
 * A Handler whose behaviour is picked by a mode fixed at construction. In mode 0 it dispatches
 * image-load results on its looper: message 3 finishes one ImageRequest, message 8 delivers
 * batched loads to every waiting request, and message 13 serves requests from the memory cache or
 * fails them. In mode 1 every incoming message posts a fresh message to this same handler one
 * second later. Any other mode falls back to the base Handler method.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class BitmapRequestHandler extends Handler {
    public final int mode;

    public BitmapRequestHandler(Looper looper, Handler.Callback callback, int mode) {
        super(looper, callback);
        this.mode = mode;
    }

    public BitmapRequestHandler(Looper looper, int mode, boolean z) {
        super(looper);
        this.mode = mode;
    }

    /**
     * This overload fixes the mode at 2, so handleMessage always falls through to the base Handler
     * method. Handler's own dispatch still offers each message to the supplied callback first.
     */
    public BitmapRequestHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
        mode = 2;
        Looper.getMainLooper();
    }

    public BitmapRequestHandler(Looper looper, int mode) {
        super(looper);
        Looper.getMainLooper();
        this.mode = mode;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (this.mode) {
            case 0: {
                int list;
                switch (msg.what) {
                    case 3: {
                        ImageRequest currentFull = (ImageRequest)msg.obj;
                        // getClass() throws when the request has no dispatcher, before onFinished
                        // is reached.
                        currentFull.dispatcher.getClass();
                        currentFull.dispatcher.onFinished(currentFull.getResult());
                        break;
                    }
                    case 8: {
                        List batch = (List)msg.obj;
                        for (list = 0; list < ((List)batch).size(); list += 1) {
                            BatchedLoad batchedLoad = (BatchedLoad)((List)batch).get(list);
                            RequestDispatcher dispatcher = batchedLoad.dispatcher;
                            dispatcher.getClass();
                            ImageRequest currentSingleShallow = batchedLoad.action;
                            ArrayList multiShallow = batchedLoad.actions;
                            boolean hasShallow;
                            // A load is delivered only when it has a single action or a non-empty
                            // action list. Otherwise its result is not passed to anyone.
                            if (currentSingleShallow != null || multiShallow != null && !multiShallow.isEmpty()) {
                                hasShallow = true;
                            } else {
                                hasShallow = false;
                            }
                            if (hasShallow) {
                                Object key = batchedLoad.request.key;
                                Exception exception = batchedLoad.exception;
                                Bitmap result = batchedLoad.result;
                                LoadSource from = batchedLoad.loadedFrom;
                                // The single action is served before the list. Every request gets
                                // the same bitmap, source and exception, so a failed load reports
                                // one exception to each of them.
                                if (currentSingleShallow != null) {
                                    dispatcher.deliver(result, from, currentSingleShallow, exception);
                                }
                                if (multiShallow != null) {
                                    for (int i = 0; i < multiShallow.size(); i += 1) {
                                        dispatcher.deliver(result, from, (ImageRequest)multiShallow.get(i), exception);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 13: {
                        List fullBatch = (List)msg.obj;
                        for (list = 0; list < fullBatch.size(); list += 1) {
                            ImageRequest batchFull = (ImageRequest)fullBatch.get(list);
                            RequestDispatcher dispatcher = batchFull.dispatcher;
                            dispatcher.getClass();
                            // Message 13 looks only at the dispatcher's cache. A hit is delivered
                            // as a MEMORY load with no exception, and a miss is handed to
                            // dispatcher.fail.
                            Bitmap bitmap = dispatcher.getCached(batchFull.key);
                            if (bitmap != null) {
                                dispatcher.deliver(bitmap, LoadSource.MEMORY, batchFull, null);
                            } else {
                                dispatcher.fail(batchFull);
                            }
                        }
                        break;
                    }
                    default: {
                        // Any other message code in mode 0 raises an AssertionError that names the
                        // code.
                        throw new AssertionError("Unknown handler message received: " + msg.what);
                    }
                }
                break;
            }
            case 1:
                // Each message schedules the next one, so once started the one-second loop keeps
                // posting until its messages are removed from the queue.
                sendMessageDelayed(obtainMessage(), 1000L);
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
