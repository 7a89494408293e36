/*
 * Sends a long seed value to players on the dedicated server over the SEED_PACKET_ID channel. Two
 * triggers share one sender: a player joining, and any packet a client sends on that same channel,
 * so clients can ask again at any time.
 */
package net.meltario.slimechunkf3;

import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.Level;

public class ServerSlimeChunkF3 implements DedicatedServerModInitializer {

    @Override
    public void onInitializeServer() {
        log("Server Initialize");

        // On join the seed is pushed unprompted to the player the handler holds.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            sendSeedPacket(server, handler.field_14140);
        });

        // The received payload is never read; the packet's arrival alone triggers a reply to its
        // sender.
        ServerPlayNetworking.registerGlobalReceiver(SlimeChunkF3.SEED_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            sendSeedPacket(server, player);
        });

    }

    private void sendSeedPacket(MinecraftServer server, class_3222 player) {
        class_2540 buf =  PacketByteBufs.create();
        long seed = server.method_3847(class_1937.field_25179).method_8412();
        // The payload is exactly one 8-byte long, so the receiving side must read a single long.
        buf.writeLong(seed);

        ServerPlayNetworking.send(player, SlimeChunkF3.SEED_PACKET_ID, buf);
    }

    private void log(String s) {
        SlimeChunkF3.log(Level.INFO, s);
    }
}
