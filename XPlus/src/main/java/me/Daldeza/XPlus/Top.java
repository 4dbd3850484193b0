/*
 * Holds one leaderboard row and orders rows by experience, highest first, so a plain sort of Top
 * values yields the ranking.
 */
package me.Daldeza.XPlus;

public class Top implements Comparable<Top> {

	private String name;
	private int exps;
	private int level;
	private boolean offline;

	public Top(String name, int exps, int level, boolean offline) {
		this.name = name;
		this.exps = exps;
		this.level = level;
		this.offline = offline;
	}
	
	public String getName() {
		return this.name;
	}
	
	public int getExps() {
		return this.exps;
	}
	
	public int getLevel() {
		return this.level;
	}
	
	public boolean isOffline() {
		return this.offline;
	}
	
	@Override
	public int compareTo(Top o) {
		if (exps < o.getExps())
			return 1;

		if (exps > o.getExps())
			return -1;
		return 0;
	}
}
