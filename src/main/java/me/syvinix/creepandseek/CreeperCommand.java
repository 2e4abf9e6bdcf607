/*
 * Handles the /creep command for players: the first argument picks a subcommand. It can store the
 * player's current location or whole inventory under a named key in one of the plugin's two data
 * objects, delete such a key, reload all configuration, or show a help menu. Each data-changing
 * branch checks its own permission node, then the argument count, and then writes through the Main
 * instance's rewards or spawnLocations object and calls saveConfig on it. Every path returns true,
 * and all feedback goes to the player as colored chat.
 */
package me.syvinix.creepandseek;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CreeperCommand implements CommandExecutor {

    //Command class

    private final Main main;
    public CreeperCommand(Main main){
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args){
        // Console and other non-player senders are ignored without a message; returning true still
        // counts as handled, so Bukkit prints no usage text.
        if(!(sender instanceof Player)) return true;
        Player player = (Player)sender;

        if(args.length == 0) {
            showHelpMenu(player);
            return true;
        }

        if(args.length > 0){
            String myCommand = args[0];

            // Matching uses String equality, so subcommands are case-sensitive: "SetSpawn" falls
            // to the default branch and shows help.
            switch(myCommand){

                //creep setspawn <name_of_spawn>
                case "setspawn":
                    if(!player.hasPermission("creep.setspawn")) {
                        player.sendMessage(ChatColor.RED + "You don't have permission to this command!");
                        return true;
                    }

                    // Exactly one name is required; /creep setspawn on its own, or with two names,
                    // is rejected before anything is written.
                    if(args.length != 2){
                        player.sendMessage(ChatColor.RED + "Wrong syntax!");
                        player.sendMessage(ChatColor.RED + "use: /creep setspawn <name_of_spawn>");
                        return true;
                    }

                    // Declared here but in scope for the whole switch, which is why the delspawn
                    // branch assigns to it instead of declaring its own.
                    String spawn = args[1];


                    // set new entry in config (spawnloc., name_of_spawn., Location(x,y,z,yaw,pitch
                    main.spawnLocations.set("spawnlocations."+spawn, player.getLocation());
                    main.spawnLocations.saveConfig();
                    player.sendMessage(ChatColor.GREEN + "Spawnpoint added!");

                    break;

                //creep delspawn <name_of_spawn>
                case "delspawn":
                    if(!player.hasPermission("creep.delspawn")) {
                        player.sendMessage(ChatColor.RED + "You don't have permission to this command!");
                        return true;
                    }

                    if(args.length != 2){
                        player.sendMessage(ChatColor.RED + "Wrong syntax!");
                        player.sendMessage(ChatColor.RED + "use: /creep delspawn <name_of_spawn>");
                        return true;
                    }

                    spawn = args[1];

                    // Deleting a name that was never set sends an error and returns before
                    // removeKey or saveConfig is reached.
                    if (!main.spawnLocations.contains("spawnlocations."+spawn)) {
                        player.sendMessage(ChatColor.RED + "this spawn doesn't exist!");
                        return true;
                    }

                    main.spawnLocations.removeKey("spawnlocations."+spawn);
                    main.spawnLocations.saveConfig();
                    player.sendMessage(ChatColor.GREEN + "Spawnpoint removed!");

                    break;

                //creep setreward <name_of_reward>
                case "setreward":
                    if(!player.hasPermission("creep.setreward")) {
                        player.sendMessage(ChatColor.RED + "You don't have permission to this command!");
                        return true;
                    }

                    if(args.length != 2){
                        player.sendMessage(ChatColor.RED + "Wrong syntax!");
                        player.sendMessage(ChatColor.RED + "use: /creep setreward <name_of_reward>");
                        return true;
                    }

                    String reward = args[1];

                    // The player's entire inventory contents, in slot order, become the reward
                    // list, so the reward is whatever the player carries at that moment.
                    main.rewards.set("rewards."+reward, Arrays.asList(player.getInventory().getContents()));
                    main.rewards.saveConfig();
                    player.sendMessage(ChatColor.GREEN + "reward added!");

                    break;

                //creep delreward <name_of_reward>
                case "delreward":
                    if(!player.hasPermission("creep.delreward")) {
                        player.sendMessage(ChatColor.RED + "You don't have permission to this command!");
                        return true;
                    }

                    if(args.length != 2){
                        player.sendMessage(ChatColor.RED + "Wrong syntax!");
                        player.sendMessage(ChatColor.RED + "use: /creep delreward <name_of_reward>");
                        return true;
                    }

                    // Reuses the variable declared in the setreward branch, for the same
                    // switch-scope reason as spawn.
                    reward = args[1];

                    if(!main.rewards.contains("rewards."+reward)) {
                        player.sendMessage(ChatColor.RED + "This reward doesn't exist!");
                        return true;
                    }

                    main.rewards.removeKey("rewards."+reward);
                    main.rewards.saveConfig();
                    player.sendMessage(ChatColor.GREEN + "reward removed!");

                    break;

                //creep reload
                case "reload":
                    if(!player.hasPermission("creep.reload")) {
                        player.sendMessage(ChatColor.RED + "You don't have access to that command!");
                        return true;
                    }

                    // Re-reads the plugin's own config through JavaPlugin.reloadConfig, then asks
                    // the rewards and locations objects to reload theirs.
                    main.reloadConfig();
                    main.rewards.reloadConfig();
                    main.spawnLocations.reloadConfig();
                    player.sendMessage(ChatColor.AQUA + "Config reloaded!");

                    break;

                // Any unrecognised first argument, such as a typo, shows the help menu rather than
                // an error.
                default:
                    showHelpMenu(player);
                    break;
            }

        }
        // Reached after each successful branch; the method never returns false.
        return true;
    }

    //Show help menu
    public void showHelpMenu(Player p){
        // Blank lines before and after frame the menu in chat.
        p.sendMessage("");
        p.sendMessage("==========================================");
        p.sendMessage(toColor("&b/creep (help): &fOpen up this help menu"));
        p.sendMessage(toColor("&b/creep setspawn <name_of_spawn> :&f Set new possible spawn location for the creeper"));
        p.sendMessage(toColor("&b/creep delspawn <name_of_spawn> :&f Remove existing spawn location for the creeper"));
        p.sendMessage(toColor("&b/creep setreward <name_of_reward> :&f Set inventory to possible drops"));
        p.sendMessage(toColor("&b/creep delreward <name_of_reward> :&f Remove a reward"));
        p.sendMessage(toColor("&b/creep reload :&f Reload the config and plugin"));
        p.sendMessage("==========================================");
        p.sendMessage("");

    }

    /**
     * Turns '&'-prefixed codes into Bukkit color codes, e.g. "&bX" becomes X in aqua; text without
     * '&' comes back unchanged.
     */
    public String toColor(String str){
        str = ChatColor.translateAlternateColorCodes('&', str);
        return str;
    }
}
