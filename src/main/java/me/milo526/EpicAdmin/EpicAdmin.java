/*
 * Runs the plugin's moderation and reward commands, each picked by command name inside one
 * onCommand method. onEnable writes config defaults and registers the shared BukkitListener, whose
 * synchronized map of muted names is filled by /mute, emptied by /unmute and checked on every chat
 * message. /setjail and /setreward write config keys that /jail, /reward and /getreward read back
 * on each call. Until they have been set, those reads return whatever the config holds, which for
 * getInt is 0 when the key is absent. onDisable cancels this plugin's scheduled tasks and saves
 * the config.
 */
package me.milo526.EpicAdmin;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EpicAdmin extends JavaPlugin {
	
	String prefix = ChatColor.GRAY + "[" + ChatColor.DARK_RED + "EpicAdmin"+ ChatColor.GRAY + "] " + ChatColor.RESET; // Global plugin prefix message for ingame
	public static Bukkit plugin;
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Built with null, which sets the listener's static plugin field to null. Only this instance
	 * is registered for chat, so the mute commands must edit this same object's map.
	 */
	public final BukkitListener bl = new BukkitListener(null);
	public final BukkitLogger blo = new BukkitLogger();
	
	public void onDisable()
	{
	    // Cancels only tasks that this plugin scheduled, then writes the in-memory config to disk.
	    this.getServer().getScheduler().cancelTasks(this);
	    this.saveConfig();
	}

	public void onEnable()
	{
		// copyDefaults(true) fills keys missing from the config file with the defaults bundled in
		// the jar, and the save that follows writes them out so later getInt and getString calls
		// find them.
		this.getConfig().options().copyDefaults(true);
	    this.saveConfig();
		PluginManager pm = getServer().getPluginManager();
		// Without this registration onPlayerChat never runs, so /mute would add names to the map
		// but chat would never be blocked.
		pm.registerEvents(bl, this);
	}
	
	/**
	 * Set from the config key "RewardAmount" when /reward runs, and from the argument of
	 * /setreward; getreward reads it from the config too.
	 */
	private int RewardAmount;
	
	 /**
	  * Each branch compares the command name case-insensitively. Branches that don't return on
	  * their own fall through to the final return true, so Bukkit never shows the usage text from
	  * plugin.yml.
	  */
	 public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		 if(cmd.getName().equalsIgnoreCase("jail")){
			  // At least a name and a time are required, but args[1] is never read. Reason words
			  // start at index 2, so "/jail Steve 10 spam again" gives the reason "spam again "
			  // with a trailing space.
			  if (args.length >= 2) {
			   Player target = Bukkit.getServer().getPlayer(args[0]);
			   if (target != null) {
				    String reason = "";
				    for (int i=2; i < args.length; i++)
				    {
				     String loopstring = args[i];
				     reason = reason + loopstring +  " ";
				    }
				    // Reads the whole-block coordinates stored by /setjail, so the target lands on
				    // the block's corner, not its centre.
				    int x = getConfig().getInt("jail.x");
				    int y = getConfig().getInt("jail.y");
				    int z = getConfig().getInt("jail.z");
				    World w = Bukkit.getServer().getWorld(getConfig().getString("jail.worldname"));
				    Location jail = new Location(w, x, y, z);
				    target.teleport(jail);
				    // Exactly two arguments means no reason words were given, so the shorter
				    // broadcast is used.
				    if (args.length != 2) {
				     Bukkit.getServer().broadcastMessage(prefix + ChatColor.GOLD + target.getName() + " has been jailed for: " + reason);
				    }else{
				     Bukkit.getServer().broadcastMessage(prefix + ChatColor.GOLD + target.getName() + " has been jailed");
				    }
				    return true;
			   }else{	    
				sender.sendMessage(prefix + prefix + ChatColor.DARK_RED + "Player " + ChatColor.GOLD + args[0] + ChatColor.DARK_RED +" Is Not Online!");	
			   }
		   }else{
		    sender.sendMessage(prefix + prefix + ChatColor.DARK_RED + "You Have Not Used The Jail Command The Right Way, Use " + ChatColor.GOLD + "/jail <player> <time> (reason:Optional)" + ChatColor.DARK_RED + " Instead");
		   }
		 }
		if(cmd.getName().equalsIgnoreCase("setjail")){
        	// Only a player has a location to store; the console and other senders get the error
        	// message and no change is made.
        	if (sender instanceof Player){
        		sender.sendMessage(prefix + ChatColor.DARK_RED + "Command not yet configured!");
        		// Stored as block integers so that the getInt reads in /jail and in the
        		// confirmation below return exactly these values.
        		getConfig().set("jail.x", ((Player) sender).getLocation().getBlockX());
        		getConfig().set("jail.y", ((Player) sender).getLocation().getBlockY());
        		getConfig().set("jail.z", ((Player) sender).getLocation().getBlockZ());
        		getConfig().set("jail.worldname", ((Player) sender).getWorld().getName());
        		saveConfig();
        		sender.sendMessage(prefix + ChatColor.GREEN + "You Set The Jail Location To : " + ChatColor.GOLD + getConfig().getInt("jail.x") + ", " + getConfig().getInt("jail.y") + ", " + getConfig().getInt("jail.z"));
        		return true;
        	}else{
        		sender.sendMessage(prefix + "You Need To Be An Player To Use This Command!");
        		return true;
        	}
		}
		if (cmd.getName().equalsIgnoreCase("warn")){
			// A reason is required; its words start at index 1, after the player's name.
			if (args.length > 1){
				Player target = Bukkit.getServer().getPlayer(args[0]);
				String name = sender.getName();
				String reason = "";
			    for (int i=1; i < args.length; i++)
			    {
			     String loopstring = args[i];
			     reason = reason + loopstring +  " ";
			    }
			    // The reason is built before this check, so an offline target still costs the loop
			    // but gets no message.
			    if (target != null){
			    	String targetname = target.getDisplayName();
			    	target.sendMessage(prefix + ChatColor.DARK_RED + "You Have Been Warned By " + ChatColor.GOLD + name + " For " + reason);
			    	sender.sendMessage(prefix + ChatColor.GREEN + "Successfully Warned " + ChatColor.GOLD + targetname + "For "+ reason);
			    	return true;
			    }else{	    
			    	sender.sendMessage(prefix + ChatColor.DARK_RED + "Player Not Online!");
			    	return true;
			    }
			}else{
				sender.sendMessage(prefix + ChatColor.DARK_RED + "You Have Not Used The Warn Command The Right Way, Use " + ChatColor.GOLD + "/warn <player> <reason>" + ChatColor.DARK_RED + " Instead");
				return true;
			}
		}
		if(cmd.getName().equalsIgnoreCase("mute")){
			  if (args.length >= 2) {
			   Player target = Bukkit.getServer().getPlayer(args[0]);
			   if (target != null) {
				    // Only the key matters, so muting someone twice simply overwrites the entry.
				    // The map lives in memory only and is not saved to the config.
				    bl.mutedPlayers.put(target.getName(), null);
				    String reason = "";
				    // As with /jail, args[1] (the time) is skipped and is never used to end the
				    // mute.
				    for (int i=2; i < args.length; i++)
				    {
				     String loopstring = args[i];
				     reason = reason + loopstring +  " ";
				    }
				    if (args.length != 2) {
				     Bukkit.getServer().broadcastMessage(prefix + ChatColor.GOLD + target.getName() + " has been muted for: " + reason);
				    } else {
				     Bukkit.getServer().broadcastMessage(prefix + ChatColor.GOLD + target.getName() + " has been muted");
				    }
				    return true;
			   }else{	    
				   sender.sendMessage(prefix + prefix + ChatColor.DARK_RED + "Player " + ChatColor.GOLD + args[0] + ChatColor.DARK_RED +" Is Not Online!");	
			   }
		   }else{
		    sender.sendMessage(prefix + prefix + ChatColor.DARK_RED + "You Have Not Used The Mute Command The Right Way, Use " + ChatColor.GOLD + "/mute <player> <time> (reason:Optional)" + ChatColor.DARK_RED + " Instead");
		   }
		 }
		if(cmd.getName().equalsIgnoreCase("unmute")){
			  // Needs exactly one argument, and the player must be online, because the key comes
			  // from the live Player's name.
			  if (args.length == 1) {
			   Player target = Bukkit.getServer().getPlayer(args[0]);
			   if (target != null) {
			    // Removing a name that isn't muted leaves the map unchanged, but the unmute
			    // broadcast is still sent.
			    bl.mutedPlayers.remove(target.getName());
			    Bukkit.getServer().broadcastMessage(prefix + ChatColor.GOLD + target.getName() + " has been unmuted");
			    return true;
			   } else {
			    sender.sendMessage(prefix + prefix + ChatColor.DARK_RED + "Player " + ChatColor.GOLD + args[0] + ChatColor.DARK_RED +" Is Not Online!");
			   }
			  } else {
			      sender.sendMessage(prefix + prefix + ChatColor.DARK_RED + "You Have Not Used The UnMute Command The Right Way, Use " + ChatColor.GOLD + "/unmute <player>" + ChatColor.DARK_RED + " Instead");
			  }
			  return true;
			 }
		if (cmd.getName().equalsIgnoreCase("ban")){
			if (args.length == 1){
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if (target == null){
					sender.sendMessage(prefix + ChatColor.DARK_RED + "Player Not Online!");
					return true;
				}
				// The ban is marked on the player's record before the kick, so the disconnect
				// message is shown to a player who is already banned.
				target.setBanned(true);
				target.kickPlayer("You have been banned from this server!");
				String targetname = target.getDisplayName();
				sender.sendMessage(prefix + ChatColor.GREEN + targetname +" Has Been Banned From The Server Permanently!");
				return true;
			}else{
				sender.sendMessage(prefix + ChatColor.DARK_RED + "You Have Not Used The Ban Command The Right Way, Use " + ChatColor.GOLD + "/ban <player>" + ChatColor.DARK_RED + " Instead");
			}
		}
		if (cmd.getName().equalsIgnoreCase("pardon")){
				if (args.length == 1){
					// getOfflinePlayer also works for players who are not online, which is what
					// lets a banned player be pardoned. The lookup is repeated to fetch the name.
					Bukkit.getServer().getOfflinePlayer(args[0]).setBanned(false);
					String targetname = Bukkit.getServer().getOfflinePlayer(args[0]).getName();
					sender.sendMessage(prefix + ChatColor.GREEN + targetname + ChatColor.GOLD + " Has Been Pardond");
					return true;
				}else{
					sender.sendMessage(prefix + ChatColor.DARK_RED + "You Have Not Used The Pardon Command The Right Way, Use " + ChatColor.GOLD + "/pardon <player>" + ChatColor.DARK_RED + " Instead");
			}
		}
		if (cmd.getName().equalsIgnoreCase("kick")){
            if (args.length == 1){
                Player target = Bukkit.getServer().getPlayer(args[0]);
                // When the target is offline this branch does not return and falls through to the
                // final return true.
                if (target == null) {
                    sender.sendMessage(prefix + ChatColor.DARK_RED + "Player Not Online!");
                } else {
                    Bukkit.getServer().broadcastMessage(prefix + ChatColor.GREEN + target.getName() + ChatColor.GOLD + " has been kicked!");
                    target.kickPlayer("You have been kicked from this server!");
                    sender.sendMessage(prefix + ChatColor.GREEN + "Succesfully kicked " + target.getName());
                }
		    }else{
			sender.sendMessage(prefix + ChatColor.DARK_RED + "You Have Not Used The Kick Command The Right Way, Use " + ChatColor.GOLD + "/kick <player>" + ChatColor.DARK_RED + " Instead");
			return true;
		    }
		   }
        if (cmd.getName().equalsIgnoreCase("reward")){
			// Re-read from the loaded config on every call, so a value set by /setreward or loaded
			// from the file is the one used.
			RewardAmount = this.getConfig().getInt("RewardAmount");
			if (args.length != 1){
                sender.sendMessage(prefix + ChatColor.DARK_RED + "You Have Not Used The Reward Command The Right Way, Use " + ChatColor.GOLD + "/Reward <player>" + ChatColor.DARK_RED + " Instead");
            }else if (args.length == 1){
				Player target = Bukkit.getServer().getPlayer(args[0]);
				String name = sender.getName();
				if (target == null){
								sender.sendMessage(prefix + ChatColor.DARK_RED + "Player Not Online!");
								return true;
										}
					String targetname = target.getDisplayName();
					// With RewardAmount at 3 this adds one stack of 3 diamonds; with 0 it adds an
					// empty stack.
					target.getInventory().addItem(new ItemStack(Material.DIAMOND, RewardAmount));
			    	target.sendMessage(prefix + ChatColor.GREEN + "You Have Been Rewarded By " + ChatColor.GOLD + name);
			   		sender.sendMessage(prefix + ChatColor.GREEN + "Successfully Rewarded " + ChatColor.GOLD + targetname);
			   		Bukkit.broadcastMessage(ChatColor.GOLD + targetname + ChatColor.AQUA + " Just Got His Reward For Helping The Server From " + ChatColor.GOLD + name);
				}
			}else if (cmd.getName().equalsIgnoreCase("setreward")){
				// Stored as a number so getInt("RewardAmount") can read it back
				try {
					// "/setreward 5" stores 5. Text like "five" throws NumberFormatException, and
					// a call with no argument throws ArrayIndexOutOfBoundsException; both are
					// caught and leave the config unchanged. Negative numbers parse and are
					// stored.
					RewardAmount = Integer.parseInt(args[0]);
					this.getConfig().set("RewardAmount", RewardAmount);
					saveConfig();
					sender.sendMessage(prefix + ChatColor.GREEN + "Succesfully Set Reward Amount To " + ChatColor.GOLD + RewardAmount +ChatColor.GREEN+ " Diamonds");
				} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
					sender.sendMessage(ChatColor.RED + "Please give a whole number!");
				}
			}else if (cmd.getName().equalsIgnoreCase("getreward")){
				// Reads the config instead of trusting the field, which only changes when /reward
				// or /setreward runs.
				RewardAmount = this.getConfig().getInt("RewardAmount");
				sender.sendMessage(prefix + ChatColor.AQUA + "Players Will Now Get A Reward Of " + ChatColor.GOLD + RewardAmount + ChatColor.AQUA + " Diamonds");
			}else if (cmd.getName().equalsIgnoreCase("history")){
				sender.sendMessage(prefix + ChatColor.DARK_RED + "Command not yet configured!");
				if (args.length != 1) {
					sender.sendMessage(prefix + ChatColor.DARK_RED + "You Have Not Used The Mute Command The Right Way, Use " + ChatColor.GOLD + "/history <player>" + ChatColor.DARK_RED + " Instead");
				}else if (args.length == 1){
					sender.sendMessage(prefix + ChatColor.DARK_RED + "Command not yet configured!");
			}
		}
		// Unknown command names and fall-through branches all report success, so the server never
		// prints its own usage message.
		return true;
	}
}
