package tasks;

import com.soltefen.mobile.utils.cpu.CpuProfiler;

/**
 * Periodic task chosen by its id: 2 polls the CPU profiler it holds.
 */
public final class IndexedTask implements Runnable {
    public final int id;
    public final Object target;

    public IndexedTask(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        // Other ids do nothing; with id 2, target must be a CpuProfiler.
        if (id == 2) {
            ((CpuProfiler) target).poll();
        }
    }
}
