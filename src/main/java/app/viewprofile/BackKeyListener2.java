/*
 * Key listener that reports the back key as handled, so it skips default handling, while all other
 * keys pass through.
 */
package app.viewprofile;

import android.view.KeyEvent;
import android.view.View;

/**
 * 拦截返回按钮，使其不执行默认操作
 */

public final class BackKeyListener2 implements View.OnKeyListener {

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
