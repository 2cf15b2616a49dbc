/*
 * Builds a POST request whose body serializes up to six optional fields of an incoming request
 * object, and also offers two static string helpers. buildRequest registers every field descriptor
 * before writing any value. It writes only the fields that are non-null, then turns the serializer
 * into the request body bytes and sets a JSON content type. join and consoleUrl share no state
 * with the request path, and zza reads a value from ba_2.b.
 */
package app.core;

import com.google.android.gms.internal.measurement.ba_2;
import com.google.android.gms.internal.measurement.fa_2;

import java.util.Iterator;
import java.util.List;

public final class AnalyticsRequestBuilder implements TraceProcessor, za.j_2 {
    public static AnalyticsRequestBuilder instance;

    /**
     * Puts the separator only before the second and later elements, so [a, b, c] with "," gives
     * "a,b,c", one element gives that element alone, and an empty list gives an empty string.
     * CharSequence and Character elements are appended directly; anything else goes through
     * String.valueOf, so a null element appears as "null".
     */
    public static String join(String separator, List list) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        Iterator it = list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            i++;
            if (i > 1) {
                sb.append(separator);
            }
            if (next instanceof CharSequence) {
                sb.append((CharSequence) next);
            } else if (next instanceof Character) {
                sb.append(((Character) next).charValue());
            } else {
                sb.append(String.valueOf(next));
            }
        }
        sb.append("");
        return sb.toString();
    }

    public static String consoleUrl(String projectId, String packageName) {
        return d6.n_2.b("https://console.firebase.google.com/project/", projectId, "/performance/app/android:", packageName);
    }

    @Override // app.core.TraceProcessor
    public ab.b_2 buildRequest(Object obj) {
        // The argument must be an r8.h1_2; any other type fails this cast with a
        // ClassCastException.
        r8.h1_2 request = (r8.h1_2) obj;
        ab.b_2 builder = new ab.b_2();
        qa.x_2 method = qa.x_2.POST;
        builder.c(method);
        ab.f_2.e(builder, s8.t3_2.a);
        ob.p_2 serializer = new ob.p_2();
        mb.j_2 analyticsMetadataField = new mb.j_2(mb.n_2.j_2.a, new mb.d_2[]{new ob.o_2("AnalyticsMetadata")});
        mb.j_2 clientIdField = new mb.j_2(mb.n_2.i_2.a, new mb.d_2[]{new ob.o_2("ClientId")});
        mb.j_2 clientMetadataField = new mb.j_2(mb.n_2.h_2.a, new mb.d_2[]{new ob.o_2("ClientMetadata")});
        mb.j_2 secretHashField = new mb.j_2(mb.n_2.i_2.a, new mb.d_2[]{new ob.o_2("SecretHash")});
        mb.j_2 userContextDataField = new mb.j_2(mb.n_2.j_2.a, new mb.d_2[]{new ob.o_2("UserContextData")});
        mb.j_2 usernameField = new mb.j_2(mb.n_2.i_2.a, new mb.d_2[]{new ob.o_2("Username")});
        // All six descriptors are registered here before any value is written. A field skipped
        // below because it is null is therefore absent from the body rather than written as null.
        mb.k_2.a_2 descriptorBuilder = b1.h_2.e(analyticsMetadataField, clientIdField, clientMetadataField, secretHashField, userContextDataField);
        descriptorBuilder.a(usernameField);
        serializer.a(new mb.k_2(descriptorBuilder));
        if (request.a != null) {
            mb.l_2.b(serializer, analyticsMetadataField, request.a, s8.u3_2.a);
        }
        String clientId = request.b;
        if (clientId != null) {
            serializer.g(clientIdField, clientId);
        }
        if (request.c != null) {
            serializer.j(clientMetadataField, new s8.v3_2(request));
        }
        String secretHash = request.d;
        if (secretHash != null) {
            serializer.g(secretHashField, secretHash);
        }
        r8.f2_2 userContextData = request.e;
        if (userContextData != null) {
            mb.l_2.b(serializer, userContextDataField, userContextData, s8.w3_2.a);
        }
        String username = request.f;
        if (username != null) {
            serializer.g(usernameField, username);
        }
        builder.d = d2.j_2.e("<set-?>", k7.e_2.c(serializer, "bytes"));
        builder.c.g("application/x-amz-json-1.1");
        return builder;
    }

    @Override // za.j_2
    public Object zza() {
        return ((fa_2) ba_2.b.get()).s();
    }
}
