// Stand-in for the Bukkit API, not the real one: only what ValtaNo calls.
// The plug-in sets no values and ships no defaults, so there is nothing to hold: save writes an
// empty file, as a real server does for an empty configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileConfiguration {
	private final Options options = new Options();

	public Options options() {
		return options;
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		new FileOutputStream(file).close();
	}

	public static class Options {
		public Options copyDefaults(boolean value) {
			return this;
		}
	}
}
