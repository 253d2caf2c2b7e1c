package me.milo526.EpicAdmin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class BukkitListener implements Listener {


	String prefix = ChatColor.GRAY + "[" + ChatColor.DARK_RED + "EpicAdmin" + ChatColor.GRAY + "] " + ChatColor.RESET;
	/**
	 * Only the keys are read: a name being present means muted. Values are stored as null by the
	 * mute command.
	 * Synchronized, since chat events read it off the main thread while mute and unmute change it.
	 */
	public final Map<String, ArrayList<Block>> mutedPlayers = Collections.synchronizedMap(new HashMap<String, ArrayList<Block>>());
	public static Bukkit plugin;
	
	public BukkitListener(Bukkit instance)
	  {
	    plugin = instance;
	  }
	
	@EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        if (mutedPlayers.containsKey(player.getName())) {
            player.sendMessage(prefix + ChatColor.GOLD + "You Have Been Muted And Can Not Talk!");
            // If cancelling throws, the message text is emptied instead.
            try {
                event.setCancelled(true);
            } catch (Exception e) {
                event.setMessage("");
            }
        }
    }
	
}
