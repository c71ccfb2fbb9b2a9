/*
 * Client side of a Binder interface named by the descriptor handed to the base class. Each method
 * writes its arguments into a parcel from obtainParcel and sends it under a fixed transaction
 * code. Methods returning nothing use transactNoReply. The rest use transactForReply and read a
 * typed list, a byte array, a string or a single value from the returned parcel before recycling
 * it. The remote side reads arguments in the order they were written, so each method's write order
 * and code must stay matched to it.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceBinderProxy extends BaseBinderProxy implements unnamed.IMeasurementService {
    public MeasurementServiceBinderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 5);
    }

    @Override
    public final void A(Bundle bundle, k48 metadata) {
        // Writes the bundle, then the metadata. Code 19 selects the remote method, so changing
        // either the order or the code sends these arguments to a different method or gets them
        // misread.
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, bundle);
        ParcelUtils2.writeValue(parcel, metadata);
        this.transactNoReply(parcel, 19);
    }

    @Override
    public final void C(k48 metadata, Bundle bundle, unnamed.ResultCallback6 callback) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, metadata);
        ParcelUtils2.writeValue(parcel, bundle);
        // The callback is written last, through writeCallback rather than writeValue like the two
        // values before it.
        ParcelUtils2.writeCallback(parcel, callback);
        this.transactNoReply(parcel, 31);
    }

    @Override
    public final void D(k48 metadata) {
        // Several calls send only the metadata and differ solely in their code: 18, 25, 6, 26, 4,
        // 27 and 20. The code alone tells them apart.
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, metadata);
        this.transactNoReply(parcel, 18);
    }

    @Override
    public final List b(String first, String second, String third, boolean flag) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(null);
        parcel.writeString(second);
        parcel.writeString(third);
        ClassLoader classLoader = ParcelUtils2.classLoader;
        // The boolean travels as an int: 1 for true, 0 for false.
        parcel.writeInt((int) (flag ? 1 : 0));
        // transactForReply returns the reply parcel. The list's elements are built with
        // k38.CREATOR, and the reply parcel is recycled once they are read.
        parcel = this.transactForReply(parcel, 15);
        ArrayList list = parcel.createTypedArrayList(k38.CREATOR);
        parcel.recycle();
        return list;
    }

    @Override
    public final void g(k48 metadata) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, metadata);
        this.transactNoReply(parcel, 25);
    }

    @Override
    public final void h(unnamed.ConditionalUserProperty property, k48 metadata) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, property);
        ParcelUtils2.writeValue(parcel, metadata);
        this.transactNoReply(parcel, 12);
    }

    @Override
    public final List i(String first, String second, boolean flag, k48 metadata) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(first);
        parcel.writeString(second);
        ClassLoader classLoader = ParcelUtils2.classLoader;
        parcel.writeInt((int) (flag ? 1 : 0));
        // Here the metadata follows the flag. In most other methods it is written first.
        ParcelUtils2.writeValue(parcel, metadata);
        parcel = this.transactForReply(parcel, 14);
        ArrayList list = parcel.createTypedArrayList(k38.CREATOR);
        parcel.recycle();
        return list;
    }

    @Override
    public final void j(k48 metadata) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, metadata);
        this.transactNoReply(parcel, 6);
    }

    @Override
    public final void k(k48 metadata, unnamed.ListenerRegistration registration, unnamed.ResultCallback7 callback) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, metadata);
        ParcelUtils2.writeValue(parcel, registration);
        ParcelUtils2.writeCallback(parcel, callback);
        this.transactNoReply(parcel, 29);
    }

    @Override
    public final void l(k48 metadata) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, metadata);
        this.transactNoReply(parcel, 26);
    }

    @Override
    public final void m(k38 attribute, k48 metadata) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, attribute);
        ParcelUtils2.writeValue(parcel, metadata);
        this.transactNoReply(parcel, 2);
    }

    @Override
    public final List n(String first, String second, String third) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(null);
        parcel.writeString(second);
        parcel.writeString(third);
        parcel = this.transactForReply(parcel, 17);
        // Unlike b, this reply is unpacked into ConditionalUserProperty entries.
        ArrayList list = parcel.createTypedArrayList(unnamed.ConditionalUserProperty.CREATOR);
        parcel.recycle();
        return list;
    }

    @Override
    public final unnamed.BundleParcelable2 o(k48 metadata) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, metadata);
        parcel = this.transactForReply(parcel, 21);
        // readValue builds one BundleParcelable2 from the reply, and the cast relies on it
        // returning that type.
        BundleParcelable2 value = (BundleParcelable2) ParcelUtils2.readValue(parcel, BundleParcelable2.CREATOR);
        parcel.recycle();
        return value;
    }

    @Override
    public final void p(k48 metadata) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, metadata);
        this.transactNoReply(parcel, 4);
    }

    @Override
    public final void q(String first, String second, String third, long value) {
        Parcel parcel = this.obtainParcel();
        // The long is written before the three strings, so the remote must read it first.
        parcel.writeLong(value);
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        this.transactNoReply(parcel, 10);
    }

    @Override
    public final byte[] r(String first, unnamed.ParcelableBytes payload) {
        Parcel parcel = this.obtainParcel();
        // The payload goes before the string. The reply comes back as raw bytes through
        // createByteArray.
        ParcelUtils2.writeValue(parcel, payload);
        parcel.writeString(first);
        parcel = this.transactForReply(parcel, 9);
        byte[] bytes = parcel.createByteArray();
        parcel.recycle();
        return bytes;
    }

    @Override
    public final void s(k48 metadata, ConsentSettings settings) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, metadata);
        // Metadata first, then the consent settings, under code 30.
        ParcelUtils2.writeValue(parcel, settings);
        this.transactNoReply(parcel, 30);
    }

    @Override
    public final List t(String first, String second, k48 metadata) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(first);
        parcel.writeString(second);
        ParcelUtils2.writeValue(parcel, metadata);
        parcel = this.transactForReply(parcel, 16);
        ArrayList list = parcel.createTypedArrayList(unnamed.ConditionalUserProperty.CREATOR);
        parcel.recycle();
        return list;
    }

    @Override
    public final void u(k48 metadata) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, metadata);
        this.transactNoReply(parcel, 27);
    }

    @Override
    public final void w(k48 metadata) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, metadata);
        this.transactNoReply(parcel, 20);
    }

    @Override
    public final void x(unnamed.ParcelableBytes payload, k48 metadata) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, payload);
        ParcelUtils2.writeValue(parcel, metadata);
        // Payload first, then metadata, both through writeValue, under code 1.
        this.transactNoReply(parcel, 1);
    }

    @Override
    public final String y(k48 metadata) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils2.writeValue(parcel, metadata);
        parcel = this.transactForReply(parcel, 11);
        // The reply holds a single string, read with readString before the parcel is recycled.
        String value = parcel.readString();
        parcel.recycle();
        return value;
    }
}
