/*
 * Small replacement of BasePopup's TranslationConfig for this project: a horizontal slide given
 * in fractions of the view's own width.
 */
package razerdp.util.animation;

public class TranslationConfig {

    public static final TranslationConfig FROM_RIGHT = new TranslationConfig(1f, 0f);
    public static final TranslationConfig TO_RIGHT = new TranslationConfig(0f, 1f);

    final float fromX;
    final float toX;

    private TranslationConfig(float fromX, float toX) {
        this.fromX = fromX;
        this.toX = toX;
    }
}
