// Stand-in.
package net.minecraft.server.v1_8_R1;

import com.google.gson.JsonParser;

public class ChatSerializer {
    /**
     * Only the text field is kept, unlike Minecraft's parser, which builds a styled component.
     */
    public static IChatBaseComponent a(String json) {return new IChatBaseComponent(JsonParser.parseString(json).getAsJsonObject().get("text").getAsString());}
}
