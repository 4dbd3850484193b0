// Stand-in for the Minecraft server's start: "java -jar stubs-1.0.jar PLUGIN.jar" loads the plug-in
// with its data folder under plugins/ in the working directory, hands each line of standard input to
// the server (see Server.handle and the README), and disables the plug-in at the input's end.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class Main {
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar stubs/target/stubs-1.0.jar XPlus/target/XPlus-1.0.jar < input");
			System.exit(2);
		}
		// The console shows log lines without colour codes.
		Logger.getLogger("").getHandlers()[0].setFormatter(new SimpleFormatter() {
			@Override
			public String format(LogRecord record) {
				return "[" + record.getLevel() + "] " + ChatColor.stripColor(formatMessage(record)) + System.lineSeparator();
			}
		});
		Server server = new Server(new File("plugins"));
		server.loadPlugin(new File(args[0]));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			server.handle(line);
		}
		server.shutdown();
	}
}
