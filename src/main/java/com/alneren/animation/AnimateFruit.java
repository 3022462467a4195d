/*
 * Repeating task that turns an armor stand's right arm by 0.2 rad on x and 0.1 rad on y on each
 * run and puts out smoke at the stand's location.
 */
package com.alneren.animation;

import org.bukkit.Effect;
import org.bukkit.entity.ArmorStand;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;

public class AnimateFruit extends BukkitRunnable {

	
	ArmorStand stand;
	
	public AnimateFruit(ArmorStand stand) {
		this.stand = stand;
	}

	
	@Override
	public void run() {
		EulerAngle oldRot = this.stand.getRightArmPose();
		EulerAngle newRot = oldRot.add(0.2F, 0.1F, 0.0F);
		stand.setRightArmPose(newRot);
		stand.getLocation().getWorld().playEffect(stand.getLocation(), Effect.SMOKE, 30);

	}

	
	
	
	
}
