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
import unnamed.ProtoParser;
import unnamed.ProtoRequestWrapper;
import unnamed.ProtobufArrayList;
import com.google.protobuf.Internal.ProtobufList;
import unnamed.ProtobufUtil;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class LivekitPhoneNumber$PurchasePhoneNumberRequest extends GeneratedMessageLite implements Contract {
    private static final LivekitPhoneNumber$PurchasePhoneNumberRequest DEFAULT_INSTANCE;
    public static final int PHONE_NUMBERS_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int SIP_DISPATCH_RULE_ID_FIELD_NUMBER = 2;

    static {
        LivekitPhoneNumber$PurchasePhoneNumberRequest instance = new LivekitPhoneNumber$PurchasePhoneNumberRequest();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(LivekitPhoneNumber$PurchasePhoneNumberRequest.class, instance);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoRequestWrapper newBuilder() {
        return (ProtoRequestWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoRequestWrapper newBuilder(LivekitPhoneNumber$PurchasePhoneNumberRequest prototype) {
        return (ProtoRequestWrapper) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberRequest parseDelimitedFrom(InputStream input) {
        return (LivekitPhoneNumber$PurchasePhoneNumberRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PurchasePhoneNumberRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberRequest parseFrom(ByteBuffer data) {
        return (LivekitPhoneNumber$PurchasePhoneNumberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PurchasePhoneNumberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberRequest parseFrom(ByteString data) {
        return (LivekitPhoneNumber$PurchasePhoneNumberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PurchasePhoneNumberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberRequest parseFrom(byte[] data) {
        return (LivekitPhoneNumber$PurchasePhoneNumberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PurchasePhoneNumberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberRequest parseFrom(InputStream input) {
        return (LivekitPhoneNumber$PurchasePhoneNumberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PurchasePhoneNumberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberRequest parseFrom(CodedInputStream input) {
        return (LivekitPhoneNumber$PurchasePhoneNumberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$PurchasePhoneNumberRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PurchasePhoneNumberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private LivekitPhoneNumber$PurchasePhoneNumberRequest() {}

    public static void access$2500(LivekitPhoneNumber$PurchasePhoneNumberRequest self, int index, String value) {
        self.setPhoneNumbers(index, value);
    }

    public static void access$2600(LivekitPhoneNumber$PurchasePhoneNumberRequest self, String value) {
        self.addPhoneNumbers(value);
    }

    public static void access$2700(LivekitPhoneNumber$PurchasePhoneNumberRequest self, Iterable values) {
        self.addAllPhoneNumbers(values);
    }

    public static void access$2800(LivekitPhoneNumber$PurchasePhoneNumberRequest self) {
        self.clearPhoneNumbers();
    }

    public static void access$2900(LivekitPhoneNumber$PurchasePhoneNumberRequest self, ByteString value) {
        self.addPhoneNumbersBytes(value);
    }

    public static void access$3000(LivekitPhoneNumber$PurchasePhoneNumberRequest self, String value) {
        self.setSipDispatchRuleId(value);
    }

    public static void access$3100(LivekitPhoneNumber$PurchasePhoneNumberRequest self) {
        self.clearSipDispatchRuleId();
    }

    public static void access$3200(LivekitPhoneNumber$PurchasePhoneNumberRequest self, ByteString value) {
        self.setSipDispatchRuleIdBytes(value);
    }

    private ProtobufList phoneNumbers_ = GeneratedMessageLite.emptyProtobufList();
    private String sipDispatchRuleId_ = "";

    private void addAllPhoneNumbers(Iterable<String> values) {
        ensurePhoneNumbersIsMutable();
        ProtobufUtil.addAll(values, phoneNumbers_);
    }

    private void addPhoneNumbers(String value) {
        value.getClass();
        ensurePhoneNumbersIsMutable();
        phoneNumbers_.add(value);
    }

    private void addPhoneNumbersBytes(ByteString value) {
        ProtobufUtil.checkByteStringIsUtf8(value);
        ensurePhoneNumbersIsMutable();
        phoneNumbers_.add(value.asString());
    }

    private void clearPhoneNumbers() {
        phoneNumbers_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearSipDispatchRuleId() {
        sipDispatchRuleId_ = getDefaultInstance().getSipDispatchRuleId();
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u021a\u0002\u0208", new Object[]{"phoneNumbers_", "sipDispatchRuleId_"});
            case 3:
                return new LivekitPhoneNumber$PurchasePhoneNumberRequest();
            case 4:
                return new ProtoRequestWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Lazily creates the shared parser (double-checked locking)
                Parser parser = PARSER;
                if (parser == null) {
                    Parser parser2;
                    synchronized (LivekitPhoneNumber$PurchasePhoneNumberRequest.class) {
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

    public String getPhoneNumbers(int index) {
        return (String)phoneNumbers_.get(index);
    }

    public ByteString getPhoneNumbersBytes(int index) {
        return ByteString.fromString((String)phoneNumbers_.get(index));
    }

    public int getPhoneNumbersCount() {
        return phoneNumbers_.size();
    }

    public List<String> getPhoneNumbersList() {
        return phoneNumbers_;
    }

    public String getSipDispatchRuleId() {
        return sipDispatchRuleId_;
    }

    public ByteString getSipDispatchRuleIdBytes() {
        return ByteString.fromString(sipDispatchRuleId_);
    }

    private void setPhoneNumbers(int index, String value) {
        value.getClass();
        ensurePhoneNumbersIsMutable();
        phoneNumbers_.set(index, value);
    }

    private void setSipDispatchRuleId(String value) {
        value.getClass();
        sipDispatchRuleId_ = value;
    }

    private void setSipDispatchRuleIdBytes(ByteString value) {
        ProtobufUtil.checkByteStringIsUtf8(value);
        sipDispatchRuleId_ = value.asString();
    }
}
