/*
 * Shows a list of college reviews as ViewPager pages, one review card per list entry, with the
 * reviewer's name, photo, review text and the mean of four sub-scores. After the first layout
 * pass, each review text is cut to a line limit and ends in a clickable "Read More" span. Tapping
 * the span opens a ReviewReadMoreFragment bottom sheet, passing name, rating, review and image in
 * a Bundle. The click reads the review at the current item of
 * AbroadCollegeDetailFragment.collegereview, so that pager must be the one showing this adapter.
 * The context must be an AppCompatActivity, because the bottom sheet needs its support fragment
 * manager.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.AbroadCollegeDetailFragment;
import com.lorviria.geti.Ui.fragments.ReviewReadMoreFragment;
import com.lorviria.geti.dto.GetCollegeDetailModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CollegeReviewViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Holds the reviews; each page and each Read More click indexes into this same list.
     */
    List<GetCollegeDetailModel.Review> list;
    float avgRating;

    public CollegeReviewViewPagerAdapter(Context context, List<GetCollegeDetailModel.Review> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // Dereferences the list directly, so the adapter must be built with a non-null list.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page's key object is the root view that instantiateItem returns, so identity
        // comparison is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating with a null parent means the XML root's layout params are not applied; the
        // pager attaches the view through addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.college_review_layout, null);
        SimpleDraweeView studentPic = view.findViewById(R.id.studentImg);
        TextView name = view.findViewById(R.id.name);
        TextView review = view.findViewById(R.id.review);
        TextView rating = view.findViewById(R.id.tv_rating);
        RatingBar ratingBar = view.findViewById(R.id.ratingBar);
        // The card is filled only when the user name is present; otherwise the page shows the
        // layout's default content.
        if (list.get(position).getUserName() != null) {
            name.setText("" + list.get(position).getUserName());
            if (list.get(position).getFaculty() != null && list.get(position).getFacility() != null && list.get(position).getFee() != null &&
                    list.get(position).getEducation() != null) {
                // Each sub-score is parsed from a string, so a non-numeric value throws
                // NumberFormatException. For example, faculty 4, facility 3, education 5 and fee 4
                // give 16 / 4 = 4.0, shown as "4.0" and four stars.
                float AvgRating = (Float.valueOf(list.get(position).getFaculty()) + Float.valueOf(list.get(position).getFacility())
                        + Float.valueOf(list.get(position).getEducation()) + Float.valueOf(list.get(position).getFee())) / 4;
                ratingBar.setRating(AvgRating);
                rating.setText(String.valueOf(AvgRating));
            }

            // Concatenating with an empty string turns the value into a String, so a null review
            // is shown as the text "null".
            review.setText("" + list.get(position).getReview());
            // Truncation waits for a layout pass, so this only registers a listener; the text
            // stays full until the view is measured.
            TextViewResizable(review, 4, "Read More");

            if (list.get(position).getUserImage() != null) {
                Uri uri = Uri.parse(list.get(position).getUserImage());
                if (uri != null) studentPic.setImageURI(uri);
            }

        }

        // The same view is added and returned, so isViewFromObject matches it and destroyItem can
        // remove it.
        container.addView(view);
        return view;
    }

    /**
     * Puts four strings under the keys name, rating, review and image. A context that is not an
     * AppCompatActivity throws ClassCastException at the cast.
     */
    public void showBottomSheet(View v, String name, String avgRating, String Review, String img) {

        ReviewReadMoreFragment readmore = ReviewReadMoreFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("rating", avgRating);
        bundle.putString("review", Review);
        bundle.putString("image", img);
        readmore.setArguments(bundle);
        if (((AppCompatActivity) context).getSupportFragmentManager() != null) {
            readmore.show(((AppCompatActivity) context).getSupportFragmentManager(), "ReviewReadMoreFragment");
        }
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);

    }

    /**
     * Line counts need a Layout, which exists only after measuring, so the cut is deferred to the
     * first global layout callback.
     */
    public void TextViewResizable(final TextView tv, final int maxLine, final String expandText) {

        if (tv.getTag() == null) {
            // The tag is set only while it is empty, so repeated calls keep the first text the
            // view held.
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                String text;
                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Removing the listener first makes it run once; the setText calls below trigger
                // new layouts that would otherwise re-enter it.
                obs.removeGlobalOnLayoutListener(this);
                int maxLineCount = maxLine;
                // Cut the text at the end of the last allowed line and append the clickable expand text
                if (maxLine <= 0) {

                    // With no positive line limit, only the first line is kept before the expand
                    // text.
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;

                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, expandText),
                            TextView.BufferType.SPANNABLE);

                } else if (tv.getLineCount() > maxLineCount) {

                    int lineEndIndex = tv.getLayout().getLineEnd(maxLineCount - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    // LinkMovementMethod is what delivers taps to the ClickableSpan; without it
                    // the span draws but never fires.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    // The cut text is re-parsed with Html.fromHtml, so HTML markup in a review is
                    // interpreted before the span is added.
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, expandText),
                            TextView.BufferType.SPANNABLE);

                }
            }
        });

    }

    /**
     * Copies the spanned text into a builder and, if the expand text occurs, attaches a click span
     * over its first occurrence.
     */
    private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv, final String spanableText) {

        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {

            // The span is drawn in colorPrimary without underline; its click handler replaces the
            // base class's empty onClick.
            ssb.setSpan(new Spannable (context.getResources().getColor(R.color.colorPrimary), false) {
                        @Override
                        public void onClick(View widget) {

                            // The data comes from the pager's current item, not from the page this
                            // span was built for. The average is passed only when all four
                            // sub-scores are present, and each must parse as a float.
                            GetCollegeDetailModel.Review current = list.get(AbroadCollegeDetailFragment.collegereview.getCurrentItem());
                            boolean hasScores = current.getFaculty() != null && current.getFacility() != null
                                    && current.getFee() != null && current.getEducation() != null;
                            // A null rating string is put into the Bundle when any sub-score is
                            // missing.
                            showBottomSheet(widget,
                                    list.get(AbroadCollegeDetailFragment.collegereview.getCurrentItem()).getUserName(),
                                    !hasScores ? null : String.valueOf((Float.valueOf(list.get(AbroadCollegeDetailFragment.collegereview.getCurrentItem()).getFaculty()) +
                                            Float.valueOf(list.get(AbroadCollegeDetailFragment.collegereview.getCurrentItem()).getEducation()) +
                                            Float.valueOf(list.get(AbroadCollegeDetailFragment.collegereview.getCurrentItem()).getFacility()) +
                                            Float.valueOf(list.get(AbroadCollegeDetailFragment.collegereview.getCurrentItem()).getFee()))/4),
                                    list.get(AbroadCollegeDetailFragment.collegereview.getCurrentItem()).getReview(),
                                    list.get(AbroadCollegeDetailFragment.collegereview.getCurrentItem()).getUserImage());
                        }

                    }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }

        // When the expand text is not found, the copy is returned with no span added.
        return ssb;

    }

    /**
     * A ClickableSpan with an optional color, font size and underline flag. A color of -1 or a
     * font size of zero or less leaves the paint's own value unchanged.
     */
    class Spannable extends ClickableSpan {

        private boolean isUnderline = true;
        private int color = -1;
        private float fontSize = -1f;

        public Spannable() {
        }

        public Spannable(float fontSize) {
            this.fontSize = fontSize;
        }

        public Spannable(int color) {
            this.color = color;
        }

        public Spannable(int color, float fontSize) {
            this.color = color;
            this.fontSize = fontSize;
        }

        public Spannable(int color, boolean isUnderline) {
            this.isUnderline = isUnderline;
            this.color = color;
        }

        public Spannable(boolean isUnderline) {
            this.isUnderline = isUnderline;
        }

        /**
         * Left empty; the anonymous subclass above supplies the real click action.
         */
        @Override
        public void onClick(@NonNull View view) {

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (color != -1)
                ds.setColor(color);

            if (fontSize > 0)
                ds.setTextSize(fontSize);

            // Underline is always set explicitly; it defaults to true unless a constructor turned
            // it off.
            ds.setUnderlineText(isUnderline);  //set to false to remove underline
        }
    }

}
