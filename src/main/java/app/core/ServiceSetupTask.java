/*
 * Scheduled task that, when run, executes the setup step of the ServiceClient given at
 * construction.
 */
package app.core;

public final class ServiceSetupTask extends ScheduledTask {
    public final ServiceClient service;

    public ServiceSetupTask(ServiceClient service, TaskContext context) {
        super(context);
        this.service = service;
    }

    @Override // app.core.ScheduledTask
    public final void runTask() {
        this.service.runSetup();
    }
}
