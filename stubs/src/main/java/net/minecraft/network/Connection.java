// Stand-in for Minecraft 1.20.1 (the client-server connection), written from the mod's calls.
package net.minecraft.network;

/** The stand-in hands packets over in memory; a connection is only named in handler signatures. */
public class Connection {
}
