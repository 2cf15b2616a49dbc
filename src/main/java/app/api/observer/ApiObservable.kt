/*
 * Passes API results and views on to registered java.util.Observer instances. A success arrives as
 * a CommonResult with 1 and the response, and an error as one with 2, no response and the error
 * text.
 */
package app.api.observer

import android.view.View

import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.utils.CommonResult
import com.brinora.utils.UrlGenerator

import java.util.Observable

import com.brinora.ui.interfaces.ApiRequestListener

import retrofit2.Response

class ApiObservable : Observable(), ApiRequestListener {
    val apiService: ApiServices =
        RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
    fun notifyView(view: View) {
        // setChanged must come before each notifyObservers call, or Observable sends nothing.
        setChanged()
        notifyObservers(view)
    }

    override fun onReceiveResult(code: Int, response: Response<*>?) {
        setChanged()
        notifyObservers(CommonResult(code, response, 1, ""))
    }

    override fun onReceiveError(code: Int, error: String) {
        setChanged()
        notifyObservers(CommonResult(code, null, 2, error))
    }
}
