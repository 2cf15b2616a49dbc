/*
 * When run, fails the coordinator's client callback with a ConnectionOutcome of code 4.
 */
package api.internal;

public final class CoordinatorTask implements Runnable {
    public final SignInCoordinator coordinator;

    public CoordinatorTask(SignInCoordinator signInCoordinator) {
        this.coordinator = signInCoordinator;
    }

    @Override
    public final void run() {
        this.coordinator.clientCallback.failClient(new common.ConnectionOutcome(4));
    }
}
