/*
 * Pages through reviews of a play school in a ViewPager, inflating one review card per page.
 * instantiateItem fills in the user name, the mean of four sub-scores (faculty, facility,
 * education and fee) as text and stars, the review text and the user image. TextViewResizable then
 * cuts long reviews to four lines and appends a clickable "Read More". Tapping it opens
 * ReviewReadMoreFragment as a dialog through showBottomSheet, which reads the review at the
 * pager's current item from PlaySchoolDetailPageFragment.playSchoolReview rather than at the page
 * that was laid out. The context must be an AppCompatActivity for that dialog to open.
 */
package com.lorviria.geti.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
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
import com.lorviria.geti.Ui.fragments.PlaySchoolDetailPageFragment;
import com.lorviria.geti.Ui.fragments.ReviewReadMoreFragment;
import com.lorviria.geti.dto.GetPlaySchoolDetail;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ReviewPlayschoolAdapter extends PagerAdapter {

    Context context;
    List<GetPlaySchoolDetail.ReviewsItem> list;
    /**
     * Overwritten on every instantiateItem call, so these hold the values of the most recently
     * built page, which is not necessarily the visible one.
     */
    private String mName, mRating, mReview, mImage;
    public ReviewPlayschoolAdapter(Context context, List<GetPlaySchoolDetail.ReviewsItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is one page per review.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the inflated view itself, as returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // Inflated without a parent; the view is attached to the container by hand further down.
        @SuppressLint("ViewHolder") View view = mLayoutInflater.inflate(R.layout.college_review_layout, null);

        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.studentImg);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView rating = (TextView) view.findViewById(R.id.tv_rating);
        TextView review = (TextView) view.findViewById(R.id.review);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        // The card is filled in only when the user name is non-null; otherwise the page keeps the
        // layout's defaults.
        if (list.get(position).getUserName() != null) {
            name.setText("" + list.get(position).getUserName());
            mName=list.get(position).getUserName();
            if (list.get(position).getUserCity() != null) {
                list.get(position).getUserState();
            }
            // All four sub-scores must be present; otherwise the rating text and bar keep their
            // layout defaults.
            if (list.get(position).getFaculty() != null
                    && list.get(position).getFacility() != null &&
                    list.get(position).getFee() != null
                    && list.get(position).getEducation() != null){
                // Plain mean of the four scores, for example faculty "4", facility "3", education
                // "5" and fee "4" give 16 / 4 = 4.0, shown as "4.0". Float.valueOf throws
                // NumberFormatException on non-numeric text.
                float finalRating = (Float.valueOf(list.get(position).getFaculty())
                        + Float.valueOf(list.get(position).getFacility()) +
                        Float.valueOf(list.get(position).getEducation())
                        + Float.valueOf(list.get(position).getFee())) / 4;
                rating.setText(String.valueOf(finalRating));
                ratingBar.setRating(finalRating);
                mRating=list.get(position).getFaculty();}

            review.setText("" + list.get(position).getReview());
            mReview=list.get(position).getReview();
            // Truncation is deferred until layout; see TextViewResizable.
            TextViewResizable(review, 4, "Read More");

            Log.d("plus", list.get(position).getEducation()
                    + list.get(position).getFacility() + list.get(position).getFee()
                    + list.get(position).getFaculty());
            if (list.get(position).getUserImage() != null) {
                mImage=list.get(position).getUserImage();
                Uri uri = Uri.parse(list.get(position).getUserImage());
                if (uri != null) {
                    imageView.setImageURI(uri);
                }
            }
        }

        // The page must be added to the container here, because destroyItem removes this same view
        // when the page leaves.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);

    }
    /**
     * Packs the values under the keys name, rating, review and image and shows the dialog with the
     * tag "ReviewReadMoreFragment". The cast throws ClassCastException if the context is not an
     * AppCompatActivity.
     */
    public void showBottomSheet(View view, String name, String rate, String review,String image) {
        ReviewReadMoreFragment manageInvoiceFragment = ReviewReadMoreFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("name",name);
        args.putString("rating", rate);
        args.putString("review", review);
        args.putString("image",image);
        manageInvoiceFragment.setArguments(args);
        // Pass the content to bottom sheet
        if(((AppCompatActivity)context).getSupportFragmentManager() != null)
            manageInvoiceFragment.show(((AppCompatActivity)context).
                    getSupportFragmentManager(), "ReviewReadMoreFragment");


    }


    public void TextViewResizable(final TextView tv, final int maxLine, final String expandText) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Removed first so the setText calls below, which cause new layout passes, do not
                // run this listener again.
                obs.removeGlobalOnLayoutListener(this);
                if (maxLine <= 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    // ClickableSpan only receives taps when a LinkMovementMethod is installed.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    // The cut text goes through Html.fromHtml, so markup-like characters in the
                    // review are read as HTML before the span is added.
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, expandText),
                            TextView.BufferType.SPANNABLE);
                } else if (tv.getLineCount() > maxLine) {
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " +
                            expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, expandText),
                            TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Attaches a primary-colour, non-underlined clickable span over the first occurrence of
     * spanableText. If the text does not contain it, the builder is returned with no span added.
     */
    private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv, final String spanableText) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            ssb.setSpan(new Spannable(context.getResources().getColor(R.color.colorPrimary), false) {
                        @Override
                        public void onClick(View widget) {
                            // The review is looked up by the pager's current item, not by the page
                            // that owns this text view.
                            showBottomSheet(widget,list.get(PlaySchoolDetailPageFragment.playSchoolReview.getCurrentItem()).getUserName(),
                                    meanRating(list.get(PlaySchoolDetailPageFragment.playSchoolReview.getCurrentItem())),
                                    list.get(PlaySchoolDetailPageFragment.playSchoolReview.getCurrentItem()).getReview(),
                                    list.get(PlaySchoolDetailPageFragment.playSchoolReview.getCurrentItem()).getUserImage());
                        }
                    }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(),
                    0);

        }
        return ssb;

    }

    /**
     * Same mean as in instantiateItem, but it returns null when any score is missing, and that
     * null is passed on as the dialog's rating argument.
     */
    private String meanRating(GetPlaySchoolDetail.ReviewsItem item) {
        if (item.getFaculty() == null || item.getEducation() == null
                || item.getFacility() == null || item.getFee() == null) {
            return null;
        }
        return String.valueOf((Float.valueOf(item.getFaculty()) + Float.valueOf(item.getEducation())
                + Float.valueOf(item.getFacility()) + Float.valueOf(item.getFee())) / 4);
    }

    /**
     * ClickableSpan with an optional colour, font size and underline. A colour of -1 or a size of
     * 0 or less leaves the paint's own value in place.
     */
    class Spannable extends ClickableSpan {
        private boolean isUnderline = true;
        private int color=-1;
        private float fontSize =-1f;

        public Spannable(boolean isUnderline) {
            this.isUnderline = isUnderline;
        }

        public Spannable(int color) {
            this.color=color;
        }
        public Spannable(float fontSize) {
            this.fontSize=fontSize;
        }

        public Spannable(int color, boolean isUnderline) {
            this.isUnderline = isUnderline;
            this.color=color;
        }
        public Spannable(int color, float fontSize) {
            this.color=color;
            this.fontSize=fontSize;
        }
        public Spannable() {
        }
        /**
         * Does nothing by itself; callers override it, as addClickablePartTextViewResizable does.
         */
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (color!=-1)
                ds.setColor(color);
            if (fontSize>0)
                ds.setTextSize(fontSize);
            // The underline follows the flag, which defaults to true in the constructors that do
            // not set it.
            ds.setUnderlineText(isUnderline);
        }
    }
    }
