package app.ui3;

import java.util.concurrent.Callable;

/**
 * Callable wrapper that runs TargetPredicate.persistFlag with the given value and false as the
 * third argument, returning null as Void requires.
 */
public final class FlagPersistTask implements Callable<Void> {

    public final TargetPredicate controller;
    public final String value;


    public FlagPersistTask(TargetPredicate controller, String value) {
        this.controller = controller;
        this.value = value;

    }



    @Override
    public final Void call() throws Exception {
        TargetPredicate.persistFlag(controller, value, false);
        return null;
    }
}
