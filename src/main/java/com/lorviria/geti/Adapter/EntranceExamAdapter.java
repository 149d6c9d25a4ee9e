/*
 * Shows entrance exam categories as cards, each with its name, an optional "N+ Exams" label, a
 * rounded image and a nested vertical list of that category's exams built with EnterenceAdapter.
 * Tapping a card shows UpcomingExamsFragment in R.id.frame through
 * CommonUtils.replaceFragmentWithBundle, with the category id and name in a Bundle. The full
 * category list is passed to every nested adapter, which may read an entry from it at a nested
 * row's index when that row is clicked.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.UpcomingExamsFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.EnterenceExamLanding;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class EntranceExamAdapter extends RecyclerView.Adapter<EntranceExamAdapter.MyViewHolder>{

    private LayoutInflater layoutInflater;
    private List<EnterenceExamLanding.CategoriesItem> list;
    private Context context;

    public EntranceExamAdapter(Context context, List<EnterenceExamLanding.CategoriesItem> list)
    {
       this.context=context;
        this.list=list;
        this.layoutInflater=LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.entrance_exam_layout, parent, false);
        return new MyViewHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int i) {
        holder.examName.setText(""+list.get(i).getCategory());
        // getMoreExams of 0 hides both the label and its container; any other value shows them, so
        // 3 gives "3+ Exams". Both branches set visibility because a recycled holder keeps the
        // state of its previous row.
        if (list.get(i).getMoreExams() == 0){
            holder.moreExam.setVisibility(View.GONE);
            holder.llviewMoreExamLay.setVisibility(View.GONE);
        }else {
            holder.moreExam.setVisibility(View.VISIBLE);
            holder.llviewMoreExamLay.setVisibility(View.VISIBLE);
            holder.moreExam.setText(list.get(i).getMoreExams()+"+ Exams");
        }

        // A fresh layout manager and EnterenceAdapter are made on each bind, so a recycled card
        // drops the nested list of the category it showed before.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The third argument is the whole category list, not just this category.
        EnterenceAdapter enterenceAdapter = new EnterenceAdapter(context, list.get(i).getExams(),list);
        holder.recyclerView.setAdapter(enterenceAdapter);

        // The image is set up only when the category has a non-empty image string. Without one,
        // the row's image is cleared.
        if(list.get(i).getImage()!=null && !list.get(i).getImage().isEmpty()) {
            Uri imageUri = Uri.parse(list.get(i).getImage());

            // fromCornersRadius takes pixels, so corners are rounded by 7 px, and setBorder adds a
            // 1 px border in the md_black_1000 color.
            final RoundingParams roundingParams = RoundingParams.fromCornersRadius(7f);
            roundingParams.setBorder( context.getResources().getColor(R.color.md_black_1000), 1.0f);

            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setRoundingParams(roundingParams)
                    .build();

            // The rounding hierarchy is set before the controller, so the image loaded through the
            // controller is drawn with these rounded corners and border.
            holder.examListingImage.setHierarchy(hierarchy);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri).build();

            // setOldController hands over the controller already on the recycled view, so Fresco
            // can reuse it instead of building a new one for each bind.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(holder.examListingImage.getController())
                    .setImageRequest(request)
                    .build();

            holder.examListingImage.setController(controller);
        } else {
            // The cast selects the Uri overload, because a bare null would be ambiguous between
            // the Uri and String versions of setImageURI.
            holder.examListingImage.setImageURI((Uri) null);
        }

        // card is the item's root view, so the whole card takes the tap; the listener reads the
        // category at i, the position captured in this bind.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // examCatID goes in as an int and examCat as a String, the two keys
                // UpcomingExamsFragment receives in its Bundle.
                bundle.putInt("examCatID",list.get(i).getId());
                bundle.putString("examCat",list.get(i).getCategory());
                UpcomingExamsFragment fragment = new UpcomingExamsFragment();
                CommonUtils.replaceFragmentWithBundle(context,fragment,R.id.frame,true,bundle);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list means zero cards.
        return list==null?0:list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView examName;
        private final SimpleDraweeView examListingImage;
        private final View card;
        private RecyclerView recyclerView;
        private final TextView moreExam;
        private LinearLayout llviewMoreExamLay;
        TextView reminderButton;
        public MyViewHolder(View card) {
            super(card);
            this.card = card;
            this.examName = card.findViewById(R.id.examName);
            this.examListingImage = card.findViewById(R.id.examListingImage);
            this.recyclerView = card.findViewById(R.id.enterenceRecyler);
            this.moreExam = card.findViewById(R.id.moreExam);
            // itemView was set by super(card) to the same card view, so this lookup matches the
            // ones made through card above.
            this.llviewMoreExamLay=itemView.findViewById(R.id.viewMoreExamLay);
        }
    }

}
