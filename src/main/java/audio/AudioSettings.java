/*
 * Plain int fields that all start at zero.
 */
package audio;

// Audio attributes of a player, with the options that need API 29 and 32.
public class AudioSettings {
    public int contentType;
    public int flags;
    public int usage;
    public int api29Option;
    public int api32Option;
}
