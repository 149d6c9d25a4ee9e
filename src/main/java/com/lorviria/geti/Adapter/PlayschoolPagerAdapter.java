/*
 * Supplies the pages of a swipeable image gallery: each page inflates the banner layout and loads
 * its gallery item's URI into a Fresco SimpleDraweeView. The ViewPager asks getCount for the page
 * total and calls instantiateItem to build and attach each page. It then matches the returned view
 * to its page with isViewFromObject and detaches it again in destroyItem, so the page key is the
 * view itself.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.GetPlaySchoolDetail;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PlayschoolPagerAdapter extends PagerAdapter {
    private Context context;
    List<GetPlaySchoolDetail.GalleryItem> list;
    TextView textView;
    public PlayschoolPagerAdapter(Context context) {
        this.context=context;
    }
    public PlayschoolPagerAdapter(Context context,List<GetPlaySchoolDetail.GalleryItem> list) {
        this.context=context;
        this.list=list;
    }
    public PlayschoolPagerAdapter(Context context,List<GetPlaySchoolDetail.GalleryItem> list,TextView textView) {
        this.context=context;
        this.list=list;
        this.textView=textView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list still yields one page, so the pager shows a single banner with no image
        // instead of nothing.
        if(list.size()==0){
            return 1;
        }
        else{return list.size();}

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object==view;
    }



    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view= LayoutInflater.from(context).inflate(R.layout.head_banner_item,null);
        SimpleDraweeView fb=view.findViewById(R.id.image);
        // The size check protects the extra page that getCount adds for an empty list, where
        // position 0 has no entry; a null URI leaves the image view unset.
        if(list.size()!=0) {
            if(list.get(position).getUri()!=null){
                fb.setImageURI(Uri.parse(list.get(position).getUri()));
            }
        }

        container.addView(view);
        return view;
    }


}
