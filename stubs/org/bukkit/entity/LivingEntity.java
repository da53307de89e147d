// A stand-in for the Bukkit API: a living entity.
package org.bukkit.entity;

public interface LivingEntity {
}
