// Stand-in.
package ru.tehkode.permissions;

import java.util.*;

public class PermissionUser {
    public String prefix = "";
    public final List<String> groups = new ArrayList<>(List.of("default"));
    /**
     * The world argument is ignored, whereas PermissionsEx can give a different prefix per world.
     */
    public String getPrefix(String world) {return prefix;}
    public List<String> getParentIdentifiers(String world) {return groups;}
}
