// Stand-in.
package org.bukkit.entity;

public class TNTPrimed {}
