package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Timestamp;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.BaseProtobufList;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import unnamed.LogError;
import unnamed.MessageLiteUtil;
import unnamed.MessageMerger;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import unnamed.PhoneNumberBuilder;
import unnamed.PhoneNumberOrBuilder;
import unnamed.PhoneNumberParser;
import unnamed.PhoneNumberStatus;
import unnamed.PhoneNumberType;
import com.google.protobuf.Internal.ProtobufList;

public final class LivekitPhoneNumber$PhoneNumber extends GeneratedMessageLite implements PhoneNumberOrBuilder {
    public static final int AREA_CODE_FIELD_NUMBER = 4;
    public static final int ASSIGNED_AT_FIELD_NUMBER = 13;
    public static final int CAPABILITIES_FIELD_NUMBER = 11;
    private static final LivekitPhoneNumber$PhoneNumber DEFAULT_INSTANCE;
    public static final int COUNTRY_CODE_FIELD_NUMBER = 3;
    public static final int CREATED_AT_FIELD_NUMBER = 9;
    public static final int E164_FORMAT_FIELD_NUMBER = 2;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LOCALITY_FIELD_NUMBER = 6;
    public static final int NUMBER_TYPE_FIELD_NUMBER = 5;
    private static volatile Parser PARSER = null;
    public static final int REGION_FIELD_NUMBER = 7;
    public static final int RELEASED_AT_FIELD_NUMBER = 14;
    public static final int SIP_DISPATCH_RULE_ID_FIELD_NUMBER = 15;
    public static final int SPAM_SCORE_FIELD_NUMBER = 8;
    public static final int STATUS_FIELD_NUMBER = 12;
    public static final int UPDATED_AT_FIELD_NUMBER = 10;
    private String areaCode_;
    private Timestamp assignedAt_;
    private ProtobufList capabilities_;
    private String countryCode_;
    private Timestamp createdAt_;
    private String e164Format_;
    private String id_;
    private String locality_;
    private int numberType_;
    private String region_;
    private Timestamp releasedAt_;
    private String sipDispatchRuleId_;
    private double spamScore_;
    private int status_;
    private Timestamp updatedAt_;

    static {
        LivekitPhoneNumber$PhoneNumber defaultInstance = new LivekitPhoneNumber$PhoneNumber();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LivekitPhoneNumber$PhoneNumber.class, defaultInstance);
    }

    private LivekitPhoneNumber$PhoneNumber() {
        this.id_ = "";
        this.e164Format_ = "";
        this.countryCode_ = "";
        this.areaCode_ = "";
        this.locality_ = "";
        this.region_ = "";
        this.capabilities_ = GeneratedMessageLite.emptyProtobufList();
        this.sipDispatchRuleId_ = "";
    }

    // Static accessors used by the builder to reach the private mutators.
    public static void access$11200(LivekitPhoneNumber$PhoneNumber instance, String value) {
        instance.setId(value);
    }

    public static void access$11300(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearId();
    }

    public static void access$11400(LivekitPhoneNumber$PhoneNumber instance, ByteString value) {
        instance.setIdBytes(value);
    }

    public static void access$11500(LivekitPhoneNumber$PhoneNumber instance, String value) {
        instance.setE164Format(value);
    }

    public static void access$11600(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearE164Format();
    }

    public static void access$11700(LivekitPhoneNumber$PhoneNumber instance, ByteString value) {
        instance.setE164FormatBytes(value);
    }

    public static void access$11800(LivekitPhoneNumber$PhoneNumber instance, String value) {
        instance.setCountryCode(value);
    }

    public static void access$11900(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearCountryCode();
    }

    public static void access$12000(LivekitPhoneNumber$PhoneNumber instance, ByteString value) {
        instance.setCountryCodeBytes(value);
    }

    public static void access$12100(LivekitPhoneNumber$PhoneNumber instance, String value) {
        instance.setAreaCode(value);
    }

    public static void access$12200(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearAreaCode();
    }

    public static void access$12300(LivekitPhoneNumber$PhoneNumber instance, ByteString value) {
        instance.setAreaCodeBytes(value);
    }

    public static void access$12400(LivekitPhoneNumber$PhoneNumber instance, int value) {
        instance.setNumberTypeValue(value);
    }

    public static void access$12500(LivekitPhoneNumber$PhoneNumber instance, PhoneNumberType value) {
        instance.setNumberType(value);
    }

    public static void access$12600(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearNumberType();
    }

    public static void access$12700(LivekitPhoneNumber$PhoneNumber instance, String value) {
        instance.setLocality(value);
    }

    public static void access$12800(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearLocality();
    }

    public static void access$12900(LivekitPhoneNumber$PhoneNumber instance, ByteString value) {
        instance.setLocalityBytes(value);
    }

    public static void access$13000(LivekitPhoneNumber$PhoneNumber instance, String value) {
        instance.setRegion(value);
    }

    public static void access$13100(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearRegion();
    }

    public static void access$13200(LivekitPhoneNumber$PhoneNumber instance, ByteString value) {
        instance.setRegionBytes(value);
    }

    public static void access$13300(LivekitPhoneNumber$PhoneNumber instance, double value) {
        instance.setSpamScore(value);
    }

    public static void access$13400(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearSpamScore();
    }

    public static void access$13500(LivekitPhoneNumber$PhoneNumber instance, Timestamp value) {
        instance.setCreatedAt(value);
    }

    public static void access$13600(LivekitPhoneNumber$PhoneNumber instance, Timestamp value) {
        instance.mergeCreatedAt(value);
    }

    public static void access$13700(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearCreatedAt();
    }

    public static void access$13800(LivekitPhoneNumber$PhoneNumber instance, Timestamp value) {
        instance.setUpdatedAt(value);
    }

    public static void access$13900(LivekitPhoneNumber$PhoneNumber instance, Timestamp value) {
        instance.mergeUpdatedAt(value);
    }

    public static void access$14000(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearUpdatedAt();
    }

    public static void access$14100(LivekitPhoneNumber$PhoneNumber instance, int index, String value) {
        instance.setCapabilities(index, value);
    }

    public static void access$14200(LivekitPhoneNumber$PhoneNumber instance, String value) {
        instance.addCapabilities(value);
    }

    public static void access$14300(LivekitPhoneNumber$PhoneNumber instance, Iterable values) {
        instance.addAllCapabilities(values);
    }

    public static void access$14400(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearCapabilities();
    }

    public static void access$14500(LivekitPhoneNumber$PhoneNumber instance, ByteString value) {
        instance.addCapabilitiesBytes(value);
    }

    public static void access$14600(LivekitPhoneNumber$PhoneNumber instance, int value) {
        instance.setStatusValue(value);
    }

    public static void access$14700(LivekitPhoneNumber$PhoneNumber instance, PhoneNumberStatus value) {
        instance.setStatus(value);
    }

    public static void access$14800(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearStatus();
    }

    public static void access$14900(LivekitPhoneNumber$PhoneNumber instance, Timestamp value) {
        instance.setAssignedAt(value);
    }

    public static void access$15000(LivekitPhoneNumber$PhoneNumber instance, Timestamp value) {
        instance.mergeAssignedAt(value);
    }

    public static void access$15100(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearAssignedAt();
    }

    public static void access$15200(LivekitPhoneNumber$PhoneNumber instance, Timestamp value) {
        instance.setReleasedAt(value);
    }

    public static void access$15300(LivekitPhoneNumber$PhoneNumber instance, Timestamp value) {
        instance.mergeReleasedAt(value);
    }

    public static void access$15400(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearReleasedAt();
    }

    public static void access$15500(LivekitPhoneNumber$PhoneNumber instance, String value) {
        instance.setSipDispatchRuleId(value);
    }

    public static void access$15600(LivekitPhoneNumber$PhoneNumber instance) {
        instance.clearSipDispatchRuleId();
    }

    public static void access$15700(LivekitPhoneNumber$PhoneNumber instance, ByteString value) {
        instance.setSipDispatchRuleIdBytes(value);
    }

    private void addAllCapabilities(Iterable<String> values) {
        ensureCapabilitiesIsMutable();
        MessageLiteUtil.addAll(values, this.capabilities_);
    }

    private void addCapabilities(String value) {
        value.getClass();
        ensureCapabilitiesIsMutable();
        this.capabilities_.add(value);
    }

    private void addCapabilitiesBytes(ByteString value) {
        MessageLiteUtil.checkByteStringIsUtf8(value);
        ensureCapabilitiesIsMutable();
        this.capabilities_.add(value.toStringUtf8());
    }

    private void clearAreaCode() {
        this.areaCode_ = getDefaultInstance().getAreaCode();
    }

    private void clearAssignedAt() {
        this.assignedAt_ = null;
    }

    private void clearCapabilities() {
        this.capabilities_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearCountryCode() {
        this.countryCode_ = getDefaultInstance().getCountryCode();
    }

    private void clearCreatedAt() {
        this.createdAt_ = null;
    }

    private void clearE164Format() {
        this.e164Format_ = getDefaultInstance().getE164Format();
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    private void clearLocality() {
        this.locality_ = getDefaultInstance().getLocality();
    }

    private void clearNumberType() {
        this.numberType_ = 0;
    }

    private void clearRegion() {
        this.region_ = getDefaultInstance().getRegion();
    }

    private void clearReleasedAt() {
        this.releasedAt_ = null;
    }

    private void clearSipDispatchRuleId() {
        this.sipDispatchRuleId_ = getDefaultInstance().getSipDispatchRuleId();
    }

    private void clearSpamScore() {
        this.spamScore_ = 0.0d;
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    private void clearUpdatedAt() {
        this.updatedAt_ = null;
    }

    private void ensureCapabilitiesIsMutable() {
        if (!((BaseProtobufList) this.capabilities_).isMutable) {
            this.capabilities_ = GeneratedMessageLite.mutableCopy(this.capabilities_);
        }
    }

    public static LivekitPhoneNumber$PhoneNumber getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeAssignedAt(Timestamp value) {
        value.getClass();
        Timestamp timestamp = this.assignedAt_;
        if (timestamp == null || timestamp == Timestamp.getDefaultInstance()) {
            this.assignedAt_ = value;
        } else {
            this.assignedAt_ = (Timestamp) MessageMerger.merge(this.assignedAt_, value);
        }
    }

    private void mergeCreatedAt(Timestamp value) {
        value.getClass();
        Timestamp timestamp = this.createdAt_;
        if (timestamp == null || timestamp == Timestamp.getDefaultInstance()) {
            this.createdAt_ = value;
        } else {
            this.createdAt_ = (Timestamp) MessageMerger.merge(this.createdAt_, value);
        }
    }

    private void mergeReleasedAt(Timestamp value) {
        value.getClass();
        Timestamp timestamp = this.releasedAt_;
        if (timestamp == null || timestamp == Timestamp.getDefaultInstance()) {
            this.releasedAt_ = value;
        } else {
            this.releasedAt_ = (Timestamp) MessageMerger.merge(this.releasedAt_, value);
        }
    }

    private void mergeUpdatedAt(Timestamp value) {
        value.getClass();
        Timestamp timestamp = this.updatedAt_;
        if (timestamp == null || timestamp == Timestamp.getDefaultInstance()) {
            this.updatedAt_ = value;
        } else {
            this.updatedAt_ = (Timestamp) MessageMerger.merge(this.updatedAt_, value);
        }
    }

    public static PhoneNumberBuilder newBuilder() {
        return (PhoneNumberBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PhoneNumberBuilder newBuilder(LivekitPhoneNumber$PhoneNumber prototype) {
        return (PhoneNumberBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LivekitPhoneNumber$PhoneNumber parseDelimitedFrom(InputStream input) {
        return (LivekitPhoneNumber$PhoneNumber) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$PhoneNumber parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PhoneNumber) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitPhoneNumber$PhoneNumber parseFrom(ByteBuffer data) {
        return (LivekitPhoneNumber$PhoneNumber) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$PhoneNumber parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PhoneNumber) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$PhoneNumber parseFrom(ByteString data) {
        return (LivekitPhoneNumber$PhoneNumber) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$PhoneNumber parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PhoneNumber) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$PhoneNumber parseFrom(CodedInputStream input) {
        return (LivekitPhoneNumber$PhoneNumber) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$PhoneNumber parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PhoneNumber) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitPhoneNumber$PhoneNumber parseFrom(InputStream input) {
        return (LivekitPhoneNumber$PhoneNumber) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$PhoneNumber parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PhoneNumber) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitPhoneNumber$PhoneNumber parseFrom(byte[] data) {
        return (LivekitPhoneNumber$PhoneNumber) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$PhoneNumber parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
        return (LivekitPhoneNumber$PhoneNumber) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAreaCode(String value) {
        value.getClass();
        this.areaCode_ = value;
    }

    private void setAreaCodeBytes(ByteString value) {
        MessageLiteUtil.checkByteStringIsUtf8(value);
        this.areaCode_ = value.toStringUtf8();
    }

    private void setAssignedAt(Timestamp value) {
        value.getClass();
        this.assignedAt_ = value;
    }

    private void setCapabilities(int index, String value) {
        value.getClass();
        ensureCapabilitiesIsMutable();
        this.capabilities_.set(index, value);
    }

    private void setCountryCode(String value) {
        value.getClass();
        this.countryCode_ = value;
    }

    private void setCountryCodeBytes(ByteString value) {
        MessageLiteUtil.checkByteStringIsUtf8(value);
        this.countryCode_ = value.toStringUtf8();
    }

    private void setCreatedAt(Timestamp value) {
        value.getClass();
        this.createdAt_ = value;
    }

    private void setE164Format(String value) {
        value.getClass();
        this.e164Format_ = value;
    }

    private void setE164FormatBytes(ByteString value) {
        MessageLiteUtil.checkByteStringIsUtf8(value);
        this.e164Format_ = value.toStringUtf8();
    }

    private void setId(String value) {
        value.getClass();
        this.id_ = value;
    }

    private void setIdBytes(ByteString value) {
        MessageLiteUtil.checkByteStringIsUtf8(value);
        this.id_ = value.toStringUtf8();
    }

    private void setLocality(String value) {
        value.getClass();
        this.locality_ = value;
    }

    private void setLocalityBytes(ByteString value) {
        MessageLiteUtil.checkByteStringIsUtf8(value);
        this.locality_ = value.toStringUtf8();
    }

    private void setNumberType(PhoneNumberType value) {
        this.numberType_ = value.getNumber();
    }

    private void setNumberTypeValue(int value) {
        this.numberType_ = value;
    }

    private void setRegion(String value) {
        value.getClass();
        this.region_ = value;
    }

    private void setRegionBytes(ByteString value) {
        MessageLiteUtil.checkByteStringIsUtf8(value);
        this.region_ = value.toStringUtf8();
    }

    private void setReleasedAt(Timestamp value) {
        value.getClass();
        this.releasedAt_ = value;
    }

    private void setSipDispatchRuleId(String value) {
        value.getClass();
        this.sipDispatchRuleId_ = value;
    }

    private void setSipDispatchRuleIdBytes(ByteString value) {
        MessageLiteUtil.checkByteStringIsUtf8(value);
        this.sipDispatchRuleId_ = value.toStringUtf8();
    }

    private void setSpamScore(double value) {
        this.spamScore_ = value;
    }

    private void setStatus(PhoneNumberStatus value) {
        this.status_ = value.getNumber();
    }

    private void setStatusValue(int value) {
        this.status_ = value;
    }

    private void setUpdatedAt(Timestamp value) {
        value.getClass();
        this.updatedAt_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u000f\0\0\u0001\u000f\u000f\0\u0001\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\f\u0006\u0208\u0007\u0208\b\0\t\t\n\t\u000b\u021a\f\f\r\t\u000e\t\u000f\u0208", new Object[]{"id_", "e164Format_", "countryCode_", "areaCode_", "numberType_", "locality_", "region_", "spamScore_", "createdAt_", "updatedAt_", "capabilities_", "status_", "assignedAt_", "releasedAt_", "sipDispatchRuleId_"});
            case 3:
                return new LivekitPhoneNumber$PhoneNumber();
            case 4:
                return new PhoneNumberBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parserForType = PARSER;
                if (parserForType == null) {
                    synchronized (LivekitPhoneNumber$PhoneNumber.class) {
                        parserForType = PARSER;
                        if (parserForType == null) {
                            parserForType = new PhoneNumberParser();
                            PARSER = parserForType;
                        }
                    }
                }
                return parserForType;
            default:
                LogError.unsupportedOperation();
                return null;
        }
    }

    public String getAreaCode() {
        return this.areaCode_;
    }

    public ByteString getAreaCodeBytes() {
        return ByteString.copyFromUtf8(this.areaCode_);
    }

    public Timestamp getAssignedAt() {
        Timestamp timestamp = this.assignedAt_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    public String getCapabilities(int index) {
        return (String) this.capabilities_.get(index);
    }

    public ByteString getCapabilitiesBytes(int index) {
        return ByteString.copyFromUtf8((String) this.capabilities_.get(index));
    }

    public int getCapabilitiesCount() {
        return this.capabilities_.size();
    }

    public List<String> getCapabilitiesList() {
        return this.capabilities_;
    }

    public String getCountryCode() {
        return this.countryCode_;
    }

    public ByteString getCountryCodeBytes() {
        return ByteString.copyFromUtf8(this.countryCode_);
    }

    public Timestamp getCreatedAt() {
        Timestamp timestamp = this.createdAt_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    public String getE164Format() {
        return this.e164Format_;
    }

    public ByteString getE164FormatBytes() {
        return ByteString.copyFromUtf8(this.e164Format_);
    }

    public String getId() {
        return this.id_;
    }

    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    public String getLocality() {
        return this.locality_;
    }

    public ByteString getLocalityBytes() {
        return ByteString.copyFromUtf8(this.locality_);
    }

    public PhoneNumberType getNumberType() {
        PhoneNumberType result;
        switch (this.numberType_) {
            case 0:
                result = PhoneNumberType.PHONE_NUMBER_TYPE_UNKNOWN;
                break;
            case 1:
                result = PhoneNumberType.PHONE_NUMBER_TYPE_MOBILE;
                break;
            case 2:
                result = PhoneNumberType.PHONE_NUMBER_TYPE_LOCAL;
                break;
            case 3:
                result = PhoneNumberType.PHONE_NUMBER_TYPE_TOLL_FREE;
                break;
            default:
                result = null;
                break;
        }
        return result == null ? PhoneNumberType.UNRECOGNIZED : result;
    }

    public int getNumberTypeValue() {
        return this.numberType_;
    }

    public String getRegion() {
        return this.region_;
    }

    public ByteString getRegionBytes() {
        return ByteString.copyFromUtf8(this.region_);
    }

    public Timestamp getReleasedAt() {
        Timestamp timestamp = this.releasedAt_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    public String getSipDispatchRuleId() {
        return this.sipDispatchRuleId_;
    }

    public ByteString getSipDispatchRuleIdBytes() {
        return ByteString.copyFromUtf8(this.sipDispatchRuleId_);
    }

    public double getSpamScore() {
        return this.spamScore_;
    }

    public PhoneNumberStatus getStatus() {
        PhoneNumberStatus result = PhoneNumberStatus.fromNumber(this.status_);
        return result == null ? PhoneNumberStatus.UNRECOGNIZED : result;
    }

    public int getStatusValue() {
        return this.status_;
    }

    public Timestamp getUpdatedAt() {
        Timestamp timestamp = this.updatedAt_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    public boolean hasAssignedAt() {
        return this.assignedAt_ != null;
    }

    public boolean hasCreatedAt() {
        return this.createdAt_ != null;
    }

    public boolean hasReleasedAt() {
        return this.releasedAt_ != null;
    }

    public boolean hasUpdatedAt() {
        return this.updatedAt_ != null;
    }
}
