package com.obnevik.base.main.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PbFfi {

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
        "\n\fpb_ffi.proto\u0012\u0011library_ffi.proto\"±\u0001\n\u000ePbFFiBas" +
        "eModel\u0012\f\n\u0004text\u0018\u0001 \u0001(\t\u0012\u0013\n\u000bstring_list\u0018" +
        "\u0002 \u0003(\t\u0012?\n\u0007mapping\u0018\u0003 \u0003(\u000b2..library_ffi" +
        ".proto.PbFFiBaseModel.MappingEntry\u0012\u000b\n\u0003num\u0018\u0004 \u0001(\u0005" +
        "\u001a.\n\fMappingEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value" +
        "\u0018\u0002 \u0001(\t:\u00028\u0001\"E\n\u0012PbFFiAsyncCallback\u0012/\n\u0004list\u0018" +
        "\u0001 \u0003(\u000b2!.library_ffi.proto.PbFFiAsyncResp\"-\n\u000ePbF" +
        "FiAsyncResp\u0012\r\n\u0005index\u0018\u0001 \u0001(\u0005\u0012\f\n\u0004data\u0018\u0002 \u0001" +
        "(\f\"I\n\u0010PbFFiNativeEvent\u00125\n\u0004list\u0018\u0001 \u0003(\u000b2'.libr" +
        "ary_ffi.proto.PbFFiNativeEventItem\"2\n\u0014PbFFiNativeEventIte" +
        "m\u0012\f\n\u0004type\u0018\u0001 \u0001(\u0005\u0012\f\n\u0004data\u0018\u0002 \u0001(\fB!\n\u001fco" +
        "m.obnevik.base.main.protob\u0006proto3"
    }, new Descriptors.FileDescriptor[0]);

    private static final Descriptors.Descriptor internal_static_obnevik_proto_PbFFiBaseModel_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_obnevik_proto_PbFFiBaseModel_fieldAccessorTable;

    private static final Descriptors.Descriptor internal_static_obnevik_proto_PbFFiBaseModel_MappingEntry_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_obnevik_proto_PbFFiBaseModel_MappingEntry_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_obnevik_proto_PbFFiAsyncCallback_descriptor;

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_obnevik_proto_PbFFiAsyncCallback_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_obnevik_proto_PbFFiAsyncResp_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_obnevik_proto_PbFFiAsyncResp_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_obnevik_proto_PbFFiNativeEvent_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_obnevik_proto_PbFFiNativeEvent_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_obnevik_proto_PbFFiNativeEventItem_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_obnevik_proto_PbFFiNativeEventItem_fieldAccessorTable;

    private PbFfi() {
    }

    public static Descriptors.Descriptor getAsyncCallbackDescriptor() {
        return internal_static_obnevik_proto_PbFFiAsyncCallback_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getAsyncCallbackAccessorTable() {
        return internal_static_obnevik_proto_PbFFiAsyncCallback_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getAsyncRespDescriptor() {
        return internal_static_obnevik_proto_PbFFiAsyncResp_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getAsyncRespAccessorTable() {
        return internal_static_obnevik_proto_PbFFiAsyncResp_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getBaseModelDescriptor() {
        return internal_static_obnevik_proto_PbFFiBaseModel_descriptor;
    }

    public static Descriptors.Descriptor getBaseModelMappingEntryDescriptor() {
        return internal_static_obnevik_proto_PbFFiBaseModel_MappingEntry_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getBaseModelAccessorTable() {
        return internal_static_obnevik_proto_PbFFiBaseModel_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static Descriptors.Descriptor getNativeEventDescriptor() {
        return internal_static_obnevik_proto_PbFFiNativeEvent_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getNativeEventAccessorTable() {
        return internal_static_obnevik_proto_PbFFiNativeEvent_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getNativeEventItemDescriptor() {
        return internal_static_obnevik_proto_PbFFiNativeEventItem_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getNativeEventItemAccessorTable() {
        return internal_static_obnevik_proto_PbFFiNativeEventItem_fieldAccessorTable;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    static {
        String[] strArr = {"Text", "StringList", "Mapping", "Num"};
        Descriptors.Descriptor descriptor2 = getDescriptor().getMessageTypes().get(0);
        internal_static_obnevik_proto_PbFFiBaseModel_descriptor = descriptor2;
        internal_static_obnevik_proto_PbFFiBaseModel_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, strArr);
        Descriptors.Descriptor descriptor3 = descriptor2.getNestedTypes().get(0);
        internal_static_obnevik_proto_PbFFiBaseModel_MappingEntry_descriptor = descriptor3;
        String[] strArr2 = {"Key", "Value"};
        internal_static_obnevik_proto_PbFFiBaseModel_MappingEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, strArr2);
        Descriptors.Descriptor descriptor4 = getDescriptor().getMessageTypes().get(1);
        internal_static_obnevik_proto_PbFFiAsyncCallback_descriptor = descriptor4;
        String[] strArr3 = {"List"};
        internal_static_obnevik_proto_PbFFiAsyncCallback_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor4, strArr3);
        Descriptors.Descriptor descriptor5 = getDescriptor().getMessageTypes().get(2);
        internal_static_obnevik_proto_PbFFiAsyncResp_descriptor = descriptor5;
        String[] strArr4 = {"Index", "Data"};
        internal_static_obnevik_proto_PbFFiAsyncResp_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor5, strArr4);
        Descriptors.Descriptor descriptor6 = getDescriptor().getMessageTypes().get(3);
        internal_static_obnevik_proto_PbFFiNativeEvent_descriptor = descriptor6;
        String[] strArr5 = {"List"};
        internal_static_obnevik_proto_PbFFiNativeEvent_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor6, strArr5);
        Descriptors.Descriptor descriptor7 = getDescriptor().getMessageTypes().get(4);
        internal_static_obnevik_proto_PbFFiNativeEventItem_descriptor = descriptor7;
        String[] strArr6 = {"Type", "Data"};
        internal_static_obnevik_proto_PbFFiNativeEventItem_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor7, strArr6);
    }

    public interface PbFFiAsyncCallbackOrBuilder extends MessageOrBuilder {
        PbFFiAsyncResp getList(int i);

        int getListCount();

        List<PbFFiAsyncResp> getListList();

        PbFFiAsyncRespOrBuilder getListOrBuilder(int i);

        List<? extends PbFFiAsyncRespOrBuilder> getListOrBuilderList();
    }

    public interface PbFFiAsyncRespOrBuilder extends MessageOrBuilder {
        ByteString getData();

        int getIndex();
    }

    public interface PbFFiBaseModelOrBuilder extends MessageOrBuilder {
        boolean containsMapping(String str);

        @Deprecated
        Map<String, String> getMapping();

        int getMappingCount();

        Map<String, String> getMappingMap();

        String getMappingOrDefault(String str, String str2);

        String getMappingOrThrow(String str);

        int getNum();

        String getStringList(int i);

        ByteString getStringListBytes(int i);

        int getStringListCount();

        List<String> getStringListList();

        String getText();

        ByteString getTextBytes();
    }

    public interface PbFFiNativeEventItemOrBuilder extends MessageOrBuilder {
        ByteString getData();

        int getType();
    }

    public interface PbFFiNativeEventOrBuilder extends MessageOrBuilder {
        PbFFiNativeEventItem getList(int i);

        int getListCount();

        List<PbFFiNativeEventItem> getListList();

        PbFFiNativeEventItemOrBuilder getListOrBuilder(int i);

        List<? extends PbFFiNativeEventItemOrBuilder> getListOrBuilderList();
    }

    public static final class PbFFiBaseModel extends GeneratedMessageV3 implements PbFFiBaseModelOrBuilder {
        public static final int MAPPING_FIELD_NUMBER = 3;
        public static final int NUM_FIELD_NUMBER = 4;
        public static final int STRING_LIST_FIELD_NUMBER = 2;
        public static final int TEXT_FIELD_NUMBER = 1;
        private static final PbFFiBaseModel DEFAULT_INSTANCE = new PbFFiBaseModel();
        private static final Parser<PbFFiBaseModel> PARSER = new AbstractParser<PbFFiBaseModel>() {
            @Override
            public PbFFiBaseModel parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = PbFFiBaseModel.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private MapField<String, String> mapping_;
        private byte memoizedIsInitialized;
        private int num_;
        private LazyStringList stringList_;
        private volatile Object text_;

        private PbFFiBaseModel(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbFFiBaseModel() {
            this.memoizedIsInitialized = -1;
            this.text_ = "";
            this.stringList_ = LazyStringArrayList.EMPTY;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbFFiBaseModel();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PbFfi.internal_static_obnevik_proto_PbFFiBaseModel_descriptor;
        }

        @Override
        public MapField internalGetMapField(int number) {
            if (number == 3) {
                return internalGetMapping();
            }
            throw new RuntimeException("Invalid map field number: " + number);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PbFfi.internal_static_obnevik_proto_PbFFiBaseModel_fieldAccessorTable.ensureFieldAccessorsInitialized(PbFFiBaseModel.class, Builder.class);
        }

        @Override
        public String getText() {
            final Object ref = this.text_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.text_ = s;
            return s;
        }

        @Override
        public ByteString getTextBytes() {
            final Object ref = this.text_;
            if (ref instanceof String) {
                ByteString byteStringUtf8 = ByteString.copyFromUtf8((String) ref);
                this.text_ = byteStringUtf8;
                return byteStringUtf8;
            }
            return (ByteString) ref;
        }

        @Override
        public ProtocolStringList getStringListList() {
            return this.stringList_;
        }

        @Override
        public int getStringListCount() {
            return this.stringList_.size();
        }

        @Override
        public String getStringList(int index) {
            return this.stringList_.get(index);
        }

        @Override
        public ByteString getStringListBytes(int index) {
            return this.stringList_.getByteString(index);
        }

        private MapField<String, String> internalGetMapping() {
            MapField<String, String> mapField = this.mapping_;
            return mapField == null ? MapField.emptyMapField(MappingDefaultEntryHolder.defaultEntry) : mapField;
        }

        @Override
        public int getMappingCount() {
            return internalGetMapping().getMap().size();
        }

        @Override
        public boolean containsMapping(String key) {
            if (key == null) {
                throw new NullPointerException("map key");
            }
            return internalGetMapping().getMap().containsKey(key);
        }

        @Override
        @Deprecated
        public Map<String, String> getMapping() {
            return getMappingMap();
        }

        @Override
        public Map<String, String> getMappingMap() {
            return internalGetMapping().getMap();
        }

        @Override
        public String getMappingOrDefault(String key, String defaultValue) {
            if (key == null) {
                throw new NullPointerException("map key");
            }
            Map<String, String> map = internalGetMapping().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getMappingOrThrow(String key) {
            if (key == null) {
                throw new NullPointerException("map key");
            }
            Map<String, String> map = internalGetMapping().getMap();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            throw new IllegalArgumentException();
        }

        @Override
        public int getNum() {
            return this.num_;
        }

        public static final class MappingDefaultEntryHolder {
            static final MapEntry<String, String> defaultEntry = MapEntry.newDefaultInstance(PbFfi.internal_static_obnevik_proto_PbFFiBaseModel_MappingEntry_descriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");

            private MappingDefaultEntryHolder() {
            }
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!isStringEmpty(this.text_)) {
                GeneratedMessageV3.writeString(output, 1, this.text_);
            }
            for (int i = 0; i < this.stringList_.size(); i++) {
                GeneratedMessageV3.writeString(output, 2, this.stringList_.getRaw(i));
            }
            GeneratedMessageV3.serializeStringMapTo(output, internalGetMapping(), MappingDefaultEntryHolder.defaultEntry, 3);
            int i2 = this.num_;
            if (i2 != 0) {
                output.writeInt32(4, i2);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int dataSize = !isStringEmpty(this.text_) ? 0 + GeneratedMessageV3.computeStringSize(1, this.text_) : 0;
            int dataSize2 = 0;
            for (int i = 0; i < this.stringList_.size(); i++) {
                dataSize2 += computeStringSizeNoTag(this.stringList_.getRaw(i));
            }
            int dataSize3 = dataSize + dataSize2 + (getStringListList().size() * 1);
            for (Map.Entry<String, String> entry : internalGetMapping().getMap().entrySet()) {
                dataSize3 += CodedOutputStream.computeMessageSize(3, MappingDefaultEntryHolder.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build());
            }
            int dataSize4 = this.num_;
            if (dataSize4 != 0) {
                dataSize3 += CodedOutputStream.computeInt32Size(4, dataSize4);
            }
            int size3 = dataSize3 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbFFiBaseModel)) {
                return super.equals(obj);
            }
            PbFFiBaseModel other = (PbFFiBaseModel) obj;
            if (!getText().equals(other.getText()) || !getStringListList().equals(other.getStringListList()) || !internalGetMapping().equals(other.internalGetMapping()) || getNum() != other.getNum() || !getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getText().hashCode();
            if (getStringListCount() > 0) {
                hash = (((hash * 37) + 2) * 53) + getStringListList().hashCode();
            }
            if (!internalGetMapping().getMap().isEmpty()) {
                hash = (((hash * 37) + 3) * 53) + internalGetMapping().hashCode();
            }
            int hash2 = (((((hash * 37) + 4) * 53) + getNum()) * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static PbFFiBaseModel parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiBaseModel parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiBaseModel parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiBaseModel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiBaseModel parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiBaseModel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiBaseModel parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbFFiBaseModel parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbFFiBaseModel parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbFFiBaseModel parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbFFiBaseModel parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbFFiBaseModel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbFFiBaseModel prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbFFiBaseModel getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbFFiBaseModel> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbFFiBaseModel> getParserForType() {
            return PARSER;
        }

        public PbFFiBaseModel getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbFFiBaseModelOrBuilder {
            private int bitField0_;
            private MapField<String, String> mapping_;
            private int num_;
            private LazyStringList stringList_ = LazyStringArrayList.EMPTY;
            private Object text_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return PbFfi.internal_static_obnevik_proto_PbFFiBaseModel_descriptor;
            }

            @Override
            public MapField internalGetMapField(int number) {
                if (number == 3) {
                    return internalGetMapping();
                }
                throw new RuntimeException("Invalid map field number: " + number);
            }

            @Override
            public MapField internalGetMutableMapField(int number) {
                if (number == 3) {
                    return internalGetMutableMapping();
                }
                throw new RuntimeException("Invalid map field number: " + number);
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PbFfi.internal_static_obnevik_proto_PbFFiBaseModel_fieldAccessorTable.ensureFieldAccessorsInitialized(PbFFiBaseModel.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.text_ = "";
                this.stringList_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                internalGetMutableMapping().clear();
                this.num_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PbFfi.internal_static_obnevik_proto_PbFFiBaseModel_descriptor;
            }

            public PbFFiBaseModel getDefaultInstanceForType() {
                return PbFFiBaseModel.getDefaultInstance();
            }

            public PbFFiBaseModel build() {
                PbFFiBaseModel result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public PbFFiBaseModel buildPartial() {
                PbFFiBaseModel result = new PbFFiBaseModel(this);
                int i = this.bitField0_;
                result.text_ = this.text_;
                if ((i & 1) != 0) {
                    this.stringList_ = this.stringList_.getUnmodifiableView();
                    this.bitField0_ &= -2;
                }
                result.stringList_ = this.stringList_;
                result.mapping_ = internalGetMapping();
                result.mapping_.makeImmutable();
                result.num_ = this.num_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbFFiBaseModel) {
                    return mergeFrom((PbFFiBaseModel) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbFFiBaseModel other) {
                if (other == PbFFiBaseModel.getDefaultInstance()) {
                    return this;
                }
                if (!other.getText().isEmpty()) {
                    this.text_ = other.text_;
                    onChanged();
                }
                if (!other.stringList_.isEmpty()) {
                    if (this.stringList_.isEmpty()) {
                        this.stringList_ = other.stringList_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureStringListIsMutable();
                        this.stringList_.addAll(other.stringList_);
                    }
                    onChanged();
                }
                internalGetMutableMapping().mergeFrom(other.internalGetMapping());
                if (other.getNum() != 0) {
                    setNum(other.getNum());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                extensionRegistry.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    this.text_ = input.readStringRequireUtf8();
                                } else if (tag == 18) {
                                    String s = input.readStringRequireUtf8();
                                    ensureStringListIsMutable();
                                    this.stringList_.add(s);
                                } else if (tag != 26) {
                                    if (tag == 32) {
                                        this.num_ = input.readInt32();
                                    } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                } else {
                                    MapEntry<String, String> mapping__ = input.readMessage(MappingDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                                    internalGetMutableMapping().getMutableMap().put(mapping__.getKey(), mapping__.getValue());
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public String getText() {
                final Object ref = this.text_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.text_ = s;
                return s;
            }

            @Override
            public ByteString getTextBytes() {
                final Object ref = this.text_;
                if (ref instanceof String) {
                    ByteString byteStringUtf8 = ByteString.copyFromUtf8((String) ref);
                    this.text_ = byteStringUtf8;
                    return byteStringUtf8;
                }
                return (ByteString) ref;
            }

            public Builder setText(String value) {
                value.getClass();
                this.text_ = value;
                onChanged();
                return this;
            }

            public Builder clearText() {
                this.text_ = PbFFiBaseModel.getDefaultInstance().getText();
                onChanged();
                return this;
            }

            public Builder setTextBytes(ByteString value) {
                value.getClass();
                checkByteStringIsUtf8(value);
                this.text_ = value;
                onChanged();
                return this;
            }

            private void ensureStringListIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.stringList_ = new LazyStringArrayList(this.stringList_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public ProtocolStringList getStringListList() {
                return this.stringList_.getUnmodifiableView();
            }

            @Override
            public int getStringListCount() {
                return this.stringList_.size();
            }

            @Override
            public String getStringList(int index) {
                return this.stringList_.get(index);
            }

            @Override
            public ByteString getStringListBytes(int index) {
                return this.stringList_.getByteString(index);
            }

            public Builder setStringList(int index, String value) {
                value.getClass();
                ensureStringListIsMutable();
                this.stringList_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addStringList(String value) {
                value.getClass();
                ensureStringListIsMutable();
                this.stringList_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllStringList(Iterable<String> values) {
                ensureStringListIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.stringList_);
                onChanged();
                return this;
            }

            public Builder clearStringList() {
                this.stringList_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder addStringListBytes(ByteString value) {
                value.getClass();
                checkByteStringIsUtf8(value);
                ensureStringListIsMutable();
                this.stringList_.add(value);
                onChanged();
                return this;
            }

            private MapField<String, String> internalGetMapping() {
                MapField<String, String> mapField = this.mapping_;
                return mapField == null ? MapField.emptyMapField(MappingDefaultEntryHolder.defaultEntry) : mapField;
            }

            private MapField<String, String> internalGetMutableMapping() {
                onChanged();
                if (this.mapping_ == null) {
                    this.mapping_ = MapField.newMapField(MappingDefaultEntryHolder.defaultEntry);
                }
                if (!this.mapping_.isMutable()) {
                    this.mapping_ = this.mapping_.copy();
                }
                return this.mapping_;
            }

            @Override
            public int getMappingCount() {
                return internalGetMapping().getMap().size();
            }

            @Override
            public boolean containsMapping(String key) {
                if (key == null) {
                    throw new NullPointerException("map key");
                }
                return internalGetMapping().getMap().containsKey(key);
            }

            @Override
            @Deprecated
            public Map<String, String> getMapping() {
                return getMappingMap();
            }

            @Override
            public Map<String, String> getMappingMap() {
                return internalGetMapping().getMap();
            }

            @Override
            public String getMappingOrDefault(String key, String defaultValue) {
                if (key == null) {
                    throw new NullPointerException("map key");
                }
                Map<String, String> map = internalGetMapping().getMap();
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            @Override
            public String getMappingOrThrow(String key) {
                if (key == null) {
                    throw new NullPointerException("map key");
                }
                Map<String, String> map = internalGetMapping().getMap();
                if (map.containsKey(key)) {
                    return map.get(key);
                }
                throw new IllegalArgumentException();
            }

            public Builder clearMapping() {
                internalGetMutableMapping().getMutableMap().clear();
                return this;
            }

            public Builder removeMapping(String key) {
                if (key == null) {
                    throw new NullPointerException("map key");
                }
                internalGetMutableMapping().getMutableMap().remove(key);
                return this;
            }

            @Deprecated
            public Map<String, String> getMutableMapping() {
                return internalGetMutableMapping().getMutableMap();
            }

            public Builder putMapping(String key, String value) {
                if (key == null) {
                    throw new NullPointerException("map key");
                }
                if (value == null) {
                    throw new NullPointerException("map value");
                }
                internalGetMutableMapping().getMutableMap().put(key, value);
                return this;
            }

            public Builder putAllMapping(Map<String, String> values) {
                internalGetMutableMapping().getMutableMap().putAll(values);
                return this;
            }

            @Override
            public int getNum() {
                return this.num_;
            }

            public Builder setNum(int value) {
                this.num_ = value;
                onChanged();
                return this;
            }

            public Builder clearNum() {
                this.num_ = 0;
                onChanged();
                return this;
            }
        }
    }

    public static final class PbFFiAsyncCallback extends GeneratedMessageV3 implements PbFFiAsyncCallbackOrBuilder {
        public static final int LIST_FIELD_NUMBER = 1;
        private static final PbFFiAsyncCallback DEFAULT_INSTANCE = new PbFFiAsyncCallback();
        private static final Parser<PbFFiAsyncCallback> PARSER = new AbstractParser<PbFFiAsyncCallback>() {
            @Override
            public PbFFiAsyncCallback parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = PbFFiAsyncCallback.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private List<PbFFiAsyncResp> list_;

        private PbFFiAsyncCallback(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbFFiAsyncCallback() {
            this.memoizedIsInitialized = -1;
            this.list_ = Collections.emptyList();
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbFFiAsyncCallback();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PbFfi.internal_static_obnevik_proto_PbFFiAsyncCallback_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PbFfi.internal_static_obnevik_proto_PbFFiAsyncCallback_fieldAccessorTable.ensureFieldAccessorsInitialized(PbFFiAsyncCallback.class, Builder.class);
        }

        @Override
        public List<PbFFiAsyncResp> getListList() {
            return this.list_;
        }

        @Override
        public List<? extends PbFFiAsyncRespOrBuilder> getListOrBuilderList() {
            return this.list_;
        }

        @Override
        public int getListCount() {
            return this.list_.size();
        }

        @Override
        public PbFFiAsyncResp getList(int index) {
            return this.list_.get(index);
        }

        @Override
        public PbFFiAsyncRespOrBuilder getListOrBuilder(int index) {
            return this.list_.get(index);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.list_.size(); i++) {
                output.writeMessage(1, this.list_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.list_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.list_.get(i));
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbFFiAsyncCallback)) {
                return super.equals(obj);
            }
            PbFFiAsyncCallback other = (PbFFiAsyncCallback) obj;
            if (!getListList().equals(other.getListList()) || !getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (getListCount() > 0) {
                hash = (((hash * 37) + 1) * 53) + getListList().hashCode();
            }
            int hash2 = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static PbFFiAsyncCallback parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiAsyncCallback parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiAsyncCallback parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiAsyncCallback parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiAsyncCallback parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiAsyncCallback parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiAsyncCallback parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbFFiAsyncCallback parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbFFiAsyncCallback parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbFFiAsyncCallback parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbFFiAsyncCallback parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbFFiAsyncCallback parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbFFiAsyncCallback prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbFFiAsyncCallback getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbFFiAsyncCallback> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbFFiAsyncCallback> getParserForType() {
            return PARSER;
        }

        public PbFFiAsyncCallback getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbFFiAsyncCallbackOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> listBuilder_;
            private List<PbFFiAsyncResp> list_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return PbFfi.internal_static_obnevik_proto_PbFFiAsyncCallback_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PbFfi.internal_static_obnevik_proto_PbFFiAsyncCallback_fieldAccessorTable.ensureFieldAccessorsInitialized(PbFFiAsyncCallback.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.listBuilder_ == null) {
                    this.list_ = Collections.emptyList();
                } else {
                    this.list_ = null;
                    this.listBuilder_.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PbFfi.internal_static_obnevik_proto_PbFFiAsyncCallback_descriptor;
            }

            public PbFFiAsyncCallback getDefaultInstanceForType() {
                return PbFFiAsyncCallback.getDefaultInstance();
            }

            public PbFFiAsyncCallback build() {
                PbFFiAsyncCallback result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public PbFFiAsyncCallback buildPartial() {
                PbFFiAsyncCallback result = new PbFFiAsyncCallback(this);
                int from_bitField0_ = this.bitField0_;
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((from_bitField0_ & 1) != 0) {
                        this.list_ = Collections.unmodifiableList(this.list_);
                        this.bitField0_ &= -2;
                    }
                    result.list_ = this.list_;
                } else {
                    result.list_ = repeatedFieldBuilderV3.build();
                }
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbFFiAsyncCallback) {
                    return mergeFrom((PbFFiAsyncCallback) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbFFiAsyncCallback other) {
                if (other == PbFFiAsyncCallback.getDefaultInstance()) {
                    return this;
                }
                if (this.listBuilder_ == null) {
                    if (!other.list_.isEmpty()) {
                        if (this.list_.isEmpty()) {
                            this.list_ = other.list_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureListIsMutable();
                            this.list_.addAll(other.list_);
                        }
                        onChanged();
                    }
                } else if (!other.list_.isEmpty()) {
                    if (this.listBuilder_.isEmpty()) {
                        this.listBuilder_.dispose();
                        this.listBuilder_ = null;
                        this.list_ = other.list_;
                        this.bitField0_ &= -2;
                        this.listBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getListFieldBuilder() : null;
                    } else {
                        this.listBuilder_.addAllMessages(other.list_);
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                extensionRegistry.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag != 10) {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                PbFFiAsyncResp m = input.readMessage(PbFFiAsyncResp.parser(), extensionRegistry);
                                if (this.listBuilder_ == null) {
                                    ensureListIsMutable();
                                    this.list_.add(m);
                                } else {
                                    this.listBuilder_.addMessage(m);
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            private void ensureListIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.list_ = new ArrayList<>(this.list_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<PbFFiAsyncResp> getListList() {
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.list_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getListCount() {
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.list_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public PbFFiAsyncResp getList(int index) {
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.list_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            public Builder setList(int index, PbFFiAsyncResp value) {
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    value.getClass();
                    ensureListIsMutable();
                    this.list_.set(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setList(int index, PbFFiAsyncResp.Builder buildForValue) {
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListIsMutable();
                    this.list_.set(index, buildForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, buildForValue.build());
                }
                return this;
            }

            public Builder addList(PbFFiAsyncResp value) {
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    value.getClass();
                    ensureListIsMutable();
                    this.list_.add(value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addList(int index, PbFFiAsyncResp value) {
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    value.getClass();
                    ensureListIsMutable();
                    this.list_.add(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addList(PbFFiAsyncResp.Builder builderForValue) {
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListIsMutable();
                    this.list_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addList(int index, PbFFiAsyncResp.Builder builderForValue) {
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListIsMutable();
                    this.list_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllList(Iterable<? extends PbFFiAsyncResp> values) {
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.list_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(values);
                }
                return this;
            }

            public Builder clearList() {
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.list_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeList(int index) {
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListIsMutable();
                    this.list_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public PbFFiAsyncResp.Builder getListBuilder(int index) {
                return (PbFFiAsyncResp.Builder) getListFieldBuilder().getBuilder(index);
            }

            @Override
            public PbFFiAsyncRespOrBuilder getListOrBuilder(int index) {
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.list_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends PbFFiAsyncRespOrBuilder> getListOrBuilderList() {
                RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.list_);
            }

            public PbFFiAsyncResp.Builder addListBuilder() {
                return (PbFFiAsyncResp.Builder) getListFieldBuilder().addBuilder(PbFFiAsyncResp.getDefaultInstance());
            }

            public PbFFiAsyncResp.Builder addListBuilder(int index) {
                return (PbFFiAsyncResp.Builder) getListFieldBuilder().addBuilder(index, PbFFiAsyncResp.getDefaultInstance());
            }

            public List<PbFFiAsyncResp.Builder> getListBuilderList() {
                return getListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<PbFFiAsyncResp, PbFFiAsyncResp.Builder, PbFFiAsyncRespOrBuilder> getListFieldBuilder() {
                if (this.listBuilder_ == null) {
                    this.listBuilder_ = new RepeatedFieldBuilderV3<>(this.list_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.list_ = null;
                }
                return this.listBuilder_;
            }
        }
    }

    public static final class PbFFiAsyncResp extends GeneratedMessageV3 implements PbFFiAsyncRespOrBuilder {
        public static final int DATA_FIELD_NUMBER = 2;
        public static final int INDEX_FIELD_NUMBER = 1;
        private static final PbFFiAsyncResp DEFAULT_INSTANCE = new PbFFiAsyncResp();
        private static final Parser<PbFFiAsyncResp> PARSER = new AbstractParser<PbFFiAsyncResp>() {
            @Override
            public PbFFiAsyncResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = PbFFiAsyncResp.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private ByteString data_;
        private int index_;
        private byte memoizedIsInitialized;

        private PbFFiAsyncResp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbFFiAsyncResp() {
            this.memoizedIsInitialized = -1;
            this.data_ = ByteString.EMPTY;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbFFiAsyncResp();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PbFfi.internal_static_obnevik_proto_PbFFiAsyncResp_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PbFfi.internal_static_obnevik_proto_PbFFiAsyncResp_fieldAccessorTable.ensureFieldAccessorsInitialized(PbFFiAsyncResp.class, Builder.class);
        }

        @Override
        public int getIndex() {
            return this.index_;
        }

        @Override
        public ByteString getData() {
            return this.data_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            int i = this.index_;
            if (i != 0) {
                output.writeInt32(1, i);
            }
            if (!this.data_.isEmpty()) {
                output.writeBytes(2, this.data_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            int i = this.index_;
            if (i != 0) {
                size2 = 0 + CodedOutputStream.computeInt32Size(1, i);
            }
            if (!this.data_.isEmpty()) {
                size2 += CodedOutputStream.computeBytesSize(2, this.data_);
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbFFiAsyncResp)) {
                return super.equals(obj);
            }
            PbFFiAsyncResp other = (PbFFiAsyncResp) obj;
            if (getIndex() != other.getIndex() || !getData().equals(other.getData()) || !getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = (((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getIndex()) * 37) + 2) * 53;
            int hash2 = ((hash + getData().hashCode()) * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static PbFFiAsyncResp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiAsyncResp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiAsyncResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiAsyncResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiAsyncResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiAsyncResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiAsyncResp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbFFiAsyncResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbFFiAsyncResp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbFFiAsyncResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbFFiAsyncResp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbFFiAsyncResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbFFiAsyncResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbFFiAsyncResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbFFiAsyncResp> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbFFiAsyncResp> getParserForType() {
            return PARSER;
        }

        public PbFFiAsyncResp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbFFiAsyncRespOrBuilder {
            private ByteString data_;
            private int index_;

            public static final Descriptors.Descriptor getDescriptor() {
                return PbFfi.internal_static_obnevik_proto_PbFFiAsyncResp_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PbFfi.internal_static_obnevik_proto_PbFFiAsyncResp_fieldAccessorTable.ensureFieldAccessorsInitialized(PbFFiAsyncResp.class, Builder.class);
            }

            private Builder() {
                this.data_ = ByteString.EMPTY;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.data_ = ByteString.EMPTY;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.index_ = 0;
                this.data_ = ByteString.EMPTY;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PbFfi.internal_static_obnevik_proto_PbFFiAsyncResp_descriptor;
            }

            public PbFFiAsyncResp getDefaultInstanceForType() {
                return PbFFiAsyncResp.getDefaultInstance();
            }

            public PbFFiAsyncResp build() {
                PbFFiAsyncResp result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public PbFFiAsyncResp buildPartial() {
                PbFFiAsyncResp result = new PbFFiAsyncResp(this);
                result.index_ = this.index_;
                result.data_ = this.data_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbFFiAsyncResp) {
                    return mergeFrom((PbFFiAsyncResp) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbFFiAsyncResp other) {
                if (other == PbFFiAsyncResp.getDefaultInstance()) {
                    return this;
                }
                if (other.getIndex() != 0) {
                    setIndex(other.getIndex());
                }
                if (other.getData() != ByteString.EMPTY) {
                    setData(other.getData());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                extensionRegistry.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.index_ = input.readInt32();
                            } else if (tag != 18) {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                this.data_ = input.readBytes();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public int getIndex() {
                return this.index_;
            }

            public Builder setIndex(int value) {
                this.index_ = value;
                onChanged();
                return this;
            }

            public Builder clearIndex() {
                this.index_ = 0;
                onChanged();
                return this;
            }

            @Override
            public ByteString getData() {
                return this.data_;
            }

            public Builder setData(ByteString value) {
                value.getClass();
                this.data_ = value;
                onChanged();
                return this;
            }

            public Builder clearData() {
                this.data_ = PbFFiAsyncResp.getDefaultInstance().getData();
                onChanged();
                return this;
            }
        }
    }

    public static final class PbFFiNativeEvent extends GeneratedMessageV3 implements PbFFiNativeEventOrBuilder {
        public static final int LIST_FIELD_NUMBER = 1;
        private static final PbFFiNativeEvent DEFAULT_INSTANCE = new PbFFiNativeEvent();
        private static final Parser<PbFFiNativeEvent> PARSER = new AbstractParser<PbFFiNativeEvent>() {
            @Override
            public PbFFiNativeEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = PbFFiNativeEvent.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private List<PbFFiNativeEventItem> list_;

        private PbFFiNativeEvent(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbFFiNativeEvent() {
            this.memoizedIsInitialized = -1;
            this.list_ = Collections.emptyList();
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbFFiNativeEvent();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PbFfi.internal_static_obnevik_proto_PbFFiNativeEvent_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PbFfi.internal_static_obnevik_proto_PbFFiNativeEvent_fieldAccessorTable.ensureFieldAccessorsInitialized(PbFFiNativeEvent.class, Builder.class);
        }

        @Override
        public List<PbFFiNativeEventItem> getListList() {
            return this.list_;
        }

        @Override
        public List<? extends PbFFiNativeEventItemOrBuilder> getListOrBuilderList() {
            return this.list_;
        }

        @Override
        public int getListCount() {
            return this.list_.size();
        }

        @Override
        public PbFFiNativeEventItem getList(int index) {
            return this.list_.get(index);
        }

        @Override
        public PbFFiNativeEventItemOrBuilder getListOrBuilder(int index) {
            return this.list_.get(index);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.list_.size(); i++) {
                output.writeMessage(1, this.list_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.list_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.list_.get(i));
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbFFiNativeEvent)) {
                return super.equals(obj);
            }
            PbFFiNativeEvent other = (PbFFiNativeEvent) obj;
            if (!getListList().equals(other.getListList()) || !getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (getListCount() > 0) {
                hash = (((hash * 37) + 1) * 53) + getListList().hashCode();
            }
            int hash2 = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static PbFFiNativeEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiNativeEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiNativeEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiNativeEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiNativeEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiNativeEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiNativeEvent parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbFFiNativeEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbFFiNativeEvent parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbFFiNativeEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbFFiNativeEvent parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbFFiNativeEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbFFiNativeEvent prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbFFiNativeEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbFFiNativeEvent> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbFFiNativeEvent> getParserForType() {
            return PARSER;
        }

        public PbFFiNativeEvent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbFFiNativeEventOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> listBuilder_;
            private List<PbFFiNativeEventItem> list_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return PbFfi.internal_static_obnevik_proto_PbFFiNativeEvent_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PbFfi.internal_static_obnevik_proto_PbFFiNativeEvent_fieldAccessorTable.ensureFieldAccessorsInitialized(PbFFiNativeEvent.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.listBuilder_ == null) {
                    this.list_ = Collections.emptyList();
                } else {
                    this.list_ = null;
                    this.listBuilder_.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PbFfi.internal_static_obnevik_proto_PbFFiNativeEvent_descriptor;
            }

            public PbFFiNativeEvent getDefaultInstanceForType() {
                return PbFFiNativeEvent.getDefaultInstance();
            }

            public PbFFiNativeEvent build() {
                PbFFiNativeEvent result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public PbFFiNativeEvent buildPartial() {
                PbFFiNativeEvent result = new PbFFiNativeEvent(this);
                int from_bitField0_ = this.bitField0_;
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((from_bitField0_ & 1) != 0) {
                        this.list_ = Collections.unmodifiableList(this.list_);
                        this.bitField0_ &= -2;
                    }
                    result.list_ = this.list_;
                } else {
                    result.list_ = repeatedFieldBuilderV3.build();
                }
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbFFiNativeEvent) {
                    return mergeFrom((PbFFiNativeEvent) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbFFiNativeEvent other) {
                if (other == PbFFiNativeEvent.getDefaultInstance()) {
                    return this;
                }
                if (this.listBuilder_ == null) {
                    if (!other.list_.isEmpty()) {
                        if (this.list_.isEmpty()) {
                            this.list_ = other.list_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureListIsMutable();
                            this.list_.addAll(other.list_);
                        }
                        onChanged();
                    }
                } else if (!other.list_.isEmpty()) {
                    if (this.listBuilder_.isEmpty()) {
                        this.listBuilder_.dispose();
                        this.listBuilder_ = null;
                        this.list_ = other.list_;
                        this.bitField0_ &= -2;
                        this.listBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getListFieldBuilder() : null;
                    } else {
                        this.listBuilder_.addAllMessages(other.list_);
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                extensionRegistry.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag != 10) {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                PbFFiNativeEventItem m = input.readMessage(PbFFiNativeEventItem.parser(), extensionRegistry);
                                if (this.listBuilder_ == null) {
                                    ensureListIsMutable();
                                    this.list_.add(m);
                                } else {
                                    this.listBuilder_.addMessage(m);
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            private void ensureListIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.list_ = new ArrayList<>(this.list_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<PbFFiNativeEventItem> getListList() {
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.list_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getListCount() {
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.list_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public PbFFiNativeEventItem getList(int index) {
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.list_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            public Builder setList(int index, PbFFiNativeEventItem value) {
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    value.getClass();
                    ensureListIsMutable();
                    this.list_.set(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setList(int index, PbFFiNativeEventItem.Builder buildForValue) {
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListIsMutable();
                    this.list_.set(index, buildForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, buildForValue.build());
                }
                return this;
            }

            public Builder addList(PbFFiNativeEventItem value) {
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    value.getClass();
                    ensureListIsMutable();
                    this.list_.add(value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addList(int index, PbFFiNativeEventItem value) {
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    value.getClass();
                    ensureListIsMutable();
                    this.list_.add(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addList(PbFFiNativeEventItem.Builder builderForValue) {
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListIsMutable();
                    this.list_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addList(int index, PbFFiNativeEventItem.Builder builderForValue) {
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListIsMutable();
                    this.list_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllList(Iterable<? extends PbFFiNativeEventItem> values) {
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.list_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(values);
                }
                return this;
            }

            public Builder clearList() {
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.list_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeList(int index) {
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureListIsMutable();
                    this.list_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public PbFFiNativeEventItem.Builder getListBuilder(int index) {
                return (PbFFiNativeEventItem.Builder) getListFieldBuilder().getBuilder(index);
            }

            @Override
            public PbFFiNativeEventItemOrBuilder getListOrBuilder(int index) {
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.list_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends PbFFiNativeEventItemOrBuilder> getListOrBuilderList() {
                RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.list_);
            }

            public PbFFiNativeEventItem.Builder addListBuilder() {
                return (PbFFiNativeEventItem.Builder) getListFieldBuilder().addBuilder(PbFFiNativeEventItem.getDefaultInstance());
            }

            public PbFFiNativeEventItem.Builder addListBuilder(int index) {
                return (PbFFiNativeEventItem.Builder) getListFieldBuilder().addBuilder(index, PbFFiNativeEventItem.getDefaultInstance());
            }

            public List<PbFFiNativeEventItem.Builder> getListBuilderList() {
                return getListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<PbFFiNativeEventItem, PbFFiNativeEventItem.Builder, PbFFiNativeEventItemOrBuilder> getListFieldBuilder() {
                if (this.listBuilder_ == null) {
                    this.listBuilder_ = new RepeatedFieldBuilderV3<>(this.list_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.list_ = null;
                }
                return this.listBuilder_;
            }
        }
    }

    public static final class PbFFiNativeEventItem extends GeneratedMessageV3 implements PbFFiNativeEventItemOrBuilder {
        public static final int DATA_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;
        private static final PbFFiNativeEventItem DEFAULT_INSTANCE = new PbFFiNativeEventItem();
        private static final Parser<PbFFiNativeEventItem> PARSER = new AbstractParser<PbFFiNativeEventItem>() {
            @Override
            public PbFFiNativeEventItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = PbFFiNativeEventItem.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private ByteString data_;
        private byte memoizedIsInitialized;
        private int type_;

        private PbFFiNativeEventItem(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbFFiNativeEventItem() {
            this.memoizedIsInitialized = -1;
            this.data_ = ByteString.EMPTY;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbFFiNativeEventItem();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PbFfi.internal_static_obnevik_proto_PbFFiNativeEventItem_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PbFfi.internal_static_obnevik_proto_PbFFiNativeEventItem_fieldAccessorTable.ensureFieldAccessorsInitialized(PbFFiNativeEventItem.class, Builder.class);
        }

        @Override
        public int getType() {
            return this.type_;
        }

        @Override
        public ByteString getData() {
            return this.data_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            int i = this.type_;
            if (i != 0) {
                output.writeInt32(1, i);
            }
            if (!this.data_.isEmpty()) {
                output.writeBytes(2, this.data_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            int i = this.type_;
            if (i != 0) {
                size2 = 0 + CodedOutputStream.computeInt32Size(1, i);
            }
            if (!this.data_.isEmpty()) {
                size2 += CodedOutputStream.computeBytesSize(2, this.data_);
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbFFiNativeEventItem)) {
                return super.equals(obj);
            }
            PbFFiNativeEventItem other = (PbFFiNativeEventItem) obj;
            if (getType() != other.getType() || !getData().equals(other.getData()) || !getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = (((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getType()) * 37) + 2) * 53;
            int hash2 = ((hash + getData().hashCode()) * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static PbFFiNativeEventItem parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiNativeEventItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiNativeEventItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiNativeEventItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiNativeEventItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbFFiNativeEventItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbFFiNativeEventItem parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbFFiNativeEventItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbFFiNativeEventItem parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbFFiNativeEventItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbFFiNativeEventItem parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbFFiNativeEventItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbFFiNativeEventItem prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbFFiNativeEventItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbFFiNativeEventItem> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbFFiNativeEventItem> getParserForType() {
            return PARSER;
        }

        public PbFFiNativeEventItem getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbFFiNativeEventItemOrBuilder {
            private ByteString data_;
            private int type_;

            public static final Descriptors.Descriptor getDescriptor() {
                return PbFfi.internal_static_obnevik_proto_PbFFiNativeEventItem_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PbFfi.internal_static_obnevik_proto_PbFFiNativeEventItem_fieldAccessorTable.ensureFieldAccessorsInitialized(PbFFiNativeEventItem.class, Builder.class);
            }

            private Builder() {
                this.data_ = ByteString.EMPTY;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.data_ = ByteString.EMPTY;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.type_ = 0;
                this.data_ = ByteString.EMPTY;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PbFfi.internal_static_obnevik_proto_PbFFiNativeEventItem_descriptor;
            }

            public PbFFiNativeEventItem getDefaultInstanceForType() {
                return PbFFiNativeEventItem.getDefaultInstance();
            }

            public PbFFiNativeEventItem build() {
                PbFFiNativeEventItem result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public PbFFiNativeEventItem buildPartial() {
                PbFFiNativeEventItem result = new PbFFiNativeEventItem(this);
                result.type_ = this.type_;
                result.data_ = this.data_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbFFiNativeEventItem) {
                    return mergeFrom((PbFFiNativeEventItem) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbFFiNativeEventItem other) {
                if (other == PbFFiNativeEventItem.getDefaultInstance()) {
                    return this;
                }
                if (other.getType() != 0) {
                    setType(other.getType());
                }
                if (other.getData() != ByteString.EMPTY) {
                    setData(other.getData());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                extensionRegistry.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.type_ = input.readInt32();
                            } else if (tag != 18) {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                this.data_ = input.readBytes();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public int getType() {
                return this.type_;
            }

            public Builder setType(int value) {
                this.type_ = value;
                onChanged();
                return this;
            }

            public Builder clearType() {
                this.type_ = 0;
                onChanged();
                return this;
            }

            @Override
            public ByteString getData() {
                return this.data_;
            }

            public Builder setData(ByteString value) {
                value.getClass();
                this.data_ = value;
                onChanged();
                return this;
            }

            public Builder clearData() {
                this.data_ = PbFFiNativeEventItem.getDefaultInstance().getData();
                onChanged();
                return this;
            }
        }
    }
}
