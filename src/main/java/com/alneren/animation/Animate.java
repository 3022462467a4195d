package com.alneren.animation;

import org.bukkit.Effect;
import org.bukkit.entity.ArmorStand;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;

/**
 * Repeating task that rotates the armor stand's right arm and puts out smoke on each run. The
 * backwards flag turns the arm the other way.
 */
public class Animate extends BukkitRunnable {

	ArmorStand stand;
	
	boolean back;
	public Animate(ArmorStand stand, boolean backwards) {
		this.stand = stand;
		this.back = backwards;
	}

	@Override
	public void run() {
		if(back) {
			EulerAngle oldRot = this.stand.getRightArmPose();
			// Each tick takes 0.2 rad off the x axis and 0.1 rad off the y axis. For example, a
			// pose of (0,0,0) becomes (-0.2,-0.1,0) after one tick and (-0.4,-0.2,0) after two.
			EulerAngle newRot = oldRot.subtract(0.2F, 0.1F, 0.0F);
			stand.setRightArmPose(newRot);
			stand.getLocation().getWorld().playEffect(stand.getLocation(), Effect.SMOKE, 30);
		}else {
			EulerAngle oldRot = this.stand.getRightArmPose();
			EulerAngle newRot = oldRot.add(0.2F, 0.1F, 0.0F);
			stand.setRightArmPose(newRot);
			stand.getLocation().getWorld().playEffect(stand.getLocation(), Effect.SMOKE, 30);

		}
	}



	
	
	
}
