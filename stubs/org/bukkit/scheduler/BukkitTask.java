package org.bukkit.scheduler;

/** Stand-in for Bukkit's BukkitTask: the tick it runs next and its period (0: once). */
public class BukkitTask {

	final Runnable task;
	long next;
	final long period;
	boolean cancelled;

	BukkitTask(Runnable task, long next, long period) {
		this.task = task;
		this.next = next;
		this.period = period;
	}

	public void cancel() {
		cancelled = true;
	}
}
