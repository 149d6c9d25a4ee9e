/*
 * A bottom sheet that shows a single review in full: the reviewer's name and image, the rating as
 * text and as stars, and the review text. All four values come as strings from the arguments under
 * the keys "name", "rating", "review" and "image". newInstance creates the sheet without
 * arguments, so the caller attaches the Bundle before showing it, and TAG is there to use as its
 * fragment tag.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorviria.geti.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ReviewReadMoreFragment extends BottomSheetDialogFragment {
    public static final String TAG = "ReviewReadMoreFragment";
    private String rating,name,image,review;
    private TextView tvName,tvRating,tvReview;
    private SimpleDraweeView sdvImage;
    private RatingBar rbReview;
    private Context context;

    /**
     * Takes no parameters, so the argument Bundle has to be set on the returned instance
     * separately.
     */
    public static ReviewReadMoreFragment newInstance() {

        return new ReviewReadMoreFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_review_read_more, container, false);
        getIds(view);
        Bundle bundle=getArguments();
        // With no arguments, all four fields stay null, and the name, review and rating text views
        // are given null text.
        if(bundle!=null){
            name=bundle.getString("name");
            rating=bundle.getString("rating");
            review=bundle.getString("review");
            image=bundle.getString("image");
        }

        tvName.setText(name);
        tvReview.setText(review);
        // The rating string is shown here as raw text and again as stars below.
        tvRating.setText(rating);

        // Image is required. A null rating (a review without all four scores) leaves the stars
        // empty; otherwise it must parse as a float, for example "4.5" fills four and a half stars.
        Uri uri=Uri.parse(image);
        sdvImage.setImageURI(uri);
        if (rating != null) {
            rbReview.setRating(Float.parseFloat(rating));
        }
        return view;
    }

    private void getIds(View view) {
        sdvImage=view.findViewById(R.id.studentImg);
        tvName=view.findViewById(R.id.name);
        tvRating=view.findViewById(R.id.tv_rating);
        rbReview=view.findViewById(R.id.ratingBar);
        tvReview=view.findViewById(R.id.review);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
}
