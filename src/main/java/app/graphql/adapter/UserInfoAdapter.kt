package app.graphql.adapter

import app.graphql.operations.GetUserInfoQuery
import jc.b_2
import jc.d_2
import jc.h_2
import nc.f_2
import nc.g_2

/**
 * Adapter for a single UserInfo entry. Only matriId is required; the other six fields may be null.
 */
object UserInfoAdapter : b_2<GetUserInfoQuery.UserInfo> {
    val RESPONSE_NAMES = listOf("userId", "name", "matriId", "encId", "tokenId", "pwaTokenId", "userDetail")

    override fun a(
        reader: f_2,
        customScalarAdapters: h_2
    ): GetUserInfoQuery.UserInfo {
        var userId: String? = null
        var name: String? = null
        var matriId: String? = null
        var encId: String? = null
        var tokenId: String? = null
        var pwaTokenId: String? = null
        var userDetail: GetUserInfoQuery.UserDetail? = null
        // Branch indices 0..6 match RESPONSE_NAMES order, from userId through userDetail.
        // Inserting a name shifts every later index.
        loop@ while (true) {
            when (reader.n1(RESPONSE_NAMES)) {
                0 -> userId = d_2.f.a(reader, customScalarAdapters)
                1 -> name = d_2.f.a(reader, customScalarAdapters)
                2 -> matriId = d_2.a.a(reader, customScalarAdapters)
                3 -> encId = d_2.f.a(reader, customScalarAdapters)
                4 -> tokenId = d_2.f.a(reader, customScalarAdapters)
                5 -> pwaTokenId = d_2.f.a(reader, customScalarAdapters)
                // userDetail is a nested object read by AppConfigAdapter, and it stays null if its
                // key is absent.
                6 -> userDetail = d_2.b(d_2.c(AppConfigAdapter)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The matriId!! makes a UserInfo without matriId fail with NullPointerException, even when
        // every other field is present.
        return GetUserInfoQuery.UserInfo(
            userId = userId,
            name = name,
            matriId = matriId!!,
            encId = encId,
            tokenId = tokenId,
            pwaTokenId = pwaTokenId,
            userDetail = userDetail
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: h_2,
        value: GetUserInfoQuery.UserInfo
    ) {
        // Fields are written in RESPONSE_NAMES order, with the same per-field handling used for
        // reading.
        writer.F1("userId")
        d_2.f.b(writer, customScalarAdapters, value.userId)
        writer.F1("name")
        d_2.f.b(writer, customScalarAdapters, value.name)
        writer.F1("matriId")
        d_2.a.b(writer, customScalarAdapters, value.matriId)
        writer.F1("encId")
        d_2.f.b(writer, customScalarAdapters, value.encId)
        writer.F1("tokenId")
        d_2.f.b(writer, customScalarAdapters, value.tokenId)
        writer.F1("pwaTokenId")
        d_2.f.b(writer, customScalarAdapters, value.pwaTokenId)
        writer.F1("userDetail")
        d_2.b(d_2.c(AppConfigAdapter)).b(writer, customScalarAdapters, value.userDetail)
    }
}
