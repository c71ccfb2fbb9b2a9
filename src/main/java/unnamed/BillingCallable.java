/*
 * A Callable whose work is chosen by kind, with the three Object slots cast to different types in
 * each branch, so callers must pass objects that match the kind. Kind 0 runs a Function0 unless it
 * is cancelled or pending, and kind 1 reads a cached Boolean after checks for cancellation and
 * staleness. Kind 2 consumes a purchase and reports the outcome through a listener. Kind 3 pages
 * through owned purchases using continuation tokens, and any other kind fetches a Bundle from the
 * billing service. The billing branches read client.service under client.lock and treat null as a
 * disconnected service.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;

public final class BillingCallable implements Callable {
    /**
     * Selects the branch in call(); 0, 1, 2 and 3 have their own cases and every other value runs
     * the default bundle query.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BillingCallable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Sets kind 3 with the item type first, the listener second and the client third, which is not
     * the kind 2 order, where the client comes first.
     */
    public BillingCallable(BillingClientImpl billingClientImpl, String str, PurchasesResponseListener purchasesResponseListener) {
        this.kind = 3;
        this.first = str;
        this.second = purchasesResponseListener;
        this.third = billingClientImpl;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Yields null without invoking the function when the signal is cancelled or the
                // pending flag is set; otherwise yields the function's own return value.
                return ((CancellationSignal) this.first).isCancelled() || ((RequestState) this.second).pending.get() ? null : ((Function0) this.third).invoke();
            case 1: {
                CacheSource cacheSource = (CacheSource) this.second;
                if (((CancellationSignal) this.first).isCancelled()) {
                    return null;
                }
                // A stale second source gives FALSE rather than null, so callers can tell
                // staleness apart from cancellation.
                if (cacheSource.isStale()) {
                    return Boolean.FALSE;
                }
                // The second source is loaded and its result is discarded; only the third source's
                // loaded value is read and returned.
                cacheSource.load();
                Boolean cached = ((CacheSource) this.third).load().read();
                return cached;
            }
            case 2: {
                BillingClientImpl client = (BillingClientImpl) this.first;
                ConsumeRequest consumeRequest = (ConsumeRequest) this.second;
                ActionDispatcher2 consumeResponseListener = (ActionDispatcher2) this.third;
                String token = consumeRequest.token;
                try {
                    LogUtil.logDebug("BillingClient", "Consuming purchase with token: ".concat(token));
                    Object service;
                    // Copying the field to a local under the lock gives the rest of this call one
                    // service reference, even if another thread resets the field meanwhile.
                    synchronized (client.lock) {
                        service = client.service;
                    }
                    if (service == null) {
                        // With no service the error goes to the listener and no remote call is
                        // made; the branch still returns null.
                        client.reportConsumeError(consumeResponseListener, token, BillingResults.SERVICE_DISCONNECTED, 119, "Service has been reset to null.", null);
                    } else {
                        int responseCode;
                        String debugMessage;
                        if (client.extrasEnabled) {
                            Context context = client.context;
                            String packageName = context.getPackageName();
                            long extraValue = client.extraValue;
                            String extraKey = client.extraKey;
                            Bundle extras = new Bundle();
                            if (client.extrasEnabled) {
                                LogUtil.putExtra(extras, extraKey, extraValue);
                            }
                            // The extras bundle carries the client's key and value, and the
                            // response code is read from the RESPONSE_CODE entry of the returned
                            // bundle.
                            Bundle consumeWithExtras = ((IBillingService) service).consumeWithExtras(packageName, token, extras);
                            responseCode = consumeWithExtras.getInt("RESPONSE_CODE");
                            debugMessage = LogUtil.getMessage(consumeWithExtras, "BillingClient");
                        } else {
                            Context context = client.context;
                            String packageName = context.getPackageName();
                            IBillingService billingService = (IBillingService) service;
                            // Without extras the request is a raw Parcel holding the int 3, the
                            // package name and the token, sent with transaction code 5; the
                            // reply's first int is the response code, and there is no debug
                            // message.
                            Parcel request = billingService.obtainParcel();
                            request.writeInt(3);
                            request.writeString(packageName);
                            request.writeString(token);
                            Parcel reply = billingService.transact(request, 5);
                            responseCode = reply.readInt();
                            reply.recycle();
                            debugMessage = "";
                        }
                        BillingResult billingResult = BillingResults.fromCode(responseCode, debugMessage);
                        // Only code 0 counts as success and posts the token to the listener; for
                        // code 7, for example, the error message ends "Response code: 7".
                        if (responseCode == 0) {
                            LogUtil.logDebug("BillingClient", "Successfully consumed purchase.");
                            consumeResponseListener.postCallback(billingResult, token);
                        } else {
                            StringBuilder sb = new StringBuilder("Error consuming purchase with token. Response code: ");
                            sb.append(responseCode);
                            client.reportConsumeError(consumeResponseListener, token, billingResult, 23, sb.toString(), null);
                        }
                    }
                } catch (DeadObjectException e) {
                    // DeadObjectException must be caught before the general Exception; it maps to
                    // SERVICE_DISCONNECTED, and every other failure maps to ERROR.
                    client.reportConsumeError(consumeResponseListener, token, BillingResults.SERVICE_DISCONNECTED, 29, "Error consuming purchase!", e);
                } catch (Exception e) {
                    client.reportConsumeError(consumeResponseListener, token, BillingResults.ERROR, 29, "Error consuming purchase!", e);
                }
                // The outcome goes to the listener, so this branch always returns null.
                return null;
            }
            case 3: {
                BillingClientImpl client = (BillingClientImpl) this.third;
                String itemType = (String) this.first;
                LogUtil.logDebug("BillingClient", "Querying owned items, item type: " + itemType);
                // Gathers purchases across every page until a page returns no continuation token.
                ArrayList purchaseList = new ArrayList();
                boolean pendingPurchasesEnabled = client.extrasEnabled;
                long extraValue = client.extraValue;
                String extraKey = client.extraKey;
                Bundle extras = new Bundle();
                // The extras bundle is built once and reused for every page; the pending-purchases
                // flag is added only when extras are enabled.
                LogUtil.putExtra(extras, extraKey, extraValue);
                if (pendingPurchasesEnabled) {
                    extras.putBoolean("enablePendingPurchases", true);
                }
                // Null asks for the first page; each later request sends the token taken from the
                // previous page.
                String continuationToken = null;
                PurchasesResult purchasesResult;
                // The label lets a JSON failure inside the per-purchase loop leave the whole
                // paging loop, not just the inner for.
                query:
                while (true) {
                    Bundle purchases;
                    try {
                        Object service;
                        synchronized (client.lock) {
                            service = client.service;
                        }
                        if (service == null) {
                            purchasesResult = client.queryFailed(BillingResults.SERVICE_DISCONNECTED, 119, "Service has been reset to null", null);
                            break;
                        }
                        if (client.extrasEnabled) {
                            // The version sent is 19 when subscription updates are supported and 9
                            // when they are not.
                            int apiVersion = true != client.subscriptionUpdateSupported ? 9 : 19;
                            Context context = client.context;
                            String packageName = context.getPackageName();
                            purchases = ((IBillingService) service).getPurchasesWithExtras(apiVersion, packageName, itemType, continuationToken, extras);
                        } else {
                            Context context = client.context;
                            String packageName = context.getPackageName();
                            purchases = ((IBillingService) service).getPurchases(packageName, itemType, continuationToken);
                        }
                    } catch (DeadObjectException e) {
                        // A failed remote call ends paging with a failure result; purchases
                        // already gathered are not reported.
                        purchasesResult = client.queryFailed(BillingResults.SERVICE_DISCONNECTED, 52, "Got exception trying to get purchases try to reconnect", e);
                        break;
                    } catch (Exception e) {
                        purchasesResult = client.queryFailed(BillingResults.ERROR, 52, "Got exception trying to get purchases try to reconnect", e);
                        break;
                    }
                    // Validate the returned bundle before reading the purchase lists.
                    BillingResult errorResult = BillingResults.ERROR;
                    JsonStreamReader bundleCheck;
                    if (purchases == null) {
                        LogUtil.logWarning("BillingClient", "getPurchase() got null owned items list");
                        bundleCheck = new JsonStreamReader(54, 16, errorResult);
                    } else {
                        int responseCode = LogUtil.getResponseCode(purchases, "BillingClient");
                        String debugMessage = LogUtil.getMessage(purchases, "BillingClient");
                        BillingResultBuilder builder = BillingResult.newBuilder();
                        builder.responseCode = responseCode;
                        builder.debugMessage = debugMessage;
                        BillingResult responseResult = builder.build();
                        if (responseCode != 0) {
                            LogUtil.logWarning("BillingClient", "getPurchase() failed. Response code: " + responseCode);
                            bundleCheck = new JsonStreamReader(23, 16, responseResult);
                        } else if (purchases.containsKey("INAPP_PURCHASE_ITEM_LIST")
                                && purchases.containsKey("INAPP_PURCHASE_DATA_LIST")
                                && purchases.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                            ArrayList<String> skuList = purchases.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                            ArrayList<String> dataList = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                            ArrayList<String> signatureList = purchases.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                            if (skuList == null) {
                                LogUtil.logWarning("BillingClient", "Bundle returned from getPurchase() contains null SKUs list.");
                                bundleCheck = new JsonStreamReader(56, 16, errorResult);
                            } else if (dataList == null) {
                                LogUtil.logWarning("BillingClient", "Bundle returned from getPurchase() contains null purchases list.");
                                bundleCheck = new JsonStreamReader(57, 16, errorResult);
                            } else if (signatureList == null) {
                                LogUtil.logWarning("BillingClient", "Bundle returned from getPurchase() contains null signatures list.");
                                bundleCheck = new JsonStreamReader(58, 16, errorResult);
                            } else {
                                bundleCheck = new JsonStreamReader(1, 16, BillingResults.OK);
                            }
                        } else {
                            LogUtil.logWarning("BillingClient", "Bundle returned from getPurchase() doesn't contain required fields.");
                            bundleCheck = new JsonStreamReader(55, 16, errorResult);
                        }
                    }
                    BillingResult billingResult = (BillingResult) bundleCheck.result;
                    // The comparison is by identity, and only the branch where all checks pass
                    // stores the BillingResults.OK instance.
                    if (billingResult != BillingResults.OK) {
                        purchasesResult = client.queryFailed(billingResult, bundleCheck.code, "Purchase bundle invalid", null);
                        break;
                    }
                    ArrayList<String> stringArrayList = purchases.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> stringArrayList2 = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> stringArrayList3 = purchases.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    boolean hasEmptyToken = false;
                    // Iteration follows the data list's size, while the item and signature lists
                    // are read at the same index, so they must be at least as long.
                    for (int index = 0; index < stringArrayList2.size(); index++) {
                        String purchaseData = stringArrayList2.get(index);
                        String signature = stringArrayList3.get(index);
                        LogUtil.logDebug("BillingClient", "Sku is owned: " + stringArrayList.get(index));
                        try {
                            Purchase purchase = new Purchase(purchaseData, signature);
                            // A purchase with an empty token is still added; the error is reported
                            // once after the page, however many entries had empty tokens.
                            if (TextUtils.isEmpty(purchase.getPurchaseToken())) {
                                LogUtil.logWarning("BillingClient", "BUG: empty/null token!");
                                hasEmptyToken = true;
                            }
                            purchaseList.add(purchase);
                        } catch (JSONException e) {
                            // One undecodable entry fails the whole query and skips the remaining
                            // entries and pages.
                            purchasesResult = client.queryFailed(BillingResults.ERROR, 51, "Got an exception trying to decode the purchase!", e);
                            break query;
                        }
                    }
                    if (hasEmptyToken) {
                        client.reportPurchaseError(26, 9, BillingResults.ERROR);
                    }
                    continuationToken = purchases.getString("INAPP_CONTINUATION_TOKEN");
                    LogUtil.logDebug("BillingClient", "Continuation token: " + continuationToken);
                    // A non-empty token starts another request with it; an empty or missing token
                    // finishes with OK and every purchase collected from all pages.
                    if (TextUtils.isEmpty(continuationToken)) {
                        purchasesResult = new PurchasesResult(BillingResults.OK, purchaseList, 6, false);
                        break;
                    }
                }
                List list = (List) purchasesResult.purchases;
                PurchasesResponseListener purchasesResponseListener = (PurchasesResponseListener) this.second;
                BillingResult resultToReport = (BillingResult) purchasesResult.result;
                // A null list, as from a failure result, is replaced by an empty list, so the
                // listener never receives null.
                if (list != null) {
                    purchasesResponseListener.onPurchasesResponse(resultToReport, list);
                } else {
                    UnmodifiableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
                    purchasesResponseListener.onPurchasesResponse(resultToReport, CollectionsUtil.EMPTY);
                }
                return null;
            }
            default: {
                // In this branch the client is first, followed by the query and parameter strings
                // that are passed to queryBundle.
                BillingClientImpl client = (BillingClientImpl) this.first;
                String query = (String) this.second;
                String parameter = (String) this.third;
                BaseBundle bundle;
                try {
                    Object service;
                    synchronized (client.lock) {
                        service = client.service;
                    }
                    if (service == null) {
                        // A missing service returns an error bundle at once and never calls the
                        // service.
                        return LogUtil.createErrorBundle(BillingResults.SERVICE_DISCONNECTED, 119);
                    }
                    Context context = client.context;
                    String packageName = context.getPackageName();
                    bundle = ((IBillingService) service).queryBundle(packageName, query, parameter);
                } catch (DeadObjectException e) {
                    BillingResult disconnected = BillingResults.SERVICE_DISCONNECTED;
                    String details = BillingErrors.getDetails(e);
                    // Both kinds of exception produce an error bundle with code 5, and the extra
                    // details are added only when getDetails returns non-null.
                    bundle = LogUtil.createErrorBundle(disconnected, 5);
                    if (details != null) {
                        bundle.putString("ADDITIONAL_LOG_DETAILS", details);
                    }
                } catch (Exception e) {
                    BillingResult error = BillingResults.ERROR;
                    String details = BillingErrors.getDetails(e);
                    bundle = LogUtil.createErrorBundle(error, 5);
                    if (details != null) {
                        bundle.putString("ADDITIONAL_LOG_DETAILS", details);
                    }
                }
                return bundle;
            }
        }
    }
}
