package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.util.EulerAngle;

/** Stand-in for Bukkit's ArmorStand: its right arm's pose is shown when it is removed. */
public class ArmorStand {

	private final Location location;
	private EulerAngle rightArmPose = EulerAngle.ZERO;

	public ArmorStand(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public EulerAngle getRightArmPose() {
		return rightArmPose;
	}

	public void setRightArmPose(EulerAngle pose) {
		this.rightArmPose = pose;
	}

	public void remove() {
		Bukkit.getServer().out.printf("armor stand removed, right arm at %.1f %.1f %.1f%n",
				rightArmPose.x(), rightArmPose.y(), rightArmPose.z());
	}
}
