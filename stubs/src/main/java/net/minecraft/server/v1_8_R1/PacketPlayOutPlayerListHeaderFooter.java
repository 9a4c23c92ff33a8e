// Stand-in.
package net.minecraft.server.v1_8_R1;

public class PacketPlayOutPlayerListHeaderFooter {
    private final IChatBaseComponent a;
    private IChatBaseComponent b;
    public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent a) {this.a = a;}
    /**
     * Footer b stays null here unless set by reflection.
     */
    public String toString() {return "tab list: " + a + " / " + b;}
}
