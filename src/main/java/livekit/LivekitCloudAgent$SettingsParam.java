package livekit;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import unnamed.DefaultMessageParser;
import com.google.protobuf.ExtensionRegistryLite;
import unnamed.LogError;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import unnamed.SettingsParamBuilder;
import unnamed.SettingsParamContract;
import unnamed.Utf8Validator;

public final class LivekitCloudAgent$SettingsParam extends GeneratedMessageLite implements SettingsParamContract {
    private static final LivekitCloudAgent$SettingsParam DEFAULT_INSTANCE;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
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

    public static void access$32300(LivekitCloudAgent$SettingsParam livekitCloudAgent$SettingsParam, ByteString byteStringWrapper) {
        livekitCloudAgent$SettingsParam.setNameBytes(byteStringWrapper);
    }

    public static void access$32400(LivekitCloudAgent$SettingsParam livekitCloudAgent$SettingsParam, String str) {
        livekitCloudAgent$SettingsParam.setValue(str);
    }

    public static void access$32500(LivekitCloudAgent$SettingsParam livekitCloudAgent$SettingsParam) {
        livekitCloudAgent$SettingsParam.clearValue();
    }

    public static void access$32600(LivekitCloudAgent$SettingsParam livekitCloudAgent$SettingsParam, ByteString byteStringWrapper) {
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

    public static LivekitCloudAgent$SettingsParam parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(ByteBuffer byteBuffer) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(ByteString byteStringWrapper) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteStringWrapper);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(ByteString byteStringWrapper, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteStringWrapper, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(byte[] bArr) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(InputStream inputStream) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(CodedInputStream codedReader) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedReader);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedReader, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setName(String str) {
        str.getClass();
        this.name_ = str;
    }

    private void setNameBytes(ByteString byteStringWrapper) {
        Utf8Validator.checkByteStringIsUtf8(byteStringWrapper);
        this.name_ = byteStringWrapper.toStringUtf8();
    }

    private void setValue(String str) {
        str.getClass();
        this.value_ = str;
    }

    private void setValueBytes(ByteString byteStringWrapper) {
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
                Parser messageParser = PARSER;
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

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public String getValue() {
        return this.value_;
    }

    public ByteString getValueBytes() {
        return ByteString.copyFromUtf8(this.value_);
    }
}
