/*
 * Saves and restores a list of ParcelableEntry items in a Parcel, on top of the state handled by
 * ParcelableStateBase.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ParcelableEntryList extends ParcelableStateBase {

    public static final Parcelable.Creator<ParcelableEntryList> CREATOR = new IndexedCreator(4);

    public final List items;

    public ParcelableEntryList(Parcel parcel) {
        super(parcel);
        // Elements are loaded with BundleParcelable's class loader; a null array gives an empty
        // list.
        Parcelable[] parcelableArray = parcel.readParcelableArray(BundleParcelable.class.getClassLoader());
        Iterable bundles;
        if (parcelableArray == null) {
            bundles = EmptyCollection.INSTANCE;
        } else {
            ArrayList filtered = new ArrayList();
            for (Parcelable parcelable : parcelableArray) {
                if (parcelable instanceof BundleParcelable) {
                    filtered.add(parcelable);
                }
            }
            bundles = filtered;
        }
        ArrayList arrayList = new ArrayList();
        // Elements must be both BundleParcelable and ParcelableEntry to be kept; others are
        // dropped without error.
        for (Object next : bundles) {
            if (next instanceof ParcelableEntry) {
                arrayList.add(next);
            }
        }
        this.items = CollectionsKt.R(arrayList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Superclass state goes first, matching the constructor, which reads through super(parcel)
        // before the array.
        super.writeToParcel(parcel, flags);
        // toArray fails if any item is not a ParcelableEntry.
        ParcelableEntry[] entries = (ParcelableEntry[]) this.items.toArray(new ParcelableEntry[0]);
        parcel.writeParcelableArray((Parcelable[]) entries, flags);
    }
}
