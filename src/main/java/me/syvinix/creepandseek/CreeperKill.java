/*
 * Listens for creeper deaths. When a player kills a creeper tracked in Main's creeps map, it swaps
 * the normal drops for that creeper's stored item list and announces the kill to every online
 * player using the configured message. Afterwards the whole map is emptied, so one kill ends
 * tracking of all custom creepers.
 */
package me.syvinix.creepandseek;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class CreeperKill implements Listener {
    //Checks if a creeper is killed
    private final Main main;
    public CreeperKill(Main main){
        this.main = main;
    }

    @EventHandler
    public void onCreeperKill(EntityDeathEvent e){
        if(e.getEntityType() != EntityType.CREEPER) return;

        Creeper creeper = (Creeper) e.getEntity();

        // getKiller is null when no player caused the death, and instanceof rejects null, so such
        // deaths keep their normal drops.
        if(!(creeper.getKiller() instanceof Player)) return;

        //if custom creeper (is in creeperlist)
        if(main.creeps.containsKey(creeper)) {
            List<ItemStack> invDrops =  main.creeps.get(creeper);

            //Replace the drops with the reward
            e.getDrops().clear();
            e.getDrops().addAll(invDrops);

            for(Player p : Bukkit.getOnlinePlayers()){
                p.sendMessage(toColor(main.getConfig().getString("messages.killed")
                        .replace("%killer%", creeper.getKiller().getName())
                        .replace("%creeper%", main.getConfig().getString("creeper.name"))
                ));
            }
            //Stop tracking all custom creepers
            main.creeps.clear();
        }
    }
    public String toColor(String str){
        str = ChatColor.translateAlternateColorCodes('&', str);
        return str;
    }
}
