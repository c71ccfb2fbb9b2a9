package livekit;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import unnamed.Contract;
import unnamed.DefaultMessageParser;
import com.google.protobuf.ExtensionRegistryLite;
import unnamed.LogError;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import unnamed.RollbackAgentResponseBuilder;
import unnamed.Utf8Validator;

public final class LivekitCloudAgent$RollbackAgentResponse extends GeneratedMessageLite implements Contract {
    public static final int MESSAGE_FIELD_NUMBER = 2;
    private static final LivekitCloudAgent$RollbackAgentResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int SUCCESS_FIELD_NUMBER = 1;
    private String message_;
    private boolean success_;

    static {
        LivekitCloudAgent$RollbackAgentResponse livekitCloudAgent$RollbackAgentResponse = new LivekitCloudAgent$RollbackAgentResponse();
        DEFAULT_INSTANCE = livekitCloudAgent$RollbackAgentResponse;
        GeneratedMessageLite.registerDefaultInstance(LivekitCloudAgent$RollbackAgentResponse.class, livekitCloudAgent$RollbackAgentResponse);
    }

    private LivekitCloudAgent$RollbackAgentResponse() {
        this.message_ = "";
    }

    public static void access$28300(LivekitCloudAgent$RollbackAgentResponse livekitCloudAgent$RollbackAgentResponse, boolean z) {
        livekitCloudAgent$RollbackAgentResponse.setSuccess(z);
    }

    public static void access$28400(LivekitCloudAgent$RollbackAgentResponse livekitCloudAgent$RollbackAgentResponse) {
        livekitCloudAgent$RollbackAgentResponse.clearSuccess();
    }

    public static void access$28500(LivekitCloudAgent$RollbackAgentResponse livekitCloudAgent$RollbackAgentResponse, String str) {
        livekitCloudAgent$RollbackAgentResponse.setMessage(str);
    }

    public static void access$28600(LivekitCloudAgent$RollbackAgentResponse livekitCloudAgent$RollbackAgentResponse) {
        livekitCloudAgent$RollbackAgentResponse.clearMessage();
    }

    public static void access$28700(LivekitCloudAgent$RollbackAgentResponse livekitCloudAgent$RollbackAgentResponse, ByteString byteStringWrapper) {
        livekitCloudAgent$RollbackAgentResponse.setMessageBytes(byteStringWrapper);
    }

    private void clearMessage() {
        this.message_ = getDefaultInstance().getMessage();
    }

    private void clearSuccess() {
        this.success_ = false;
    }

    public static LivekitCloudAgent$RollbackAgentResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RollbackAgentResponseBuilder newBuilder() {
        return (RollbackAgentResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RollbackAgentResponseBuilder newBuilder(LivekitCloudAgent$RollbackAgentResponse livekitCloudAgent$RollbackAgentResponse) {
        return (RollbackAgentResponseBuilder) DEFAULT_INSTANCE.createBuilder(livekitCloudAgent$RollbackAgentResponse);
    }

    public static LivekitCloudAgent$RollbackAgentResponse parseDelimitedFrom(InputStream inputStream) {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitCloudAgent$RollbackAgentResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitCloudAgent$RollbackAgentResponse parseFrom(ByteBuffer byteBuffer) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static LivekitCloudAgent$RollbackAgentResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static LivekitCloudAgent$RollbackAgentResponse parseFrom(ByteString byteStringWrapper) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteStringWrapper);
    }

    public static LivekitCloudAgent$RollbackAgentResponse parseFrom(ByteString byteStringWrapper, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteStringWrapper, extensionRegistry);
    }

    public static LivekitCloudAgent$RollbackAgentResponse parseFrom(byte[] bArr) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static LivekitCloudAgent$RollbackAgentResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static LivekitCloudAgent$RollbackAgentResponse parseFrom(InputStream inputStream) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitCloudAgent$RollbackAgentResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitCloudAgent$RollbackAgentResponse parseFrom(CodedInputStream codedReader) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedReader);
    }

    public static LivekitCloudAgent$RollbackAgentResponse parseFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedReader, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMessage(String str) {
        str.getClass();
        this.message_ = str;
    }

    private void setMessageBytes(ByteString byteStringWrapper) {
        Utf8Validator.checkByteStringIsUtf8(byteStringWrapper);
        this.message_ = byteStringWrapper.toStringUtf8();
    }

    private void setSuccess(boolean z) {
        this.success_ = z;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002Ȉ", new Object[]{"success_", "message_"});
            case 3:
                return new LivekitCloudAgent$RollbackAgentResponse();
            case 4:
                return new RollbackAgentResponseBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (LivekitCloudAgent$RollbackAgentResponse.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultMessageParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                LogError.unsupportedOperation();
                return null;
        }
    }

    public String getMessage() {
        return this.message_;
    }

    public ByteString getMessageBytes() {
        return ByteString.copyFromUtf8(this.message_);
    }

    public boolean getSuccess() {
        return this.success_;
    }
}
