package me.Daldeza.XPlus;

import org.bukkit.entity.Player;

/**
 * Reads and changes a player's total experience, which the player holds as a level and a progress
 * bar toward the next level.
 */
public class ExperienceManager {

	private Player player;

	public ExperienceManager(Player player) {
		this.player = player;
	}

	/**
	 * The total experience a player holds on reaching the level, by Minecraft's levelling table.
	 */
	public int getXpForLevel(int level) {
		return (int) xpForLevel(level);
	}

	// Worked out in long, so the levels beyond the largest total an int holds compare as larger.
	private long xpForLevel(long level) {
		if (level <= 16) {
			return level * level + 6 * level;
		} else if (level <= 31) {
			return (5 * level * level - 81 * level + 720) / 2;
		}
		return (9 * level * level - 325 * level + 4440) / 2;
	}

	// The highest level whose total is not above exp.
	public int getLevelForExp(int exp) {
		int level = 0;
		while (xpForLevel(level + 1) <= exp) {
			level++;
		}
		return level;
	}

	public int getCurrentExp() {
		int level = player.getLevel();
		return getXpForLevel(level) + Math.round(player.getExp() * (getXpForLevel(level + 1) - getXpForLevel(level)));
	}

	// A total below zero counts as zero.
	public void setExp(int exp) {
		exp = Math.max(exp, 0);
		int level = getLevelForExp(exp);
		player.setLevel(level);
		player.setExp((float) (exp - getXpForLevel(level)) / (getXpForLevel(level + 1) - getXpForLevel(level)));
	}

	public void changeExp(int amount) {
		setExp(getCurrentExp() + amount);
	}
}
