/*
 * Pages through a fixed array of drawable resource ids, showing each as a full-width image page
 * loaded with Glide. instantiateItem inflates a page, adds it to the container and returns the
 * view itself as the page key, which isViewFromObject matches by identity. destroyItem removes the
 * page from its container again.
 */
package com.brinora.ui.adapter;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinora.R;

import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.Glide;

public class QuickTourAdapter extends PagerAdapter {
    /**
     * These two fields hold only the most recently created page and its image view.
     */
    private View itemView = null;
    private Context context = null;
    private int[] flag;
    private LayoutInflater inflater;
    private ImageView imgflag;

    /**
     * Constructor for QuickTourAdapter class
     */
    public QuickTourAdapter(Context context, int[] flag) {
        try {
            this.context = context;
            this.flag = flag;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return flag.length;
    }


    @Override
    public float getPageWidth(int position) {
        // 1f makes every page fill the whole width of the pager.
        return (1f);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        itemView = inflater.inflate(R.layout.quick_tour_item, container, false);
        imgflag = (ImageView) itemView.findViewById(R.id.flag);
        // The id is boxed to an Integer so that Glide loads it as a resource id.
        Glide.with(context).load(Integer.valueOf(flag[position])).into(imgflag);
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View view = (View) object;
        ((ViewPager) container).removeView(view);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);

    }
}
