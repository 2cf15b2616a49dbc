/*
 * Declares an abstract action whose subclasses supply their work in execute.
 */
package api.internal;

public abstract class BaseAction {
    public abstract void execute();
}
