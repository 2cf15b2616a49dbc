/*
 * Small top-level helpers. They return the XOR blend mode, join a string with a builder's content,
 * show a progress dialog with a localized message, install an operator and register a transformer,
 * and wrap a request builder into a Request for a dispatcher.
 */
package app.ui3

import android.app.Activity
import android.graphics.BlendMode
import com.brinora.ui.fragments.CommonRightMenuFragment
import com.brinora.utils.CommonUtilities
import d8.Observable
import d8.Transformer
import fb.Chain
import fb.Wrapper
import kotlin.jvm.internal.Intrinsics
import mb.Request
import ob.Dispatcher
import za.Operator

internal fun xorBlendMode(): BlendMode = BlendMode.XOR

internal fun String.concatListToQuery(entries: StringBuilder): String =
    this + entries

internal fun CommonRightMenuFragment.showLocalizedProgress(
    strResId: Int,
    dialogUtil: CommonUtilities,
    currentActivity: Activity
): ArrayList<Any> {
    val message = resources.getString(strResId)
    dialogUtil.showProgressDialog(currentActivity, message)
    // The list is always new and empty; the dialog is the only effect.
    return ArrayList()
}

internal fun Observable.replaySquare(
    tag: String,
    upstream: Operator,
    source: String,
    entries: Operator
) {
    // tag is passed as the parameter name that the null check reports.
    Intrinsics.checkNotNullParameter(this, tag)
    install(upstream)
    val transformer = Transformer()
    Intrinsics.checkNotNullParameter(transformer, source)
    val chain = entries.execution.chain
    // The new Transformer is wrapped and registered with Chain.Order.After on the entries
    // operator's execution chain.
    chain.register(Wrapper(transformer), Chain.Order.After)
}

internal fun dispatchRequest(
    transform: Request.Builder,
    dispatcher: Dispatcher
) {
    dispatcher.dispatch(Request(transform))
}
