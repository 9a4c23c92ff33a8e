// Stand-in.
package net.minecraft.server.v1_8_R1;

public record PacketPlayOutTitle(EnumTitleAction a, IChatBaseComponent b) {
    public String toString() {return a.name().toLowerCase() + ": " + b;}
}
