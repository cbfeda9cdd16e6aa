package org.bukkit; // Bukkit API stand-in

public class Location {}
