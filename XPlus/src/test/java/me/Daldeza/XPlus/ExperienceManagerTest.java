/*
 * Checks ExperienceManager on one player: the levelling table where its three formulas meet, the
 * inverse one point below and at each of those levels, and the level and bar that setting or
 * changing a total leaves, down to the floor at zero.
 */
package me.Daldeza.XPlus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ExperienceManagerTest {

	private final Player player = new Player("Alice", new Location(new World("world"), 0, 64, 0));
	private final ExperienceManager em = new ExperienceManager(player);

	@Test
	void levellingTableAtItsBoundsAndItsInverse() {
		assertEquals(0, em.getXpForLevel(0));
		assertEquals(315, em.getXpForLevel(15));
		// Level 16 ends the first formula (256 + 96 = 352); 17 takes the second, (1445 - 1377 +
		// 720) / 2 = 394.
		assertEquals(352, em.getXpForLevel(16));
		assertEquals(394, em.getXpForLevel(17));
		assertEquals(1507, em.getXpForLevel(31));
		assertEquals(1628, em.getXpForLevel(32));

		assertEquals(15, em.getLevelForExp(351));
		assertEquals(16, em.getLevelForExp(352));
		assertEquals(30, em.getLevelForExp(1506));
		assertEquals(31, em.getLevelForExp(1507));
		assertEquals(31, em.getLevelForExp(1627));
		assertEquals(32, em.getLevelForExp(1628));
		assertEquals(21863, em.getLevelForExp(Integer.MAX_VALUE));
	}

	@Test
	void setAndChangeExpPlaceLevelAndBarAndStopAtZero() {
		em.setExp(360);
		assertEquals(16, player.getLevel());
		// 360 lies 8 points past level 16's 352, in the 42-point gap up to 394.
		assertEquals(8f / 42, player.getExp(), 1e-6);
		assertEquals(360, em.getCurrentExp());

		em.changeExp(-10);
		assertEquals(15, player.getLevel());
		assertEquals(350, em.getCurrentExp());

		// 350 - 1000 is negative, so setExp puts zero.
		em.changeExp(-1000);
		assertEquals(0, player.getLevel());
		assertEquals(0f, player.getExp());
		assertEquals(0, em.getCurrentExp());
	}
}
