/*
 * Handles a tap in an options popup by finding the key in options whose value equals the tapped
 * string from values. It stores that key in the key slot of whichever of the three option views
 * the popup serves, then shows the string and closes the popup.
 */
package app.splash;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brinora.ui.activities.AstroMatch;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import popup.OptionsPopup;

public final class AstroMatchItemClickListener implements AdapterView.OnItemClickListener {

    public final AstroMatch astroMatch;
    public final LinkedHashMap options;
    public final ArrayList values;
    public final TextView textView;
    public final OptionsPopup dialog;

    public AstroMatchItemClickListener(AstroMatch astroMatch, LinkedHashMap options, ArrayList values, TextView textView, OptionsPopup dialog){
        this.astroMatch = astroMatch;
        this.options = options;
        this.values = values;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The scan does not stop at a match, so if several keys share the tapped string, the
            // last one in the map's insertion order wins. A text view that is none of the three
            // option views gets no key stored.
            for (Object key : options.keySet()) {
                if (options.get(key)!=null && options.get(key).equals(values.get(position).toString())) {
                    if (textView == astroMatch.firstOptionView) {
                        astroMatch.firstOptionKey = (key.toString());
                    } else if (textView == astroMatch.secondOptionView) {
                        astroMatch.secondOptionKey = (key.toString());
                    } else if (textView == astroMatch.thirdOptionView) {
                        astroMatch.thirdOptionKey = (key.toString());
                    }
                }
            }
            textView.setText(values.get(position).toString());
            dialog.dismiss();
    }
}
