/*
 * Turns one login intermediate page into a map with keys type, buildParams, url and
 * intermediatePageType; LoginSuccessHandler passes it to listToJsonString to serialize the page
 * list.
 */
package app.splash

import app.graphql.operations.LoginWithPasswordQuery

class IntermediatePageParamsMapper : (Any?) -> Any? {
    override fun invoke(o: Any?): Any {
        val intermediatePage = o as LoginWithPasswordQuery.IntermediatePage
        return mapOf(
            "type" to intermediatePage.type,
            "buildParams" to intermediatePage.buildParams,
            "url" to intermediatePage.url,
            "intermediatePageType" to intermediatePage.intermediatePageType,
        )
    }

}
