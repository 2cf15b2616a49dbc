/*
 * Fans out fragment lifecycle events to each registered FragmentLifecycleListener in list order.
 * Every notify method isolates listeners from one another: a failing listener is logged and the
 * next one still runs. The exception is a WindowMonitorException with shouldDump set, which logs a
 * warning and abandons the rest of that event's delivery. Listeners are registered through the
 * public list.
 */
package com.soltefen.mobile.lifecycle;

import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.exceptions.WindowMonitorException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FragmentLifecycleDispatcher {

    /**
     * List order is notification order; synchronizedList guards individual add and remove calls.
     */
    public final List<FragmentLifecycleListener> listeners = (List)Collections.synchronizedList(new ArrayList<FragmentLifecycleListener>());
    
    public static final Logger logger = LoggerFactory.getLogger(FragmentLifecycleDispatcher.class);

    // a WindowMonitorException flagged shouldDump stops notifying the remaining listeners
    public final void notifyResumed(final EventProperties eventProperties) {
        // The name passed to listeners and used in logs comes from the event itself rather than
        // from a separate argument.
        String fragmentName=eventProperties.fragmentName;
        for (FragmentLifecycleListener listener : listeners) {
            try {
                listener.fragmentResumed(fragmentName, eventProperties);
            } catch (WindowMonitorException e) {
                // Without shouldDump the exception is ignored, not even logged, and delivery moves
                // on to the next listener.
                if(e.shouldDump){
                    logger.log('w', "Discarding fragment %s resumed event", fragmentName, e);
                    return;
                }         
            } 
            catch (Throwable t) {
                // Any other Throwable, Errors included, is logged with the listener and fragment
                // name and does not stop the loop.
                logger.logThrowable('e', "Exception when notifying listener %s on Fragment: %s resumed event", t, listener, fragmentName);
            }
        }
        
    }

    /**
     * Follows the same isolation rules as notifyResumed, but listeners receive only the name and
     * no event snapshot.
     */
    public final void notifyCreated(String fragmentName) {
            for (FragmentLifecycleListener listener : listeners) {
                try {
                    listener.fragmentCreated(fragmentName);
        }
        
                catch (WindowMonitorException e) {
                    if(e.shouldDump){
                        logger.log('w', "Discarding fragment %s created event", fragmentName, e);
                        return;
                    }         
                } 

                catch (Throwable t) {
                    logger.logThrowable('e', "Exception when notifying listener %s on Fragment: %s created event", t, listener, fragmentName);
                }
            }
        
    }

    public final void notifyPaused(String fragmentName, EventProperties eventProperties){
            for (FragmentLifecycleListener listener : listeners) {

                try {
                    listener.fragmentPaused(fragmentName, eventProperties);
                }

                catch(WindowMonitorException e){
                    if(e.shouldDump){
                        logger.log('w', "Discarding fragment %s paused event", fragmentName, e);
                        return;
                    }         
                } 

                catch (Throwable t) {
                    // The error message takes the name from eventProperties, while listeners
                    // received the fragmentName argument.
                    logger.logThrowable('e', "Exception when notifying listener %s on Fragment: %s paused event", t, listener, eventProperties.fragmentName);
                }
            }
        
    }

    /**
     * Like created events, started events carry only the fragment name.
     */
    public final void notifyStarted(String fragmentName){
            for (FragmentLifecycleListener listener : listeners) {

                try {
                    listener.fragmentStarted(fragmentName);
                }

                catch(WindowMonitorException e){
                    if(e.shouldDump){
                        logger.log('w', "Discarding fragment %s started event", fragmentName, e);
                        return;
                    }         
                } 
               
                catch (Throwable t) {
                    logger.logThrowable('e', "Exception when notifying listener %s on Fragment: %s started event", t, listener, fragmentName);
                }
            }
        
    }

}
