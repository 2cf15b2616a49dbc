package horoscope.menu

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale

class SearchTextWatcher(
    private val editText: EditText,
    private val fragment: HoroscopeRightMenuFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // No-op
    }

    @SuppressLint("DefaultLocale")
    override fun afterTextChanged(editableString: Editable) {
        // The text is read from the EditText rather than the callback argument, then lowercased
        // with the default locale.
        val text = "${editText.text}"
        val searchString = text.lowercase(Locale.getDefault())
        val len = searchString.length
        var st = 0
        var slLen = len - 1
        var off = 0
        var isSpace: Boolean

        // Trim whitespace from both ends to decide whether there is anything to search
        while (st <= slLen) {
            isSpace = (if (off == 0) searchString[st] else searchString[slLen]).code <= 0x20

            if (off == 0) {
                if (!isSpace) off = 1 else st++
            } else {
                if (!isSpace) break else slLen--
            }
        }

        val search = searchString.subSequence(st, slLen + 1).toString()

        // Text that is empty or only whitespace passes an empty string so the list shows all
        // options. Otherwise the untrimmed lowercase string is what gets passed to the filter.
        if (search.isNotEmpty()) {
            fragment.adapter!!.filter(searchString)
        } else {
            fragment.adapter!!.filter(search)
        }
    }
}
