/*
 * One class serves three roles. serialize turns a ConfirmForgotPasswordRequest bean into a POST
 * HttpRequestBuilder whose body is a JSON object. provide hands out a new empty TreeSet, and
 * create delegates component construction to a lambda of AnalyticsConnectorRegistrar.
 * Serialization declares eight JSON fields in a struct descriptor, then writes only the fields
 * whose request value is non-null, so absent values are left out of the body rather than written
 * as null.
 */
package com.soltefen.mobile.lifecycle;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.util.TreeSet;

public final class AuthRequestFactory implements serialization.HttpSerializer, components.ComponentFactory, construction.ObjectProvider {
    @Override
    public http.HttpRequestBuilder serialize(Object requestBean) {
        // Any bean that is not a ConfirmForgotPasswordRequest fails here with a
        // ClassCastException.
        model.ConfirmForgotPasswordRequest request = (model.ConfirmForgotPasswordRequest)requestBean;
        http.HttpRequestBuilder builder = new http.HttpRequestBuilder();
        builder.setMethod(net.HttpMethod.POST);
        http.RequestBuilders.configure(
                builder,
                serializers.ConfirmForgotPasswordRequestConfigurer.INSTANCE);
        json.JsonStructWriter serializer = new json.JsonStructWriter();
        // Each descriptor pairs a value kind (struct, string or map) with a JSON key; these key
        // strings become the exact property names in the body, so renaming one changes the wire
        // format.
        serde.FieldDescriptor analyticsMetadataField = new serde.FieldDescriptor(serde.FieldKind.StructKind.INSTANCE, new serde.FieldTrait[]{new json.JsonFieldName("AnalyticsMetadata")});
        serde.FieldDescriptor clientIdField = new serde.FieldDescriptor(serde.FieldKind.StringKind.INSTANCE, new serde.FieldTrait[]{new json.JsonFieldName("ClientId")});
        serde.FieldDescriptor clientMetadataField = new serde.FieldDescriptor(serde.FieldKind.MapKind.INSTANCE, new serde.FieldTrait[]{new json.JsonFieldName("ClientMetadata")});
        serde.FieldDescriptor confirmationCodeField = new serde.FieldDescriptor(serde.FieldKind.StringKind.INSTANCE, new serde.FieldTrait[]{new json.JsonFieldName("ConfirmationCode")});
        serde.FieldDescriptor passwordField = new serde.FieldDescriptor(serde.FieldKind.StringKind.INSTANCE, new serde.FieldTrait[]{new json.JsonFieldName("Password")});
        serde.FieldDescriptor secretHashField = new serde.FieldDescriptor(serde.FieldKind.StringKind.INSTANCE, new serde.FieldTrait[]{new json.JsonFieldName("SecretHash")});
        serde.FieldDescriptor userContextDataField = new serde.FieldDescriptor(serde.FieldKind.StructKind.INSTANCE, new serde.FieldTrait[]{new json.JsonFieldName("UserContextData")});
        serde.FieldDescriptor usernameField = new serde.FieldDescriptor(serde.FieldKind.StringKind.INSTANCE, new serde.FieldTrait[]{new json.JsonFieldName("Username")});
        // The descriptor lists all eight fields, five through withFields and three appended after,
        // in the same order they are written below.
        serde.ObjectDescriptor.Builder descriptorBuilder = builders.DescriptorBuilders.withFields(analyticsMetadataField, clientIdField, clientMetadataField, confirmationCodeField, passwordField);
        descriptorBuilder.addField(secretHashField);
        descriptorBuilder.addField(userContextDataField);
        descriptorBuilder.addField(usernameField);
        serializer.beginStruct(new serde.ObjectDescriptor(descriptorBuilder));
        // Nested struct fields are written through their own serializer singletons instead of
        // directly by the writer.
        if (request.analyticsMetadata != null) {
            serde.StructWriting.writeStructField(serializer, analyticsMetadataField, request.analyticsMetadata, serializers.AnalyticsMetadataSerializer.INSTANCE);
        }
        if (request.clientId != null) {
            serializer.writeString(clientIdField, request.clientId);
        }
        if (request.clientMetadata != null) {
            // The map serializer is constructed from the whole request object, not from the
            // clientMetadata map alone.
            serializer.writeMap(clientMetadataField, new serializers.ClientMetadataSerializer(request));
        }
        if (request.confirmationCode != null) {
            serializer.writeString(confirmationCodeField, request.confirmationCode);
        }
        if (request.password != null) {
            serializer.writeString(passwordField, request.password);
        }
        if (request.secretHash != null) {
            serializer.writeString(secretHashField, request.secretHash);
        }
        if (request.userContextData != null) {
            serde.StructWriting.writeStructField(serializer, userContextDataField, request.userContextData, serializers.UserContextDataSerializer.INSTANCE);
        }
        if (request.username != null) {
            serializer.writeString(usernameField, request.username);
        }
        builder.body = bodies.BodyFactory.create("<set-?>", encoding.SerializerOutput.toBytes(serializer, "bytes"));
        // This is the AWS JSON 1.1 protocol content type, which matches the capitalised member
        // names used above.
        builder.headers.setContentType("application/x-amz-json-1.1");
        return builder;
    }

    @Override
    public Object provide() {
        // Each call returns a new empty set. Because it is a TreeSet with no comparator, any
        // elements added later must be mutually Comparable.
        return new TreeSet<Object>();
    }

    @Override
    public Object create(components.ComponentContainer container) {
        // Delegates directly and passes the container through unchanged.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
