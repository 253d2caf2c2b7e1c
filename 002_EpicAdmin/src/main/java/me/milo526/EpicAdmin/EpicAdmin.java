package me.milo526.EpicAdmin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class EpicAdmin extends JavaPlugin {

	public void onDisable() {
		getServer().getScheduler().cancelTasks(this);
		this.saveConfig();
	}

	public void onEnable() {
		// Writes any default keys missing from the file back to disk.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();

	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {

		if (cmd.getName().equalsIgnoreCase("jail")) {
			sender.sendMessage(ChatColor.DARK_RED
					+ "Command Not Yet Configured!");
		} else if (cmd.getName().equalsIgnoreCase("setjail")) {
			sender.sendMessage(ChatColor.DARK_RED
					+ "Command Not Yet Configured!");

		} else if (cmd.getName().equalsIgnoreCase("mute")) {
			sender.sendMessage(ChatColor.DARK_RED
					+ "Command Not Yet Configured!");
		} else if (cmd.getName().equalsIgnoreCase("reward")) {

			// A missing argument and an unknown or offline name both end up as null, so one check
			// covers both.
			Player target = args.length > 0 ? Bukkit.getServer().getPlayer(args[0]) : null;
			if (target == null) {
				sender.sendMessage(ChatColor.RED + "Player not found!");
				return true;
			}
			String name = sender.getName();
			String targetname = target.getDisplayName();
			// The amount is read from the config on every use, so a setreward change applies at
			// once.
			target.getInventory().addItem(
					new ItemStack(Material.DIAMOND, getConfig().getInt(
							"RewardAmount")));
			target.sendMessage(ChatColor.GREEN + "You Have Been Rewarded By "
					+ ChatColor.GOLD + name);
			sender.sendMessage(ChatColor.GREEN + "Succes Fully Rewarded "
					+ ChatColor.GOLD + targetname);
			Bukkit.broadcastMessage(ChatColor.GOLD + targetname
					+ ChatColor.AQUA + " Just Got His Reward For Helping The Server From "
					+ ChatColor.GOLD + name);

		} else if (cmd.getName().equalsIgnoreCase("setreward")) {
			// Stored as a number so getInt("RewardAmount") can read it back
			try {
				// Saved immediately so the new amount survives a restart.
				getConfig().set("RewardAmount", Integer.parseInt(args[0]));
				saveConfig();
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				sender.sendMessage(ChatColor.RED + "Please give a whole number!");
			}
		}
		// Always returns true, so Bukkit never prints the command's usage text, even when an
		// argument is missing.
		return true;
	}
}
