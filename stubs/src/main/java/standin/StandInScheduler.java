// Stand-in for the Minecraft server's API: runs every task (sync and async alike) on the server tick, in order.
package standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Time moves only when tick() is called. A task from runTaskTimerAsynchronously runs on the thread
 * that calls tick(), in id order with the other tasks, not on a separate thread as in Bukkit.
 */
public class StandInScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private int nextId = 1;
    private long currentTick;

    public long getCurrentTick() { return currentTick; }

    /** Runs the tasks due in the next tick. */
    public void tick() {
        currentTick++;
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            for (Task t : tasks) if (!t.cancelled && t.nextRun <= currentTick) due.add(t);
        }
        for (Task t : due) {
            if (t.cancelled) continue;
            if (t.period < 0) t.cancelled = true; else t.nextRun = currentTick + Math.max(1, t.period);
            try {
                t.runnable.run();
            } catch (Throwable e) {
                Bukkit.getLogger().log(Level.WARNING, "Task #" + t.id + " for " + t.owner.getName() + " generated an exception", e);
            }
        }
        synchronized (this) {
            for (Iterator<Task> it = tasks.iterator(); it.hasNext(); ) if (it.next().cancelled) it.remove();
        }
    }

    private synchronized Task add(Plugin plugin, Runnable runnable, long delay, long period, boolean sync) {
        Task t = new Task(nextId++, plugin, runnable, currentTick + Math.max(1, delay), period, sync);
        tasks.add(t);
        return t;
    }

    @Override public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, 0, -1, true); }
    @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, -1, true); }
    @Override public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, period, true); }
    @Override public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, period, false); }

    @Override
    public synchronized void cancelTask(int taskId) {
        for (Task t : tasks) if (t.id == taskId) t.cancelled = true;
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        for (Task t : tasks) if (t.owner == plugin) t.cancelled = true;
    }

    private static final class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable runnable;
        final long period;
        final boolean sync;
        long nextRun;
        volatile boolean cancelled;

        Task(int id, Plugin owner, Runnable runnable, long nextRun, long period, boolean sync) {
            this.id = id;
            this.owner = owner;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
            this.sync = sync;
        }

        @Override public int getTaskId() { return id; }
        @Override public boolean isCancelled() { return cancelled; }
        @Override public void cancel() { cancelled = true; }
    }
}
