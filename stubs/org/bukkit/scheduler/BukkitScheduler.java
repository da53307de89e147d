// A stand-in for the Bukkit API: runs repeating tasks on the server's ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private static class Task {
        final Runnable body;
        final long period;
        long next;

        Task(Runnable body, long next, long period) {
            this.body = body;
            this.next = next;
            this.period = period;
        }
    }

    private final Map<Integer, Task> tasks = new HashMap<>();
    private long tick;
    private int lastId;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable body, long delay, long period) {
        tasks.put(++lastId, new Task(body, tick + delay, period));
        return lastId;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    public void tick() {
        tick++;
        for (Task task : tasks.values()) {
            if (task.next == tick) {
                task.body.run();
                task.next += task.period;
            }
        }
    }
}
