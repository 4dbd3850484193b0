// Stand-in for the Bukkit API: what a plug-in offers the code that works for it.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

public interface Plugin {
	File getDataFolder();

	InputStream getResource(String name);

	Logger getLogger();
}
