/*
 * An immutable pair of crop ratio terms; for example, 16:9 is ratioX 16 and ratioY 9.
 */
package event;

/**
 * A crop ratio, ratioX:ratioY; 10:10 stands for a free crop.
 */
public class AspectRatioEvent {
    public final int ratioX;
    public final int ratioY;

    public AspectRatioEvent(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }
}
