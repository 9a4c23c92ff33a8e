// Stand-in.
package org.bukkit;

public enum ChatColor {
    BLUE, RED, YELLOW, RESET;
    public String toString() {return "\u00a7" + "9cer".charAt(ordinal());}
    /**
     * Uppercase codes such as &C stay untranslated here, unlike Bukkit, which accepts both cases.
     */
    public static String translateAlternateColorCodes(char alt, String text) {return text.replaceAll(alt + "(?=[0-9a-fk-or])", "\u00a7");}
}
