// Stand-in for the Bukkit API: an online player, with its op flag, granted permission nodes, place,
// level and progress bar (getExp, the fraction 0..1 toward the next level) as plain fields.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private boolean op;
	private final Set<String> permissions = new HashSet<>();
	private Location location;
	private int level;
	private float exp;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	public String getDisplayName() {
		return getName();
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}
}
