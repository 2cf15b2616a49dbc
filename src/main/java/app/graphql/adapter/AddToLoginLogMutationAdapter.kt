/*
 * Fills the b_2 contract for AddToLoginLogMutation without converting anything: a and b each throw
 * NotImplementedError on every call, so the operation itself is never read or written here.
 */
package app.graphql.adapter

import app.graphql.operations.AddToLoginLogMutation
import jc.b_2
import jc.h_2
import nc.f_2
import nc.g_2

class AddToLoginLogMutationAdapter : b_2<AddToLoginLogMutation> {
    override fun a(
        reader: f_2,
        customScalarAdapters: h_2
    ): AddToLoginLogMutation = throw NotImplementedError()

    override fun b(
        writer: g_2,
        customScalarAdapters: h_2,
        value: AddToLoginLogMutation
    ): Unit = throw NotImplementedError()
}
