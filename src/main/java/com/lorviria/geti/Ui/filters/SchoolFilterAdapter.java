package com.lorviria.geti.Ui.filters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorviria.geti.R;
import com.lorviria.geti.databinding.ItemCheckboxBinding;
import com.lorviria.geti.databinding.ItemRadioboxBinding;
import com.lorviria.geti.dto.filters.CategoryList;
import com.lorviria.geti.dto.filters.SchoolFilterData;

import java.util.List;

/**
 * One ViewPager2 page per filter category. Each page's options are rebuilt from the model on every
 * bind, checked as the model's selected flags say.
 */
public class SchoolFilterAdapter extends RecyclerView.Adapter<SchoolFilterAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<SchoolFilterData> mData;
    private ViewPager2 viewPager2;
    private final Context context;

    public SchoolFilterAdapter(Context context, List<SchoolFilterData> mData, ViewPager2 viewPager2) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = mData;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = mInflater.inflate(R.layout.item_viewpager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private View getChildView(CategoryList item) {
        ItemCheckboxBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_checkbox, null, false);
        binding.checkboxView.setText(item.getName());
        // A generated id keeps each option's id distinct within its page.
        binding.checkboxView.setId(View.generateViewId());
        binding.checkboxView.setChecked(item.getSelected());
        binding.checkboxView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setSelected(isChecked);
        });
        return binding.getRoot();
    }

    private View getRadioChildView(CategoryList item) {
        ItemRadioboxBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_radiobox, null, false);
        binding.radioButtonView.setText(item.getName());
        // The sid travels on the tag and is read back in the checked listener to pick the state.
        binding.radioButtonView.setTag(item.getSid());
        // RadioGroup reports the checked child by id, so every radio button needs its own id for
        // findViewById in the listener to resolve it.
        binding.radioButtonView.setId(View.generateViewId());
        binding.radioButtonView.setChecked(item.getSelected());
        return binding.getRoot();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView myTextView;
        LinearLayout llOptionLayout;
        Button button;
        RadioGroup radioButtonContainer;

        ViewHolder(View itemView) {
            super(itemView);
            this.llOptionLayout = (LinearLayout) itemView.findViewById(R.id.llOptionLayout);
            this.radioButtonContainer = (RadioGroup) itemView.findViewById(R.id.radioButtonContainer);
        }

        public void bindData(final SchoolFilterData myModel, int position) {
            // The "Select State" category, matched case-insensitively, gets single-choice radio
            // buttons; every other category gets checkboxes. getCategory() must not be null.
            // Holders are recycled, so old buttons and boxes are removed first; otherwise options
            // from an earlier bind would pile up. The old listener goes too, so the state chosen
            // earlier is checked again without reporting it.
            radioButtonContainer.setOnCheckedChangeListener(null);
            radioButtonContainer.removeAllViews();
            llOptionLayout.removeAllViews();
            if (myModel.getCategory().equalsIgnoreCase("Select State")) {
                for (CategoryList item : myModel.getCategoryList()) {
                    radioButtonContainer.addView(getRadioChildView(item));
                }
                // Setting the listener on each bind replaces the one from the holder's previous
                // item.
                radioButtonContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // i is the id generated in getRadioChildView for the button just checked.
                        RadioButton radioButton = radioGroup.findViewById(i);
                        radioButton.isChecked();
                        myModel.filterStateData(String.valueOf(radioButton.getTag()));
                        Toast.makeText(context, radioButton.getTag() + "", Toast.LENGTH_SHORT).show();
                        // Rebinds every page so the other categories can reflect what
                        // filterStateData changed. The radio buttons on this page are rebuilt as
                        // well, the chosen one checked again.
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Each box shows and keeps its option's selected flag.
                for (CategoryList item : myModel.getCategoryList()) {
                    llOptionLayout.addView(getChildView(item));
                }
            }
        }
    }
}
