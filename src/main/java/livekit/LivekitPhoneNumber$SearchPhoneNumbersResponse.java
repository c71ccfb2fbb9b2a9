package livekit;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import unnamed.Contract;
import unnamed.CrashShieldTask;
import com.google.protobuf.ExtensionRegistryLite;
import unnamed.MessageBuilder;
import unnamed.MessageLiteBase;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;
import unnamed.PhoneNumberOrBuilder;
import unnamed.ProtoParser;
import unnamed.ProtobufArrayList;
import com.google.protobuf.Internal.ProtobufList;
import unnamed.SearchPhoneNumbersResponseBuilder;

public final class LivekitPhoneNumber$SearchPhoneNumbersResponse extends GeneratedMessageLite implements Contract {
    public static final int ITEMS_FIELD_NUMBER = 1;
    public static final int NEXT_PAGE_TOKEN_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private static final LivekitPhoneNumber$SearchPhoneNumbersResponse DEFAULT_INSTANCE = new LivekitPhoneNumber$SearchPhoneNumbersResponse();
    private LivekitModels$TokenPagination nextPageToken_;
    private ProtobufList items_;

    static {
        GeneratedMessageLite.registerDefaultInstance(LivekitPhoneNumber$SearchPhoneNumbersResponse.class, DEFAULT_INSTANCE);
    }

    private LivekitPhoneNumber$SearchPhoneNumbersResponse() {
        this.items_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void access$1400(LivekitPhoneNumber$SearchPhoneNumbersResponse response, int index,
            LivekitPhoneNumber$PhoneNumber number) {
        response.setItems(index, number);
    }

    public static void access$1500(LivekitPhoneNumber$SearchPhoneNumbersResponse response,
            LivekitPhoneNumber$PhoneNumber number) {
        response.addItems(number);
    }

    public static void access$1600(LivekitPhoneNumber$SearchPhoneNumbersResponse response, int index,
            LivekitPhoneNumber$PhoneNumber number) {
        response.addItems(index, number);
    }

    public static void access$1700(LivekitPhoneNumber$SearchPhoneNumbersResponse response, Iterable iterable) {
        response.addAllItems(iterable);
    }

    public static void access$1800(LivekitPhoneNumber$SearchPhoneNumbersResponse response) {
        response.clearItems();
    }

    public static void access$1900(LivekitPhoneNumber$SearchPhoneNumbersResponse response, int index) {
        response.removeItems(index);
    }

    public static void access$2000(LivekitPhoneNumber$SearchPhoneNumbersResponse response,
            LivekitModels$TokenPagination pagination) {
        response.setNextPageToken(pagination);
    }

    public static void access$2100(LivekitPhoneNumber$SearchPhoneNumbersResponse response,
            LivekitModels$TokenPagination pagination) {
        response.mergeNextPageToken(pagination);
    }

    public static void access$2200(LivekitPhoneNumber$SearchPhoneNumbersResponse response) {
        response.clearNextPageToken();
    }

    private void addAllItems(Iterable<? extends LivekitPhoneNumber$PhoneNumber> iterable) {
        this.ensureItemsIsMutable();
        MessageLiteBase.addAll(iterable, this.items_);
    }

    private void addItems(int index, LivekitPhoneNumber$PhoneNumber number) {
        number.getClass();
        this.ensureItemsIsMutable();
        this.items_.add(index, number);
    }

    private void addItems(LivekitPhoneNumber$PhoneNumber number) {
        number.getClass();
        this.ensureItemsIsMutable();
        this.items_.add(number);
    }

    private void clearItems() {
        this.items_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearNextPageToken() {
        this.nextPageToken_ = null;
    }

    private void ensureItemsIsMutable() {
        ProtobufList mutableItems;
        ProtobufList currentItems = this.items_;
        if(!((ProtobufArrayList)currentItems).isMutable) {
            mutableItems = GeneratedMessageLite.mutableCopy(((ProtobufList)currentItems));
            this.items_ = mutableItems;
        }
    }

    public static LivekitPhoneNumber$SearchPhoneNumbersResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeNextPageToken(LivekitModels$TokenPagination pagination) {
        pagination.getClass();
        LivekitModels$TokenPagination current = this.nextPageToken_;
        if(current == null || current == LivekitModels$TokenPagination.getDefaultInstance()) {
            this.nextPageToken_ = pagination;
        }
        else {
            MessageBuilder builder = LivekitModels$TokenPagination.newBuilder(this.nextPageToken_);
            builder.mergeFrom(pagination);
            this.nextPageToken_ = (LivekitModels$TokenPagination)builder.build();
        }
    }

    public static SearchPhoneNumbersResponseBuilder newBuilder() {
        return (SearchPhoneNumbersResponseBuilder)LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE.createBuilder();
    }

    public static SearchPhoneNumbersResponseBuilder newBuilder(LivekitPhoneNumber$SearchPhoneNumbersResponse response) {
        return (SearchPhoneNumbersResponseBuilder)LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE.createBuilder(response);
    }

    public static LivekitPhoneNumber$SearchPhoneNumbersResponse parseDelimitedFrom(InputStream stream) {
        return GeneratedMessageLite.parseDelimitedFrom(LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE, stream);
    }

    public static LivekitPhoneNumber$SearchPhoneNumbersResponse parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) {
        return GeneratedMessageLite.parseDelimitedFrom(LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE, stream, registry);
    }

    public static LivekitPhoneNumber$SearchPhoneNumbersResponse parseFrom(ByteBuffer buffer) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE, buffer);
    }

    public static LivekitPhoneNumber$SearchPhoneNumbersResponse parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE, buffer, registry);
    }

    public static LivekitPhoneNumber$SearchPhoneNumbersResponse parseFrom(ByteString data) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$SearchPhoneNumbersResponse parseFrom(ByteString data, ExtensionRegistryLite registry) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE, data, registry);
    }

    public static LivekitPhoneNumber$SearchPhoneNumbersResponse parseFrom(byte[] bytes) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE, bytes);
    }

    public static LivekitPhoneNumber$SearchPhoneNumbersResponse parseFrom(byte[] bytes, ExtensionRegistryLite registry) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE, bytes, registry);
    }

    public static LivekitPhoneNumber$SearchPhoneNumbersResponse parseFrom(InputStream stream) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE, stream);
    }

    public static LivekitPhoneNumber$SearchPhoneNumbersResponse parseFrom(InputStream stream, ExtensionRegistryLite registry) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE, stream, registry);
    }

    public static LivekitPhoneNumber$SearchPhoneNumbersResponse parseFrom(CodedInputStream reader) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE, reader);
    }

    public static LivekitPhoneNumber$SearchPhoneNumbersResponse parseFrom(CodedInputStream reader, ExtensionRegistryLite registry) {
        return GeneratedMessageLite.parseFrom(LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE, reader, registry);
    }

    public static Parser parser() {
        return LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE.getParserForType();
    }

    private void removeItems(int index) {
        this.ensureItemsIsMutable();
        this.items_.remove(index);
    }

    private void setItems(int index, LivekitPhoneNumber$PhoneNumber number) {
        number.getClass();
        this.ensureItemsIsMutable();
        this.items_.set(index, number);
    }

    private void setNextPageToken(LivekitModels$TokenPagination pagination) {
        pagination.getClass();
        this.nextPageToken_ = pagination;
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
        switch(method.ordinal()) {
            case 1: {
                return null;
            }
            case 3: {
                return new LivekitPhoneNumber$SearchPhoneNumbersResponse();
            }
            case 4: {
                return new SearchPhoneNumbersResponseBuilder(LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE);
            }
            case 2: {
                Object[] fieldInfo = new Object[]{"items_", LivekitPhoneNumber$PhoneNumber.class, "nextPageToken_"};
                return GeneratedMessageLite.newMessageInfo(LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001B\u0002\t", fieldInfo);
            }
            case 5: {
                return LivekitPhoneNumber$SearchPhoneNumbersResponse.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = LivekitPhoneNumber$SearchPhoneNumbersResponse.PARSER;
                if(parser == null) {
                    synchronized(LivekitPhoneNumber$SearchPhoneNumbersResponse.class) {
                        parser = LivekitPhoneNumber$SearchPhoneNumbersResponse.PARSER;
                        if(parser == null) {
                            parser = new ProtoParser();
                            LivekitPhoneNumber$SearchPhoneNumbersResponse.PARSER = parser;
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

    public LivekitPhoneNumber$PhoneNumber getItems(int index) {
        return (LivekitPhoneNumber$PhoneNumber)this.items_.get(index);
    }

    public int getItemsCount() {
        return this.items_.size();
    }

    public List<LivekitPhoneNumber$PhoneNumber> getItemsList() {
        return this.items_;
    }

    public PhoneNumberOrBuilder getItemsOrBuilder(int index) {
        return (PhoneNumberOrBuilder)this.items_.get(index);
    }

    public List<? extends PhoneNumberOrBuilder> getItemsOrBuilderList() {
        return this.items_;
    }

    public LivekitModels$TokenPagination getNextPageToken() {
        LivekitModels$TokenPagination token = this.nextPageToken_;
        return token == null ? LivekitModels$TokenPagination.getDefaultInstance() : token;
    }

    public boolean hasNextPageToken() {
        return this.nextPageToken_ != null;
    }
}
