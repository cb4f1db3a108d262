// Stand-in for the Minecraft server's API: a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();
    boolean isCancelled();
    void cancel();
}
