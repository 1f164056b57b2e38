/*
 * Lets the user page through a list of album photos in a ViewPager, one full view per photo. For
 * each page it inflates item_album_prevew and starts a Glide load of the photo's img_url into a
 * zoomable PhotoView. The page's progress bar is hidden as soon as that load succeeds or fails.
 * The inflated view is itself the page key: instantiateItem adds and returns it, destroyItem
 * removes it, and isViewFromObject matches by identity.
 */
package com.lanvetia.jupaoapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.Album;

import java.util.List;

public class AlbumPreviewAdapter extends PagerAdapter {
    private Context context;
    private List<Album.Photo> imageList;

    public AlbumPreviewAdapter(Context context, List<Album.Photo> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        // The page count follows the list that was passed in, which is kept as the same object. A
        // change to that list needs notifyDataSetChanged on this adapter.
        return imageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_prevew, container, false);
        ProgressBar pb = view.findViewById(R.id.pb);
        PhotoView imageView = view.findViewById(R.id.pv);

        // centerInside fits the whole photo in without cropping. Decoded resources are cached on
        // disk and in memory, and no fade animation runs.
        RequestOptions options = new RequestOptions()
                .centerInside()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .dontAnimate();
        Glide.with(view.getContext()).load(imageList.get(position).img_url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                pb.setVisibility(View.GONE);
                // Returning false in both callbacks leaves Glide's default handling in place, so
                // Glide still applies the result to the PhotoView itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                pb.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
