package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's BukkitScheduler: tasks run when the server is told to tick. */
public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<>();
	private long tick;

	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return runTaskTimer(plugin, task, 0, 0);
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, 0);
	}

	/** A delay of 0 runs on the next tick. */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		// A period of 0 runs the task only once here, but Bukkit repeats such a timer every tick.
		BukkitTask scheduled = new BukkitTask(task, tick + Math.max(delay, 1), period);
		tasks.add(scheduled);
		return scheduled;
	}

	public void tick() {
		tick++;
		for (BukkitTask task : new ArrayList<>(tasks)) {
			if (!task.cancelled && task.next == tick) {
				try {
					task.task.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				task.next += task.period;
			}
			if (task.cancelled || task.next <= tick) {
				tasks.remove(task);
			}
		}
	}
}
