/*
 * Runs the service's pending work; service must be assigned before run is called.
 */
package app.core;

public final class TaskRunner implements Runnable {
    public ServiceClient service;

    @Override // java.lang.Runnable
    public final void run() {
        this.service.runPending();
    }
}
