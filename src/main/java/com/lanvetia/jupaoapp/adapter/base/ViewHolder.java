/*
 * Caches the child views of one inflated list row so repeated lookups skip findViewById. get
 * either inflates a new row and stores the holder in its tag, or takes the holder back out of a
 * recycled row's tag. Callers must therefore hand back the View that getConvertView returned. The
 * set helpers find a child through the cache and return the holder for chaining.
 */
package com.lanvetia.jupaoapp.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder
{

    private final SparseArray<View> mViews;

    private View mConvertView;

    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position)
    {

        this.mPosition = position;

        this.mViews = new SparseArray<View>();

        // attachToRoot is false, so parent only supplies layout params and the list adds the row
        // itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);

        // This tag is what lets get recover the holder when the row comes back as convertView.
        mConvertView.setTag(this);

    }

    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position)
    {

        if (convertView == null)
        {
            return new ViewHolder(context, parent, layoutId, position);
        } else
        {
            // A reused holder takes the position of the row it now shows.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.mPosition = position;
            return holder;
        }

    }

    public View getConvertView()
    {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId)
    {

        View view = mViews.get(viewId);

        // On a miss the view is found once and stored, so each id is searched once per row. A null
        // result is stored too, and SparseArray then returns null again, so the search is repeated
        // on the next call.
        if (view == null)
        {

            view = mConvertView.findViewById(viewId);

            mViews.put(viewId, view);

        }

        return (T) view;

    }

    public ViewHolder setText(int viewId, CharSequence text)
    {

        TextView view = getView(viewId);

        if(view != null){
            view.setText(text);
        }

        return this;

    }

    public ViewHolder setText(int viewId, CharSequence text, int color)
    {

        TextView view = getView(viewId);

        view.setTextColor(color);

        view.setText(text);

        return this;

    }

    public ViewHolder setImageResource(int viewId, int resId)
    {

        ImageView view = (ImageView) getView(viewId);

        view.setImageResource(resId);

        return this;

    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bm)
    {

        ImageView view = (ImageView) getView(viewId);

        view.setImageBitmap(bm);

        return this;

    }

    public int getPosition()
    {
        return mPosition;
    }

    public void setVisible(int viewid,int mode){
        getView(viewid).setVisibility(mode);
    }

}
