package livekit;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import unnamed.Contract;
import unnamed.CrashShieldTask;
import com.google.protobuf.ExtensionRegistryLite;
import unnamed.GeneratedProtoMessage4;
import unnamed.MessageLiteBase;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;
import unnamed.ProtoParser;

public final class LivekitPhoneNumber$UpdatePhoneNumberRequest extends GeneratedMessageLite implements Contract {
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int PHONE_NUMBER_FIELD_NUMBER = 2;
    public static final int SIP_DISPATCH_RULE_ID_FIELD_NUMBER = 3;
    private static final LivekitPhoneNumber$UpdatePhoneNumberRequest DEFAULT_INSTANCE = new LivekitPhoneNumber$UpdatePhoneNumberRequest();
    private String id_ = "";
    private String phoneNumber_ = "";
    private String sipDispatchRuleId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(LivekitPhoneNumber$UpdatePhoneNumberRequest.class, DEFAULT_INSTANCE);
    }

    private LivekitPhoneNumber$UpdatePhoneNumberRequest() {}

    public static void access$8200(LivekitPhoneNumber$UpdatePhoneNumberRequest request, String value) {
        request.setId(value);
    }

    public static void access$8300(LivekitPhoneNumber$UpdatePhoneNumberRequest request) {
        request.clearId();
    }

    public static void access$8400(LivekitPhoneNumber$UpdatePhoneNumberRequest request, ByteString value) {
        request.setIdBytes(value);
    }

    public static void access$8500(LivekitPhoneNumber$UpdatePhoneNumberRequest request, String value) {
        request.setPhoneNumber(value);
    }

    public static void access$8600(LivekitPhoneNumber$UpdatePhoneNumberRequest request) {
        request.clearPhoneNumber();
    }

    public static void access$8700(LivekitPhoneNumber$UpdatePhoneNumberRequest request, ByteString value) {
        request.setPhoneNumberBytes(value);
    }

    public static void access$8800(LivekitPhoneNumber$UpdatePhoneNumberRequest request, String value) {
        request.setSipDispatchRuleId(value);
    }

    public static void access$8900(LivekitPhoneNumber$UpdatePhoneNumberRequest request) {
        request.clearSipDispatchRuleId();
    }

    public static void access$9000(LivekitPhoneNumber$UpdatePhoneNumberRequest request, ByteString value) {
        request.setSipDispatchRuleIdBytes(value);
    }

    private void clearId() {
        this.id_ = LivekitPhoneNumber$UpdatePhoneNumberRequest.getDefaultInstance().getId();
    }

    private void clearPhoneNumber() {
        this.phoneNumber_ = LivekitPhoneNumber$UpdatePhoneNumberRequest.getDefaultInstance().getPhoneNumber();
    }

    private void clearSipDispatchRuleId() {
        this.sipDispatchRuleId_ = LivekitPhoneNumber$UpdatePhoneNumberRequest.getDefaultInstance().getSipDispatchRuleId();
    }

    public static LivekitPhoneNumber$UpdatePhoneNumberRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GeneratedProtoMessage4 newBuilder() {
        return (GeneratedProtoMessage4)LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE.createBuilder();
    }

    public static GeneratedProtoMessage4 newBuilder(LivekitPhoneNumber$UpdatePhoneNumberRequest request) {
        return (GeneratedProtoMessage4)LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE.createBuilder(request);
    }

    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseDelimitedFrom(InputStream stream) {
        return GeneratedMessageLite.parseDelimitedFrom(LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE, stream);
    }

    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) {
        return GeneratedMessageLite.parseDelimitedFrom(LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE, stream, registry);
    }

    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(ByteBuffer buffer) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE, buffer);
    }

    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE, buffer, registry);
    }

    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(ByteString data) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(ByteString data, ExtensionRegistryLite registry) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE, data, registry);
    }

    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(byte[] bytes) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE, bytes);
    }

    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(byte[] bytes, ExtensionRegistryLite registry) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE, bytes, registry);
    }

    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(InputStream stream) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE, stream);
    }

    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(InputStream stream, ExtensionRegistryLite registry) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE, stream, registry);
    }

    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(CodedInputStream reader) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE, reader);
    }

    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(CodedInputStream reader, ExtensionRegistryLite registry) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE, reader, registry);
    }

    public static Parser parser() {
        return LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE.getParserForType();
    }

    private void setId(String value) {
        value.getClass();
        this.id_ = value;
    }

    private void setIdBytes(ByteString value) {
        MessageLiteBase.checkByteStringIsUtf8(value);
        this.id_ = value.toStringUtf8();
    }

    private void setPhoneNumber(String value) {
        value.getClass();
        this.phoneNumber_ = value;
    }

    private void setPhoneNumberBytes(ByteString value) {
        MessageLiteBase.checkByteStringIsUtf8(value);
        this.phoneNumber_ = value.toStringUtf8();
    }

    private void setSipDispatchRuleId(String value) {
        value.getClass();
        this.sipDispatchRuleId_ = value;
    }

    private void setSipDispatchRuleIdBytes(ByteString value) {
        MessageLiteBase.checkByteStringIsUtf8(value);
        this.sipDispatchRuleId_ = value.toStringUtf8();
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
        switch(method.ordinal()) {
            case 1: {
                return null;
            }
            case 3: {
                return new LivekitPhoneNumber$UpdatePhoneNumberRequest();
            }
            case 4: {
                return new GeneratedProtoMessage4(LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE);
            }
            case 2: {
                Object[] fieldInfo = new Object[]{"id_", "phoneNumber_", "sipDispatchRuleId_"};
                return GeneratedMessageLite.newMessageInfo(LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208", fieldInfo);
            }
            case 5: {
                return LivekitPhoneNumber$UpdatePhoneNumberRequest.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = LivekitPhoneNumber$UpdatePhoneNumberRequest.PARSER;
                if(parser == null) {
                    synchronized(LivekitPhoneNumber$UpdatePhoneNumberRequest.class) {
                        parser = LivekitPhoneNumber$UpdatePhoneNumberRequest.PARSER;
                        if(parser == null) {
                            parser = new ProtoParser();
                            LivekitPhoneNumber$UpdatePhoneNumberRequest.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 0: {
                return (byte) 1;
            }
        }
        CrashShieldTask.unsupportedOperation();
        return null;
    }

    public String getId() {
        return this.id_;
    }

    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    public String getPhoneNumber() {
        return this.phoneNumber_;
    }

    public ByteString getPhoneNumberBytes() {
        return ByteString.copyFromUtf8(this.phoneNumber_);
    }

    public String getSipDispatchRuleId() {
        return this.sipDispatchRuleId_;
    }

    public ByteString getSipDispatchRuleIdBytes() {
        return ByteString.copyFromUtf8(this.sipDispatchRuleId_);
    }
}
