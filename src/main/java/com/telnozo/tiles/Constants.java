/*
 * Integer codes for game modes and theme indices; App saves theme indices and maps them to styles.
 */
package com.telnozo.tiles;

public class Constants {

    public static final String CONTACT_MAIL = "support@mail.example";

    public interface GameType {
        int CLASSIC = 0;
        int TAP_LIMIT = 1;
        int PUSH_COLUMN = 2;
    }

    public interface Themes {
        int WHITE = 0;
        int BLACK = 1;
        int WALLPAPER = 2;
    }
}
