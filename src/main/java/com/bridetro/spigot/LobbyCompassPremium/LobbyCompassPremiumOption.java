/*
 * Carries one menu slot's index and the commands a click there dispatches.
 */
package com.bridetro.spigot.LobbyCompassPremium;

import java.util.List;

public class LobbyCompassPremiumOption {

	public int posInInv;
	
	//Commands
	public boolean executeAsPlayer;
	public List<String> commands;
	
	public double commandCost;
	
}
