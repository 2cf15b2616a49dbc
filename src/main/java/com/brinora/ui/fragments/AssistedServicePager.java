/*
 * Renders one testimonial page: a name, a reason framed by two quote images and a circular photo.
 * The page index comes from the arguments in onCreate. The entry at that index is read from
 * AssistedServiceFragment's shared list when the view is created.
 */
package com.brinora.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.data.parser.AssistedData;
import com.brinora.helpers.CircleTransform;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;

public class AssistedServicePager extends Fragment {

    private int mposition = 0;
    private ArrayList<AssistedData> data = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes arguments were set, as SamplePagerAdapter.getItem does; without a bundle,
        // getArguments returns null and this line throws.
        mposition = getArguments().getInt("mposition");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared list is read at view creation, so the entry at mposition must exist by then.
        data = AssistedServiceFragment.AssisDataArray;
        View result = inflater.inflate(R.layout.assisted_item, container, false);
        initalizeview(result);
        return result;
    }

    private void initalizeview(View y) {
        // Maps the two quote image names used in the markup below to drawables bounded at 50 by
        // 50. Any other source yields null.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable d = null;
                int id;

                switch (source) {
                    case "assis_doublequatef.png":
                        id = R.drawable.assis_doublequatef;
                        break;
                    case "assis_doublequateb.png":
                        id = R.drawable.assis_doublequateb;
                        break;
                    default:
                        return null;
                }

                d = getResources().getDrawable(id);
                d.setBounds(0, 0, 50, 50);
                return d;
            }
        };
        // The reason is wrapped between an opening quote image and a closing quote image, each
        // resolved by imgGetter.
        Spanned sp = Html.fromHtml("<img src='assis_doublequatef.png'/> " + data.get(mposition).getReason() + " <img src='assis_doublequateb.png'/>", imgGetter, null);
        TextView tvAssisName = (TextView) y.findViewById(R.id.txtAssisName);
        TextView tvAssisSlide = (TextView) y.findViewById(R.id.txtAssisSlide);
        ImageView tvAssisSlideImg = (ImageView) y.findViewById(R.id.imgAssisSlide);
        tvAssisName.setText(data.get(mposition).getName());
        tvAssisSlide.setText(sp);
        // The photo is a drawable resource id loaded through Glide, center-cropped and then made
        // circular by CircleTransform.
        Glide.with(getActivity())
                .load(Integer.valueOf(data.get(mposition).getAssisted_img()))
                .centerCrop()
                .transform(new CircleTransform(getActivity()))
                .into(tvAssisSlideImg);

    }
}
