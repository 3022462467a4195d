/*
 * Accessors are x(), y(), z(), not Bukkit's getX()-style getters.
 */
package org.bukkit.util;

/** Stand-in for Bukkit's EulerAngle. */
public record EulerAngle(double x, double y, double z) {

	public static final EulerAngle ZERO = new EulerAngle(0, 0, 0);

	public EulerAngle add(double dx, double dy, double dz) {
		return new EulerAngle(x + dx, y + dy, z + dz);
	}

	public EulerAngle subtract(double dx, double dy, double dz) {
		return new EulerAngle(x - dx, y - dy, z - dz);
	}
}
