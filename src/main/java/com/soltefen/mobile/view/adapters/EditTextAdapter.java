/*
 * Instruments EditText views by replacing their focus-change listener with a FocusListener that
 * times each focus period and forwards every call to whichever listener was installed before. On
 * focus loss, the FocusListener dispatches a ViewFocusedChanged event when the text changed. adapt
 * installs the wrapper, and flushFocus lets a caller force the same report for a view that still
 * holds focus. The listener shares its start time through an ElapsedHolder, where -1 means no
 * focus period is open.
 */
package com.soltefen.mobile.view.adapters;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import callstack.RecursionGuard;

import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.event.EventBus;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.ElapsedHolder;
import com.soltefen.mobile.view.ViewUtils;

public final class EditTextAdapter extends AbstractViewAdapter {
    public static final Logger logger = LoggerFactory.getLogger(EditTextAdapter.class);

    public final EventSink eventDispatcher;
    public final ViewStackTracker contextManager;

    public EditTextAdapter(EventBus eventDispatcher, ViewStackTracker contextManager) {
        super(EditText.class);
        this.eventDispatcher = eventDispatcher;
        this.contextManager = contextManager;
    }

    /**
     * Wraps the specified view's (EditText) onFocusChangeListener with a listener that reports
     * focus changes and then delegates to the existing listener.
     *
     * @param view may be null.
     */
    @Override
    public final boolean adapt(View view) {
        if (null == view) {
            return false;
        }
        View.OnFocusChangeListener existingListener = view.getOnFocusChangeListener();
        boolean hasExistingListener = existingListener != null;
        // Refusing a view that already carries a FocusListener keeps repeated scans from wrapping
        // the wrapper, which would report each focus loss twice.
        if (hasExistingListener && existingListener instanceof FocusListener)
        {
            logger.log('d', "edit text wasn't injected as it's already have a soltefen listener.");
            return false;
        }

        ElapsedHolder holder = new ElapsedHolder();
        // This -1 is overwritten by the FocusListener constructor with the current time, so the
        // first period is measured from adaptation.
        holder.elapsedMillis = -1;
        contextManager.markViewAdapted();
        view.setOnFocusChangeListener(new FocusListener(existingListener, holder, view));
        logger.log('d', "editText injected with soltefen focus listener proxy, edit text had listener : %b", hasExistingListener);
        return true;
    }

    @Override
    public boolean flushFocus(View target)
    {
        View.OnFocusChangeListener focusChangeListener = target.getOnFocusChangeListener();
        // Only views wrapped by this adapter can be flushed; for any other listener nothing is
        // reported and false is returned.
        if(focusChangeListener instanceof FocusListener)
        {
            ((FocusListener)focusChangeListener).reportFocusLost(target);
            return true;
        }

        return false;
    }

    public final class FocusListener implements View.OnFocusChangeListener {
        public final View.OnFocusChangeListener wrappedListener;
        public final ElapsedHolder focusTimer;
        /**
         * A single space counts as no real input, so text equal to it never triggers an event.
         */
        public final Editable placeholderText = Editable.Factory.getInstance().newEditable(" ");
        public String lastText;

        public FocusListener(View.OnFocusChangeListener wrappedListener, ElapsedHolder holder, View view) {
            this.wrappedListener = wrappedListener;
            focusTimer = holder;
            holder.elapsedMillis = System.currentTimeMillis();
            if(view instanceof TextView)
            {
                CharSequence text = ((TextView)view).getText();
                lastText = text != null ? text.toString() : null;
            }
            else
            {
                lastText = "";
            }

        }

        public final void reportFocusLost(View view)
        {
            EditText et = (EditText) view;
            Editable text = et.getText();

            // An event is sent only when the text is non-empty, is not the lone-space placeholder
            // and differs from the text seen at the last report, so leaving a field twice with
            // unchanged text reports once.
            if(!TextUtils.isEmpty(text)
                    && !TextUtils.equals(placeholderText, text)
                    && !TextUtils.equals(lastText, text))
            {
                if(view instanceof TextView)
                {
                    CharSequence cs = ((TextView) view).getText();
                    lastText = cs != null ? cs.toString() : null;
                }
                else
                {
                    lastText = "";
                }

                EventProperties events = new EventProperties("View");
                events.parentView = view;
                ElapsedHolder elapsed = focusTimer;
                // Example: focus gained at 10000 ms and lost at 12500 ms gives FocusTime 2500; if
                // no period was open the holder holds -1 and -1 is sent as is.
                long duration = elapsed.elapsedMillis == -1 ? elapsed.elapsedMillis : System.currentTimeMillis() - elapsed.elapsedMillis;
                // Resetting closes the period, so a later flush or loss without a new focus gain
                // reports -1 instead of a growing duration.
                elapsed.elapsedMillis = -1;
                events.properties.put("FocusTime", duration);
                eventDispatcher.dispatch(EventSink.EventType.ViewFocusedChanged, events);
            }
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            // When RecursionGuard counts more than one frame for this class name, the call returns
            // early without timing, reporting or delegating to the wrapped listener.
            if (RecursionGuard.countFrames(FocusListener.class.getName()) > 1)
            {
                logger.log('w', "detecting possible recursion call state. aborting...");
                return;
            }

            if(hasFocus)
            {
                focusTimer.elapsedMillis = System.currentTimeMillis();
            }

            if(!hasFocus)
            {
                reportFocusLost(v);
            }

            logger.log('d', "view %s has focus %b", ViewUtils.getResourceName(v), hasFocus);
            // pass the event on to the client's listener.
            if (wrappedListener != null) {
                wrappedListener.onFocusChange(v, hasFocus);
            }
        }
    }
}
