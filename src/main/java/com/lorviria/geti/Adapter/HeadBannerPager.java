/*
 * Supplies ViewPager pages for a gallery banner, one page per gallery entry, each an image loaded
 * from the entry's URI string. instantiateItem inflates a page, attaches it to the container and
 * returns the page view itself as its key. isViewFromObject compares that key by identity and
 * destroyItem detaches it. When the list is empty the pager still reports a single page, so a
 * blank banner is shown.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.GetCollegeDetailModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HeadBannerPager extends PagerAdapter {

    private Context context;
    List<GetCollegeDetailModel.Gallery> list;
    TextView textView;

    public HeadBannerPager(Context context) {
        this.context = context;

    }

    public HeadBannerPager(Context context,List<GetCollegeDetailModel.Gallery> list) {
        this.context = context;
        this.list=list;
    }

    public HeadBannerPager(Context context, List<GetCollegeDetailModel.Gallery> list,TextView textView) {
        this.context = context;
        this.list=list;
        this.textView=textView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.head_banner_item, null);
        SimpleDraweeView imageView =  layout.findViewById(R.id.image);
        // With an empty list getCount still reports one page, so position 0 arrives here with
        // nothing to index; the size check leaves that page blank, and an entry with a null URI
        // also stays blank.
        if( list.size() != 0 )
            if(list.get(position).getUri()!=null)
                imageView.setImageURI(Uri.parse(list.get(position).getUri()));

        // The page must be added to the container here, because the pager only gets the returned
        // key and never attaches the view itself.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if(list.size()==0)
            return 1;
        else
            return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view is its own key, so comparing by identity is enough.
        return object == view;
    }

}
