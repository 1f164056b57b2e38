/*
 * Small replacement of BasePopup's AnimationHelper for this project: builds a view Animation
 * from the configs added to it.
 */
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    /**
     * All animations built here last 300 ms; this stub's configs, unlike BasePopup's, carry no
     * duration of their own.
     */
    private static final long DURATION = 300;

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static class AnimationBuilder {
        private final List<TranslationConfig> mTranslations = new ArrayList<>();

        public AnimationBuilder withTranslation(TranslationConfig config) {
            mTranslations.add(config);
            return this;
        }

        public Animation toShow() {
            return toDismiss();
        }

        public Animation toDismiss() {
            AnimationSet set = new AnimationSet(false);
            for (TranslationConfig config : mTranslations) {
                set.addAnimation(new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, config.fromX, Animation.RELATIVE_TO_SELF, config.toX,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
            }
            set.setDuration(DURATION);
            set.setFillAfter(true);
            return set;
        }
    }
}
