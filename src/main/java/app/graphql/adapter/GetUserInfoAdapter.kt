package app.graphql.adapter

import app.graphql.operations.GetUserInfoQuery
import jc.b_2
import jc.d_2
import jc.h_2
import nc.f_2
import nc.g_2

/**
 * Adapter for GetUserInfoQuery data, which holds a required list of UserInfo entries.
 */
object GetUserInfoAdapter : b_2<GetUserInfoQuery.Data> {
    val RESPONSE_NAMES = listOf("getUserInfo")

    override fun a(
        reader: f_2,
        customScalarAdapters: h_2
    ): GetUserInfoQuery.Data {
        var getUserInfo: List<GetUserInfoQuery.UserInfo>? = null
        loop@ while (true) {
            when (reader.n1(RESPONSE_NAMES)) {
                // Each list element is read with UserInfoAdapter. The list itself must be present,
                // but an empty list is accepted.
                0 -> getUserInfo = d_2.a(d_2.c(UserInfoAdapter)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // This throws if "getUserInfo" never appeared in the response.
        return GetUserInfoQuery.Data(
            getUserInfo = getUserInfo!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: h_2,
        value: GetUserInfoQuery.Data
    ) {
        writer.F1("getUserInfo")
        d_2.a(d_2.c(UserInfoAdapter)).b(writer, customScalarAdapters, value.getUserInfo)
    }
}
