package com.brinora.viewmodel.payment;

import java.util.Observable;

/**
 * View model of the doorstep payment screen. Like the app's other view models it hands each action
 * to its observers, the screen: the action button's text, or null for the link.
 */
public class DoorStepPaymentModel extends Observable {

    /**
     * Observers get the action text; a null action cannot be told apart from a link click.
     */
    public void onActionClick(String action) {
        setChanged();
        notifyObservers(action);
    }

    /**
     * notifyObservers() passes null as the argument.
     */
    public void onLinkClick() {
        setChanged();
        notifyObservers();
    }
}
