package livekit;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.google.protobuf.ByteString;
import unnamed.Contract;
import unnamed.LogError;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;
import unnamed.PhoneNumberOrBuilder;
import unnamed.ProtoParser;
import unnamed.ProtoResponseWrapper;
import unnamed.ProtobufArrayList;
import com.google.protobuf.Internal.ProtobufList;
import unnamed.ProtobufUtil;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class LivekitPhoneNumber$PurchasePhoneNumberResponse extends GeneratedMessageLite implements Contract {
    private static final LivekitPhoneNumber$PurchasePhoneNumberResponse DEFAULT_INSTANCE;
    public static final int PHONE_NUMBERS_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;

    static {
        LivekitPhoneNumber$PurchasePhoneNumberResponse instance = new LivekitPhoneNumber$PurchasePhoneNumberResponse();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(LivekitPhoneNumber$PurchasePhoneNumberResponse.class, instance);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoResponseWrapper newBuilder() {
        return (ProtoResponseWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoResponseWrapper newBuilder(LivekitPhoneNumber$PurchasePhoneNumberResponse prototype) {
        return (ProtoResponseWrapper) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberResponse parseDelimitedFrom(InputStream input) {
        return (LivekitPhoneNumber$PurchasePhoneNumberResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PurchasePhoneNumberResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberResponse parseFrom(ByteBuffer data) {
        return (LivekitPhoneNumber$PurchasePhoneNumberResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PurchasePhoneNumberResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberResponse parseFrom(ByteString data) {
        return (LivekitPhoneNumber$PurchasePhoneNumberResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PurchasePhoneNumberResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberResponse parseFrom(byte[] data) {
        return (LivekitPhoneNumber$PurchasePhoneNumberResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PurchasePhoneNumberResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberResponse parseFrom(InputStream input) {
        return (LivekitPhoneNumber$PurchasePhoneNumberResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PurchasePhoneNumberResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberResponse parseFrom(CodedInputStream input) {
        return (LivekitPhoneNumber$PurchasePhoneNumberResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PurchasePhoneNumberResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private LivekitPhoneNumber$PurchasePhoneNumberResponse() {}

    public static void access$3500(LivekitPhoneNumber$PurchasePhoneNumberResponse self, int index, LivekitPhoneNumber$PhoneNumber value) {
        self.setPhoneNumbers(index, value);
    }

    public static void access$3600(LivekitPhoneNumber$PurchasePhoneNumberResponse self, LivekitPhoneNumber$PhoneNumber value) {
        self.addPhoneNumbers(value);
    }

    public static void access$3700(LivekitPhoneNumber$PurchasePhoneNumberResponse self, int index, LivekitPhoneNumber$PhoneNumber value) {
        self.addPhoneNumbers(index, value);
    }

    public static void access$3800(LivekitPhoneNumber$PurchasePhoneNumberResponse self, Iterable values) {
        self.addAllPhoneNumbers(values);
    }

    public static void access$3900(LivekitPhoneNumber$PurchasePhoneNumberResponse self) {
        self.clearPhoneNumbers();
    }

    public static void access$4000(LivekitPhoneNumber$PurchasePhoneNumberResponse self, int index) {
        self.removePhoneNumbers(index);
    }

    private ProtobufList phoneNumbers_ = GeneratedMessageLite.emptyProtobufList();

    private void addAllPhoneNumbers(Iterable<? extends LivekitPhoneNumber$PhoneNumber> values) {
        ensurePhoneNumbersIsMutable();
        ProtobufUtil.addAll(values, phoneNumbers_);
    }

    private void addPhoneNumbers(LivekitPhoneNumber$PhoneNumber value) {
        value.getClass();
        ensurePhoneNumbersIsMutable();
        phoneNumbers_.add(value);
    }

    private void addPhoneNumbers(int index, LivekitPhoneNumber$PhoneNumber value) {
        value.getClass();
        ensurePhoneNumbersIsMutable();
        phoneNumbers_.add(index, value);
    }

    private void clearPhoneNumbers() {
        phoneNumbers_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensurePhoneNumbersIsMutable() {
        ProtobufList current = phoneNumbers_;
        if (!((ProtobufArrayList)current).isMutable) {
            phoneNumbers_ = GeneratedMessageLite.mutableCopy(current);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte)1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", new Object[]{"phoneNumbers_", LivekitPhoneNumber$PhoneNumber.class});
            case 3:
                return new LivekitPhoneNumber$PurchasePhoneNumberResponse();
            case 4:
                return new ProtoResponseWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Lazily creates the shared parser (double-checked locking)
                Parser parser = PARSER;
                if (parser == null) {
                    Parser parser2;
                    synchronized (LivekitPhoneNumber$PurchasePhoneNumberResponse.class) {
                        parser2 = PARSER;
                        if (parser2 == null) {
                            parser2 = new ProtoParser();
                            PARSER = parser2;
                        }
                    }
                    return parser2;
                }
                return parser;
            }
            default:
                LogError.unsupportedOperation();
                return null;
        }
    }

    public LivekitPhoneNumber$PhoneNumber getPhoneNumbers(int index) {
        return (LivekitPhoneNumber$PhoneNumber)phoneNumbers_.get(index);
    }

    public int getPhoneNumbersCount() {
        return phoneNumbers_.size();
    }

    public List<LivekitPhoneNumber$PhoneNumber> getPhoneNumbersList() {
        return phoneNumbers_;
    }

    public PhoneNumberOrBuilder getPhoneNumbersOrBuilder(int index) {
        return (PhoneNumberOrBuilder)phoneNumbers_.get(index);
    }

    public List<? extends PhoneNumberOrBuilder> getPhoneNumbersOrBuilderList() {
        return phoneNumbers_;
    }

    private void setPhoneNumbers(int index, LivekitPhoneNumber$PhoneNumber value) {
        value.getClass();
        ensurePhoneNumbersIsMutable();
        phoneNumbers_.set(index, value);
    }

    private void removePhoneNumbers(int index) {
        ensurePhoneNumbersIsMutable();
        phoneNumbers_.remove(index);
    }
}
