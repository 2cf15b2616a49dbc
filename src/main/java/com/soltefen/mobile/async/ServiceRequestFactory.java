/*
 * Supplies a wall-clock time, a config object chosen by the variant fixed at construction, and a
 * POST request carrying an access token and a session. buildRequest declares both values as string
 * fields of one JSON structure, writes only the fields that are present, and stores the serialized
 * bytes as the request body.
 */
package com.soltefen.mobile.async;

import builders.ListRequestBuilder;

import com.google.android.gms.internal.measurement.jc_2;
import com.google.android.gms.internal.measurement.kc_2;
import com.google.android.gms.internal.measurement.ma;
import com.google.android.gms.internal.measurement.na_2;

import app.core.TraceProcessor;

import auth.TokenInput;
import checks.CallTracker;
import config.ConfigSource;
import descriptors.FieldDescriptor;
import descriptors.FieldKind;
import descriptors.FieldTrait;
import helpers.HintUtils;
import helpers.SerializerUtils;
import http.HttpMethod;
import json.JsonPayloadSerializer;
import json.ServiceContracts;
import request.RequestBuilder;
import request.RequestHeaders;
import serializers.RequestSerializer;
import service.ServiceEndpoint;

public final class ServiceRequestFactory implements TraceProcessor, ConfigSource, RequestSerializer {

    /**
     * Selects the source resolveConfig reads: 1 uses na_2's holder, and any other value uses
     * kc_2's.
     */
    public final int variant;

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }

    @Override
    public Object resolveConfig() {
        // Only 1 is special, so a variant of 0 or 2 both take the default branch.
        switch (variant) {
            case 1:
                return ((ma) na_2.b.get()).b();
            default:
                return ((jc_2) kc_2.b.get()).d();
        }
    }

    @Override
    public RequestBuilder buildRequest(Object obj) {
        TokenInput input = (TokenInput) obj;
        RequestBuilder builder = new RequestBuilder();
        builder.setMethod(HttpMethod.POST);
        // The default endpoint's headers are applied before the body is built.
        RequestHeaders.apply(builder, ServiceEndpoint.DEFAULT);
        JsonPayloadSerializer serializer = new JsonPayloadSerializer();
        FieldKind.StringKind valueType = FieldKind.StringKind.INSTANCE;
        FieldTrait[] ids = {new ServiceContracts("AccessToken")};
        FieldDescriptor AccessToken = new FieldDescriptor(valueType, ids);
        FieldTrait[] ids1 = {new ServiceContracts("Session")};
        FieldDescriptor Session = new FieldDescriptor(valueType, ids1);
        // Describes the two-field structure to the serializer before any value is written.
        ListRequestBuilder.serializeStruct(HintUtils.describe(AccessToken, Session), serializer);
        String accessToken = input.accessToken;
        // A null field is left out of the body, so with both values null no field value is
        // written.
        if (accessToken != null) {
            serializer.writeString(AccessToken, accessToken);
        }
        String session = input.session;
        if (session != null) {
            serializer.writeString(Session, session);
        }
        // The body holds the serialized bytes.
        builder.body = CallTracker.checkValue("<set-?>", SerializerUtils.toBytes(serializer, "bytes"));
        // The content type is set once the body is in place and marks the payload as JSON 1.1.
        builder.headers.setContentType("application/x-amz-json-1.1");
        return builder;
    }

    public ServiceRequestFactory(int variant) {
        this.variant = variant;
    }
}
