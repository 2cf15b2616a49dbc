/*
 * Sends GraphQL mutations, queries and subscriptions through one shared Apollo client and reports
 * each outcome to an ApiRequestListener, tagged with the caller's requestType. The client is built
 * on first use with an OkHttp interceptor that adds query parameters and headers taken from
 * AppState and shared preferences to every request. The interceptor also reads the request body to
 * find the operation name and, for most request types, records the query text in requestString and
 * AppState. dataConverter and gsonMapper turn a response's data into a caller-supplied class
 * through a JSON round trip.
 */
package com.brinora.data.api

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.network.okHttpClient
import com.brinora.CommunityApplication
import com.brinora.database.SharedPreferenceData
import com.brinora.utils.AppState
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.IntegerDefault0Adapter
import com.brinora.utils.UrlGenerator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/**
 * Holds no instance state; every member lives in the companion object.
 */
class GraphqlApiConnect {
    companion object {
        /**
         * Cached client, created by the first apolloClient call and returned by every later call.
         */
        private var instance: ApolloClient? = null
        /**
         * A getter, so the URL is recomputed on each read, but it is read only while building the
         * client, so later URL changes do not reach the cached client.
         */
        private val BASE_URL: String get() = UrlGenerator.getRetrofitBaseUrl(0) + "graphql"
        /**
         * Set by the interceptor to the last recorded query body.
         */
        var requestString: String = ""

        fun apolloClient(): ApolloClient {

            if (instance != null) return instance!!

            // Every GraphQL call goes through AuthorizationInterceptor and waits up to 60 seconds
            // each to connect, write and read.
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(AuthorizationInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()

            val apolloBuilder = ApolloClient.Builder().serverUrl(BASE_URL)
                .okHttpClient(okHttpClient)

            instance = apolloBuilder.build()
            return instance!!
        }

         /**
          * Runs the mutation in a coroutine on the main dispatcher, so listener callbacks arrive
          * on the main thread. attempt starts at 0, so the first failure is retried once; on the
          * second failure attempt is 1, retryWhen returns false and the exception reaches catch.
          */
         fun<D : Mutation.Data> addToEnqueuePOST(
            query: Mutation<D>, listener: ApiRequestListener,
            requestType: Int) {

            requestString == ""
            CoroutineScope(Dispatchers.Main).launch {
                val response =
                    apolloClient().mutation(query).toFlow()
                        .retryWhen { cause, attempt ->
                            attempt < 1
                        }
                        .catch {

                            // A flow exception gives the listener an Error with an empty message
                            // and empty locations and path, so callers cannot tell it from a
                            // server error by type alone.
                            listener.onReceiveError(requestType,
                                Error("", emptyList(), emptyList(), null, null)
                            )
                            FirebaseCrashlytics.getInstance().setCustomKey(
                                "GRAPHQLEXCEPTION",
                                it.toString()
                            )
                            FirebaseCrashlytics.getInstance().recordException(it)
                        }
                        .collect { response ->
                            if (response.errors != null) {
                                // Only the first GraphQL error is passed on, and any partial data
                                // in the same response is not delivered.
                                listener.onReceiveError(requestType, response.errors?.get(0)!!)
                                ExceptionTrack.getInstance().GraphQlErrorsTrackLog(
                                    "GRAPHQLAPIERRORS " + response.errors!![0],
                                    "QUERY",
                                    query.toString()
                                )
                            } else {

                                // The whole ApolloResponse is passed on; callers usually extract
                                // data with dataConverter.
                                listener.onReceiveResult(requestType, response)
                            }
                        }
            }
        }

        /**
         * Same flow as addToEnqueuePOST but for queries: one retry, then the exception goes to the
         * listener and Crashlytics.
         */
        fun <D : Query.Data> addToEnqueueGET(
            query: Query<D>, listener: ApiRequestListener, requestType: Int
        ) {
            requestString == ""
            CoroutineScope(Dispatchers.Main).launch {

                val response = apolloClient().query(query).toFlow()
                    .retryWhen { cause, attempt ->
                        attempt < 1
                    }
                    .catch {
                        // Exceptions are consumed here, so the launched coroutine completes
                        // normally instead of failing.
                        listener.onReceiveError(requestType,
                            Error("", emptyList(), emptyList(), null, null))
                        FirebaseCrashlytics.getInstance().setCustomKey("GRAPHQLEXCEPTION", it.toString())
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                    .collect { apolloResponse ->
                        if (apolloResponse.errors != null) {
                            listener.onReceiveError(requestType, apolloResponse.errors?.get(0)!!)
                            ExceptionTrack.getInstance().GraphQlErrorsTrackLog(
                                "GRAPHQLAPIERRORS" + apolloResponse.errors!![0],
                                "QUERY", query.toString())
                        } else

                            listener.onReceiveResult(requestType, apolloResponse)
                    }
            }
        }

        /**
         * Unlike the other two calls, this returns the Job, which is the only way to stop the
         * stream.
         */
        fun <D : Subscription.Data> addToEnqueueStreamData(
            query: Subscription<D>, listener: ApiRequestListener, requestType: Int
        ): Job {
            return CoroutineScope(Dispatchers.Main).launch {

                // Subscription failures are retried without limit, waiting one second longer on
                // each attempt (0 ms, 1000 ms, 2000 ms, ...), so the stream keeps reconnecting
                // until the caller cancels the returned job.
                val response = apolloClient().subscription(query).toFlow()
                    .retryWhen { cause, attempt ->
                        cause.message
                        delay(1000 * attempt)
                        true
                    }
                    .collect { apolloResponse ->
                        if (apolloResponse.data != null && apolloResponse.data.toString().isNotEmpty())
                            listener.onReceiveResult(requestType, apolloResponse)
                        else
                            listener.onReceiveError(requestType, apolloResponse.errors!![0])
                    }
            }

        }


        /**
         * Builds a new Gson on each call, routing int fields through IntegerDefault0Adapter.
         */
        fun gsonMapper(): Gson? {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                Int::class.java,
                IntegerDefault0Adapter()
            )
            gsonBuilder.registerTypeAdapter(
                Integer.TYPE,
                IntegerDefault0Adapter()
            )

            return gsonBuilder.create()
        }

        @Throws(IOException::class)
        fun <T> dataConverter(response: ApolloResponse<*>, cls: Class<T>): T? {
            // The response data is written to JSON and parsed back with Gson, so the target
            // class must match what that JSON holds; a null data throws.
            val gson = gsonMapper()
            return gson?.fromJson(gson.toJson(response.data!!), cls)
        }

        /**
         * Applied to every request made by the shared client, including subscription connections
         * that go through OkHttp.
         */
        class AuthorizationInterceptor : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()
                // Yields the operation name, "UnknownOperation" if the body has none, or null if
                // there is no body.
                val operationName = extractGraphQLQuery(originalRequest, "operationName")
                var userId = AppState.matriId
                if (AppState.accessToken.isEmpty())
                    userId = if (AppState.matriId == "") "" else AppState.matriId
                // The four parameters are appended to the server URL so the operation, page, app
                // type and matriId are visible in the URL itself.
                val urlWithParams: HttpUrl = originalRequest.url.newBuilder()
                    .addQueryParameter("operationName", operationName)
                    .addQueryParameter("page", AppState.fromFileName)
                    .addQueryParameter(
                        "appType",
                        Constants.APP_TYPE.toString()
                    )
                    .addQueryParameter("matriId", userId).build()

                val request = chain.request().newBuilder()
                request.url(urlWithParams)

                // The token is read from shared preferences on every request, so a newly saved
                // value applies without rebuilding the client.
                val at = SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getInstance().applicationContext,"AT")
                request.addHeader("bearer",at )
                    .addHeader("AppType", Constants.APP_TYPE)
                    .addHeader("AppVersion","11.8")
                    .addHeader("AppVersionCode","232")
                    .addHeader("src",AppState.encId)
                    .addHeader("sessionId",AppState.sessionId)
                    .addHeader("transactionsource",AppState.transactionSource)
                    .addHeader("transactionsubsource",AppState.transactionSubSource)

                        val newRequest = request.build()
                // Non-null only when the body text contains "query".
                val query = extractGraphQLQuery(newRequest, "query")
                if (query != null) {
                    // Request types 0, 9 and 10 are not recorded; every other type stores the
                    // whole body in requestString and in AppState under that type.
                    if (AppState.GQLReqType != 0 && AppState.GQLReqType != 9 && AppState.GQLReqType!=10 ) {
                        requestString = query
                        AppState.addRequest(AppState.GQLReqType,
                            requestString)
                    }
                }
                // The modified request, not the original, is sent on.
                return chain.proceed(newRequest)
            }

            /**
             * Copies the body into an okio Buffer and reads it as UTF-8 without consuming the
             * request. Any s other than "query" or "operationName", or a null body, returns null.
             */
            private fun extractGraphQLQuery(request: Request, s: String): String? {
                try {
                    val requestBody = request.body
                    if (requestBody != null) {
                        val buffer = Buffer()
                        requestBody.writeTo(buffer)
                        val requestBodyString = buffer.readUtf8()
                        if (s.equals("query") && requestBodyString.contains("query")) {
                            return requestBodyString
                        } else if (s.equals("operationName")) {
                            // Expects no space between the colon and the quote:
                            // {"operationName":"GetProfile"} gives GetProfile, while
                            // "operationName": "GetProfile" does not match.
                            val regex = Regex("operationName\":\"(\\w+)")
                            val matchResult = regex.find(requestBodyString)
                            val operationName = matchResult?.groupValues?.get(1)
                            if (operationName != null) {
                                return operationName
                            }
                            return "UnknownOperation" // Return a default value when no operationName found
                        }
                    }
                } catch (e: IOException) {
                    // An IOException while copying the body is only printed, and the method then
                    // returns null.
                    e.toString()
                    e.printStackTrace()
                }
                return null
            }
        }
    }
}
