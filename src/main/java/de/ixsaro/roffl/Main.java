/*
 * Starts the plugin by creating one object per chat command plus a join/quit listener. Each object
 * is kept only for what its constructor sets up, such as Heal, which hooks itself to its command
 * and writes the default config if none exists. onDisable does nothing, so no state is saved on
 * shutdown.
 */
package de.ixsaro.roffl;

import de.ixsaro.roffl.commands.Broadcast;
import de.ixsaro.roffl.commands.Chatclear;
import de.ixsaro.roffl.commands.Day;
import de.ixsaro.roffl.commands.Ec;
import de.ixsaro.roffl.commands.Feed;
import de.ixsaro.roffl.commands.Fly;
import de.ixsaro.roffl.commands.Gm;
import de.ixsaro.roffl.commands.God;
import de.ixsaro.roffl.commands.Heal;
import de.ixsaro.roffl.commands.Heart;
import de.ixsaro.roffl.commands.Invsee;
import de.ixsaro.roffl.commands.Kick;
import de.ixsaro.roffl.commands.Kickall;
import de.ixsaro.roffl.commands.Msg;
import de.ixsaro.roffl.commands.Night;
import de.ixsaro.roffl.commands.SetSpawn;
import de.ixsaro.roffl.commands.Spawn;
import de.ixsaro.roffl.commands.Vanish;
import de.ixsaro.roffl.commands.pp;
import de.ixsaro.roffl.listener.JoinQuitListener;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		// The results are not stored; once a constructor has registered its object, the server
		// holds on to it.
		new Heal(this);
		new Fly(this);
		new God(this);
		new Gm(this);
		new Feed(this);
		new Msg(this);
		new Kickall(this);
		new Kick(this);
		new Night(this);
		new Day(this);
		new SetSpawn(this);
		new Spawn(this);
		new JoinQuitListener(this);
		new pp(this);
		new Heart(this);
		new Vanish(this);
		new Broadcast(this);
		new Chatclear(this);
		new Invsee(this);
		new Ec(this);
	}

	@Override
	public void onDisable() {
		
	}

	
}
