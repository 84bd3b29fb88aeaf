// Stand-in for Bukkit's Entity, not the real API: what damage is done to.
package org.bukkit.entity;

public interface Entity {
}
