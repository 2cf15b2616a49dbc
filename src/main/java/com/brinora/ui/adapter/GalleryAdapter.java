/*
 * Supplies one zoomable image page per entry in a list of photo file names, creating pages on
 * demand and removing them when discarded. instantiateItem inflates the self_gallery layout,
 * starts the image request for its position through nj.a_3(context), adds the page to the
 * container and returns the page view itself. isViewFromObject can compare by identity because
 * that returned view is the key. With an empty url, the stored "Gender" preference decides whether
 * a load starts, and failures are reported to ExceptionTrack. With a non-empty url, the name is
 * joined to that folder and failures are not reported.
 */
package com.brinora.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brinora.R;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.TouchImageView;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;
import java.util.List;

import unnamed.gr;
import unnamed.nj;
import unnamed.sa;
import unnamed.ua;
import unnamed.ut;

public class GalleryAdapter extends gr {
    /**
     * Photo file names, one per page. getCount and every load index this list by position.
     */
    private final ArrayList<String> flag;
    /**
     * Folder prefix for the names. When empty, names are resolved by getimageUrl alone.
     */
    private final String url;
    private final Context context;

    /**
     * title must really be an ArrayList, because it is cast rather than copied. Any other List
     * type throws ClassCastException here, and later changes to the list are seen by the adapter.
     */
    public GalleryAdapter(Context context, List<String> title, String url, String gender) {
        this.context = context;
        this.flag = (ArrayList<String>) title;
        this.url = url;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same view it added to the
        // container.
        return view == object;
    }

    @Override
    public int getCount() {
        return flag.size();
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // The cast requires the root of self_gallery to be a RelativeLayout; otherwise removal
        // throws ClassCastException.
        collection.removeView((RelativeLayout) view);
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.self_gallery, container, false);
        final TouchImageView imageView = (TouchImageView) view.findViewById(R.id.flag);


        // An empty url selects the gender-dependent path. Both gender values build the same
        // request, and a stored value other than "1" or "2" leaves the page without any load.
        if (url.isEmpty()) {
            if (SharedPreferenceData.getInstance()
                    .getDataInSharedPreferences(context, "Gender").equalsIgnoreCase("1")) {
                // Names are trimmed before being turned into a URL, so surrounding spaces in a
                // stored name never reach getimageUrl.
                nj.a_3(context)
                        .a(CommonUtilities.getInstance().getimageUrl(flag.get(position).trim()))
                        .a(new ua<String, sa>() {
                            @Override
                            public boolean onException(Exception e, String model, ut<sa> target, boolean isFirstResource) {
                                // Failures are reported under the "Gallery" tag, with the URL
                                // rebuilt from the same position. An exception inside the tracker
                                // is only printed.
                                try {
                                    ExceptionTrack.getInstance().TrackImageFailure(e, "Gallery", CommonUtilities.getInstance().getimageUrl(flag.get(position).trim()));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(sa resource, String model, ut<sa> target, boolean isFirstResource, boolean isFromMemoryCache) {
                                return false;
                            }
                        })
                        .b(R.drawable.no_image)
                        .a(imageView);
            } else if (SharedPreferenceData.getInstance()
                    .getDataInSharedPreferences(context, "Gender").equalsIgnoreCase("2")) {
                nj.a_3(context)
                        .a(CommonUtilities.getInstance().getimageUrl(flag.get(position).trim()))
                        .a(new ua<String, sa>() {
                            @Override
                            public boolean onException(Exception e, String model, ut<sa> target, boolean isFirstResource) {
                                try {
                                    ExceptionTrack.getInstance().TrackImageFailure(e, "Gallery", CommonUtilities.getInstance().getimageUrl(flag.get(position).trim()));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(sa resource, String model, ut<sa> target, boolean isFirstResource, boolean isFromMemoryCache) {
                                return false;
                            }
                        })
                        .b(R.drawable.no_image)
                        .a(imageView);
            }
        } else {
            // When a folder is given, the URL is built from url, "/" and the trimmed name: url "p"
            // and name " a.jpg " give "p/a.jpg" before getimageUrl. This listener ignores both
            // outcomes.
            nj.a_3(context)
                    .a(CommonUtilities.getInstance().getimageUrl(url + "/" + flag.get(position).trim()))
                    .a(new ua<String, sa>() {
                        @Override
                        public boolean onException(Exception e, String model, ut<sa> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(sa resource, String model, ut<sa> target, boolean isFirstResource, boolean isFromMemoryCache) {
                            return false;
                        }
                    })
                    .b(R.drawable.no_image)
                    .a(imageView);

        }
        // The page is added to the container before being returned, and destroyItem later removes
        // this same view.
        container.addView(view);
        return view;
    }
}
