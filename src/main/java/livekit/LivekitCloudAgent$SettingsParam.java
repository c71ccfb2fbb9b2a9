package livekit;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ByteStringWrapper;
import unnamed.CodedReader;
import unnamed.DefaultMessageParser;
import unnamed.ExtensionRegistry;
import unnamed.LogError;
import unnamed.MessageParser;
import unnamed.MethodToInvoke;
import unnamed.SettingsParamBuilder;
import unnamed.SettingsParamContract;
import unnamed.Utf8Validator;

public final class LivekitCloudAgent$SettingsParam extends GeneratedMessageLite implements SettingsParamContract {
    private static final LivekitCloudAgent$SettingsParam DEFAULT_INSTANCE;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile MessageParser PARSER;
    public static final int VALUE_FIELD_NUMBER = 2;
    private String name_;
    private String value_;

    static {
        LivekitCloudAgent$SettingsParam livekitCloudAgent$SettingsParam = new LivekitCloudAgent$SettingsParam();
        DEFAULT_INSTANCE = livekitCloudAgent$SettingsParam;
        GeneratedMessageLite.registerDefaultInstance(LivekitCloudAgent$SettingsParam.class, livekitCloudAgent$SettingsParam);
    }

    private LivekitCloudAgent$SettingsParam() {
        this.name_ = "";
        this.value_ = "";
    }

    public static void access$32100(LivekitCloudAgent$SettingsParam livekitCloudAgent$SettingsParam, String str) {
        livekitCloudAgent$SettingsParam.setName(str);
    }

    public static void access$32200(LivekitCloudAgent$SettingsParam livekitCloudAgent$SettingsParam) {
        livekitCloudAgent$SettingsParam.clearName();
    }

    public static void access$32300(LivekitCloudAgent$SettingsParam livekitCloudAgent$SettingsParam, ByteStringWrapper byteStringWrapper) {
        livekitCloudAgent$SettingsParam.setNameBytes(byteStringWrapper);
    }

    public static void access$32400(LivekitCloudAgent$SettingsParam livekitCloudAgent$SettingsParam, String str) {
        livekitCloudAgent$SettingsParam.setValue(str);
    }

    public static void access$32500(LivekitCloudAgent$SettingsParam livekitCloudAgent$SettingsParam) {
        livekitCloudAgent$SettingsParam.clearValue();
    }

    public static void access$32600(LivekitCloudAgent$SettingsParam livekitCloudAgent$SettingsParam, ByteStringWrapper byteStringWrapper) {
        livekitCloudAgent$SettingsParam.setValueBytes(byteStringWrapper);
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearValue() {
        this.value_ = getDefaultInstance().getValue();
    }

    public static LivekitCloudAgent$SettingsParam getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsParamBuilder newBuilder() {
        return (SettingsParamBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsParamBuilder newBuilder(LivekitCloudAgent$SettingsParam livekitCloudAgent$SettingsParam) {
        return (SettingsParamBuilder) DEFAULT_INSTANCE.createBuilder(livekitCloudAgent$SettingsParam);
    }

    public static LivekitCloudAgent$SettingsParam parseDelimitedFrom(InputStream inputStream) {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitCloudAgent$SettingsParam parseDelimitedFrom(InputStream inputStream, ExtensionRegistry extensionRegistry) {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(ByteBuffer byteBuffer) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(ByteBuffer byteBuffer, ExtensionRegistry extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(ByteStringWrapper byteStringWrapper) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteStringWrapper);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(ByteStringWrapper byteStringWrapper, ExtensionRegistry extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteStringWrapper, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(byte[] bArr) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(byte[] bArr, ExtensionRegistry extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(InputStream inputStream) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(InputStream inputStream, ExtensionRegistry extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(CodedReader codedReader) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedReader);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(CodedReader codedReader, ExtensionRegistry extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedReader, extensionRegistry);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setName(String str) {
        str.getClass();
        this.name_ = str;
    }

    private void setNameBytes(ByteStringWrapper byteStringWrapper) {
        Utf8Validator.checkByteStringIsUtf8(byteStringWrapper);
        this.name_ = byteStringWrapper.toStringUtf8();
    }

    private void setValue(String str) {
        str.getClass();
        this.value_ = str;
    }

    private void setValueBytes(ByteStringWrapper byteStringWrapper) {
        Utf8Validator.checkByteStringIsUtf8(byteStringWrapper);
        this.value_ = byteStringWrapper.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", new Object[]{"name_", "value_"});
            case 3:
                return new LivekitCloudAgent$SettingsParam();
            case 4:
                return new SettingsParamBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (LivekitCloudAgent$SettingsParam.class) {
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

    public String getName() {
        return this.name_;
    }

    public ByteStringWrapper getNameBytes() {
        return ByteStringWrapper.copyFromUtf8(this.name_);
    }

    public String getValue() {
        return this.value_;
    }

    public ByteStringWrapper getValueBytes() {
        return ByteStringWrapper.copyFromUtf8(this.value_);
    }
}
