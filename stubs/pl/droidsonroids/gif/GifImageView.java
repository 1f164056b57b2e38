/*
 * Small replacement of android-gif-drawable's GifImageView for this project (the served library
 * needs a native library). setImageResource shows the image at once; when the resource is a
 * GIF, the animation is then handed on to Glide.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean mGlideLoad;

    @Override
    public void setImageResource(int resId) {
        if (mGlideLoad) {
            Glide.with(this).clear(this);
            mGlideLoad = false;
        }
        super.setImageResource(resId);
        if (isGif(resId)) {
            mGlideLoad = true;
            Glide.with(this).asGif().load(resId).into(this);
        }
    }

    private boolean isGif(int resId) {
        byte[] header = new byte[4];
        try (InputStream in = getResources().openRawResource(resId)) {
            return in.read(header) == 4 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8';
        } catch (IOException | Resources.NotFoundException e) {
            return false;
        }
    }
}
