/*
 * Runs a multi-player swap game as a Bukkit plugin. Players join or leave a shared list by
 * command. An operator's start command creates a repeating once-per-second task that counts down,
 * broadcasts warnings and, at zero, teleports every listed player to another listed player's
 * position. Deaths, quits and leave commands remove players, and once one or fewer remain, endGame
 * names the first listed player as winner, clears the list and cancels the task. The fields
 * inGame, gameOn, timer, scheduler and task are the state shared between the command handler, the
 * listeners and the task.
 */
package me.lorritor.deathswapmulti;

import java.util.Collections;
import java.util.LinkedList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public final class DeathSwapMulti extends JavaPlugin implements CommandExecutor, Listener {

    /**
     * Order matters: the swap sends each player to the position of the player after it in this
     * list.
     */
    public LinkedList<Player> inGame = new LinkedList<>();
    /**
     * Interval in minutes, read when a game starts and at each countdown reset, so a change made
     * mid-game takes effect at the next reset.
     */
    public int min = 5;
    public boolean gameOn;
    /**
     * Seconds left in the current interval, decremented once per task run.
     */
    int timer;
    BukkitScheduler scheduler;
    /**
     * Id returned by scheduleSyncRepeatingTask, needed to cancel the countdown.
     */
    public int task;


    @Override
    public void onEnable() {
        System.out.println("DSM Plugin Ready!");
        // Without this registration onLeave and onDie would never be called.
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e){
        Player p = e.getPlayer();
        if(inGame.contains(p)) {
            inGame.remove(p);
            Bukkit.broadcastMessage(p.getName() + " has left the DeathSwap Game!");
        }
        if(inGame.size() <= 1 && gameOn){
            endGame(inGame.get(0));
        }

    }
    @EventHandler
    public void onDie(EntityDeathEvent e){
        if(e.getEntity() instanceof Player) {
            Player player = ((Player) e.getEntity()).getPlayer();
            // The gameOn check means deaths before a game starts leave the player listed.
            if(inGame.contains(player) && gameOn) {
                inGame.remove(player);
                if(inGame.size() <= 1){
                    endGame(inGame.get(0));
                }
            }
        }
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Every branch also requires a Player sender; any other sender gets no reply, yet the
        // method still returns true.
        if(command.getName().equalsIgnoreCase("DSMJoin")&& sender instanceof Player){
            Player p = (Player)sender;
            if(inGame.contains(p)){
                sender.sendMessage(ChatColor.RED + "You are in the game!");
            }else{
                inGame.add(p);
                Bukkit.broadcastMessage(p.getName() + ChatColor.GOLD +" has joined!");
            }
        }
        if(command.getName().equalsIgnoreCase("DSMLeave")&& sender instanceof Player){
            Player p = (Player)sender;
            if(inGame.contains(p)){
                inGame.remove(p);
                Bukkit.broadcastMessage(p.getName() + ChatColor.RED +" has left :(");
                if(inGame.size() <= 1 && gameOn){
                    endGame(inGame.get(0));
                }
            }else{
                sender.sendMessage(ChatColor.RED + "You are not in the game!");
            }
        }
        if(command.getName().equalsIgnoreCase("DSMStart")&& sender instanceof Player){
            // Non-operators get no message for start, end or set-time.
            if(sender.isOp()) {
                if(inGame.size() >= 2) {
                    if (!gameOn) {
                        Bukkit.broadcastMessage("Game On!, Interval time : " + min + " minutes!");
                        gameOn = true;
                        scheduler = getServer().getScheduler();
                        // With the default of 5 minutes the countdown starts at 300 seconds.
                        timer = 60*min;
                        // A delay and period of 20 ticks is one second at the normal tick rate,
                        // which is why timer counts seconds.
                        task = scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
                            public void run() {
                                if (gameOn) {
                                    timer--;
                                    if (timer == 30)
                                        Bukkit.broadcastMessage(timer + " seconds left!");
                                    if (timer == 10){
                                        Bukkit.broadcastMessage(ChatColor.GOLD.toString() + timer + " seconds left!");
                                    }
                                    if (timer == 3){
                                        Bukkit.broadcastMessage(ChatColor.YELLOW.toString() + timer + " seconds left!");
                                    }
                                    if (timer == 2){
                                        Bukkit.broadcastMessage(ChatColor.YELLOW.toString() + timer + " seconds left!");
                                    }
                                    if (timer == 1){
                                        Bukkit.broadcastMessage(ChatColor.RED.toString() + timer + " seconds left!");
                                    }
                                    if (timer <= 0){
                                        // Rotate everyone to the next player's position in a shuffled order
                                        Collections.shuffle(inGame);
                                        // Positions are all captured before any teleport, so each
                                        // move targets a pre-swap position. With shuffled order A,
                                        // B, C, A goes to B's spot, B to C's spot and C to A's.
                                        LinkedList<Location> l = new LinkedList<>();
                                        for(Player p: inGame){
                                            l.add(p.getLocation());
                                        }
                                        for(int i =0;i<inGame.size();i++){
                                            if(i!=inGame.size()-1)
                                                inGame.get(i).teleport(l.get(i+1));
                                            else
                                                inGame.get(i).teleport(l.get(0));
                                        }
                                        // Resets using the current min, picking up any DSMSetTime
                                        // change.
                                        timer = 60*min;
                                    }
                                }
                            }
                        }, 20L, 20L);

                    }else{
                        sender.sendMessage(ChatColor.RED + "Game is on already!");
                    }
                }else{
                    sender.sendMessage(ChatColor.RED + "Minimum players required is 2!");
                }
            }
        }
        if(command.getName().equalsIgnoreCase("DSMend")&& sender instanceof Player){
            if(sender.isOp()){
                if(gameOn) {
                    gameOn = false;
                    inGame.clear();
                    // scheduler was assigned by the start command, which is the only place gameOn
                    // becomes true.
                    scheduler.cancelTask(task);
                    Bukkit.broadcastMessage(ChatColor.BOLD +"Game Over!");
                }else{
                    sender.sendMessage(ChatColor.RED + "Game is not on!");
                }

            }
        }
        if(command.getName().equalsIgnoreCase("DSMSetTime")&& sender instanceof Player){
            if(sender.isOp()){
                try{
                    // A missing argument or non-numeric text both reach the catch and get the same
                    // reply. Zero is accepted: the timer then drops to -1 on the first run and
                    // swaps every second.
                    min = Integer.parseInt(args[0]);
                    sender.sendMessage("Time Interval set!");
                }catch (Exception e){
                    sender.sendMessage(ChatColor.RED + "Unable to set! Time must be integer!");
                }
            }
        }
        // Returning true stops Bukkit from showing the command's usage text.
        return true;
    }
    void endGame(Player winner){
        gameOn = false;
        inGame.clear();
        // Guards against scheduler never having been assigned.
        if(scheduler != null){
            scheduler.cancelTask(task);
        }
        for(Player p:Bukkit.getOnlinePlayers()){
            // Title timings are in ticks: 20 to fade in, 10 to stay and 20 to fade out.
            p.sendTitle("Winner is "+winner.getName(),"",20,10,20);
        }
    }

}
