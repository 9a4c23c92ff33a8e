// Stand-in.
package net.minecraft.server.v1_8_R1;

public record PacketPlayOutChat(IChatBaseComponent a, byte b) {
    /**
     * This text form exists only here; type 2 is the action bar.
     */
    public String toString() {return (b == 2 ? "action bar: " : "chat: ") + a;}
}
