/*
 * Function object whose a chooses the behaviour. With 0, it passes b and input to
 * IamRequestDecorator.a. With any other value, it maps an entry's key and value through b's
 * mappers into a MappedPair.
 */
package com.amplifyframework.api.aws.auth

import ka.MappedPair
import la.EntryMapper
import qa.IamResponse
import xp.IamRequest

class d_2(@JvmField val a: Int, @JvmField val b: Any?): (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (a){
            0 -> return IamRequestDecorator.a(b as IamRequest?, input as IamResponse?)
            else ->{
                b as EntryMapper
                input as Map.Entry<*, *>
                return MappedPair(
                    b.keyMapper(input.key),
                    b.valueMapper(input.value)
                )
            }

        }

    }
}
