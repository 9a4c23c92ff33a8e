// Stand-in.
package net.minecraft.server.v1_8_R1;

/**
 * A record holding plain text here; the server type is an interface.
 */
public record IChatBaseComponent(String text) {
    public String toString() {return text;}
}
