/*
 * Subscribes one downstream subscriber to several Observable2 sources at once through a single
 * MergeCoordinator. subscribeActual first copies the sources into an array and completes at once
 * when there are none. Otherwise it gives each source its own MergeInner and subscribes them in
 * order until the coordinator is cancelled.
 */
package unnamed;

import java.util.List;

public final class MergeSource implements Subscribable {
    public final TypedHolder collector;
    public final int parallelism;
    public final Iterable sources;

    @Override // unnamed.Subscribable
    public final void subscribeActual(Object observer) {
        DeferredSubscription deferredSubscription = (DeferredSubscription) observer;
        Observable2[] array;
        int i;
        Iterable iterable = this.sources;
        // A List is copied in one toArray call sized to the list; any other Iterable is walked
        // into a buffer that grows on demand.
        if (iterable instanceof List) {
            List list = (List) iterable;
            Observable2[] observable2Arr = new Observable2[list.size()];
            observable2Arr = (Observable2[]) list.toArray(observable2Arr);
            array = observable2Arr;
            i = array.length;
        } else {
            Observable2[] observable2Arr2 = new Observable2[8];
            Observable2[] observable2Arr3 = observable2Arr2;
            i = 0;
            for (Object obj : iterable) {
                // grow the buffer by a quarter when full
                if (i == observable2Arr3.length) {
                    // Growth from 8 goes 10, 12, 15, 18, while i counts the items actually stored.
                    Observable2[] observable2Arr4 = new Observable2[(i >> 2) + i];
                    System.arraycopy(observable2Arr3, 0, observable2Arr4, 0, i);
                    observable2Arr3 = observable2Arr4;
                }
                int i2 = i + 1;
                observable2Arr3[i] = (Observable2) obj;
                i = i2;
            }
            array = observable2Arr3;
        }
        // No sources means completion without any coordinator being created or passed downstream.
        if (i == 0) {
            deferredSubscription.onComplete();
            return;
        }
        MergeCoordinator mergeCoordinator = new MergeCoordinator(deferredSubscription, this.collector, i, this.parallelism);
        MergeInner[] mergeInnerArr = mergeCoordinator.inners;
        int length = mergeInnerArr.length;
        for (int i3 = 0; i3 < length; i3++) {
            mergeInnerArr[i3] = new MergeInner(mergeCoordinator, i3);
        }
        mergeCoordinator.lazySet(0);
        mergeCoordinator.downstream.onSubscribe(mergeCoordinator);
        mergeCoordinator.downstream.attach(mergeCoordinator);
        // cancelled is checked before each subscribe, so a cancel from downstream or from an
        // earlier source stops the remaining subscriptions.
        for (int i4 = 0; i4 < length && !mergeCoordinator.cancelled; i4++) {
            array[i4].subscribe(mergeInnerArr[i4]);
        }
    }

    /**
     * parallelism is read from Defaults.parallelism at construction, not supplied by the caller.
     */
    public MergeSource(List list, TypedHolder typedHolder) {
        int i = Defaults.parallelism;
        this.sources = list;
        this.collector = typedHolder;
        this.parallelism = i;
    }
}
