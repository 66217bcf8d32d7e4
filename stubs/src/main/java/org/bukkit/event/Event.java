// Stand-in for the Bukkit API, not the real one: only what ValtaNo calls.
package org.bukkit.event;

public abstract class Event {
}
