/*
 * Extension on a_2 that passes a new OkHttp4Engine to j only when AmplifyHttp reports OkHttp4 as
 * available.
 */
package com.amplifyframework.util

import aws.smithy.kotlin.runtime.http.engine.okhttp4.OkHttp4Engine
import com.amplifyframework.annotations.InternalAmplifyApi
import sa.a_2

@InternalAmplifyApi
public fun a_2.setHttpEngine() {
    if (AmplifyHttp.availableVersion == AmplifyHttp.Version.OkHttp4) {
        j(OkHttp4Engine())
    }
}
